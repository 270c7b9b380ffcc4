/*
 * Keeps extra form values in insertion order, because it extends LinkedHashMap, and lets long ids
 * be put directly.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.util.LinkedHashMap;

/**
 * Extra form values sent with submitted exam or vote answers (module code, score, used time, ids).
 */
public class ExamQuestionParams extends LinkedHashMap<String, String> {

    /** Ids are sent as their decimal text. */
    public String put(String key, long value) {
        // String.valueOf returns a String, so this call resolves to the inherited put and does not
        // recurse. For example, put("id", 42L) stores "42" and returns the key's previous value or
        // null.
        return put(key, String.valueOf(value));
    }
}
