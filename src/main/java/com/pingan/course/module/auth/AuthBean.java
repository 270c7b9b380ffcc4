/*
 * Holds the server's list of feature operations and answers whether the feature with a given code
 * is switched on.
 */
package com.pingan.course.module.auth;

import java.util.List;

/**
 * The value-added features switched on for the user's company (queryVasOperation2NativeList):
 * one entry per feature, by code.
 */
public class AuthBean {

    /** Code of real-name (face and ID) verification. */
    public static final String CODE_REAL_NAME_VERIFY = "realNameVerify";
    /** Code of face supervision during practice. */
    public static final String CODE_PRACTICE_SUPERVISE = "practiceSupervise";

    /**
     * May be null; isEnabled(String) then reports every feature as off.
     */
    public List<Operation> operations;

    public static class Operation {
        public String code;
        public String name;
        /** "1" when switched on. */
        public String status;

        /**
         * Any status other than exactly "1", including null, counts as off.
         */
        public boolean isEnabled() {
            return "1".equals(status);
        }
    }

    /**
     * Scans the list in order. If a code appears more than once, one entry with status "1" is
     * enough to return true. Null entries are skipped, and a null code returns false.
     */
    public boolean isEnabled(String code) {
        if (operations == null || code == null) {
            return false;
        }
        for (Operation operation : operations) {
            if (operation != null && code.equals(operation.code) && operation.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
