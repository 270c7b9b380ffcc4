package com.pingan.course.module.practicepartner.record;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Fluent builder that collects recognizer request parameters as strings in mParams; the dialect
 * flag is kept as a separate field and is not put into the map.
 */
public class RecordParams {
    public HashMap<String, String> mParams = new HashMap<>();

    public HashMap<String, String> getParams() {
        return mParams;
    }

    public boolean mEnableDialect;

    public boolean isEnableDialect() {
        return mEnableDialect;
    }

    public RecordParams setEnableDialect(boolean enableDialect) {
        mEnableDialect = enableDialect;
        return this;
    }

    //设置方言
    public RecordParams setDialect(String dialect) {
        // An empty or null dialect is ignored, leaving any accent set earlier in place.
        if (!TextUtils.isEmpty(dialect))
            mParams.put("accent", dialect);
        return this;
    }

    /**
     * The argument must be non-null, because its type is read.
     */
    public RecordParams setDialect(DialectInfo dialect) {
        setDialect(dialect.getType());
        return this;
    }

    public RecordParams setTotalLimitTime(long totalLimitTime) {
        // The long is stored as its decimal string, e.g. 60000 becomes "60000".
        mParams.put("vad_eos", String.valueOf(totalLimitTime));
        return this;
    }

    public RecordParams setMuteLimit(long muteLimit) {
        mParams.put("vad_bos", String.valueOf(muteLimit));
        return this;
    }
}
