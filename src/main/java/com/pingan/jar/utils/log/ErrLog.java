/*
 * Appends error entries as JSON objects to a per-day file under LOGDIR. saveLog holds the class
 * lock, which also keeps the shared date formats from concurrent use.
 */
package com.pingan.jar.utils.log;

import com.pingan.jar.utils.common.CommonUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error log of the component: one file a day, "yyyy-MM-dd.log" in LOGDIR, holding a JSON array
 * that ErrorLogManager closes with "]" before it zips and uploads it.
 */
public class ErrLog {

    public static final SimpleDateFormat LOG_FILE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Set at class load; with no context yet the path is relative, and saveLog resolves it again.
     */
    public static String LOGDIR = baseDir() + "errlog";
    public static String PERFORM_DIR = baseDir() + "performlog";

    private static String baseDir() {
        return CommonUtil.getContext() == null ? ""
                : CommonUtil.getContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * Appends one entry (code, message, url, time) to today's log.
     */
    public static synchronized void saveLog(String code, String message, String url) {
        // Rebuilds the directory from the context while the path is not absolute.
        if (LOGDIR == null || !new File(LOGDIR).isAbsolute()) {
            LOGDIR = baseDir() + "errlog";
        }
        File dir = new File(LOGDIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, LOG_FILE_FORMAT.format(now) + ".log");
        // A new or empty file opens with "[" and later entries are prefixed with ",", so the file
        // holds an array without its closing bracket.
        boolean first = !file.exists() || file.length() == 0;
        try {
            JSONObject entry = new JSONObject();
            entry.put("code", code);
            entry.put("msg", message);
            entry.put("url", url);
            entry.put("time", TIME_FORMAT.format(now));
            // Opened in append mode and closed after each entry.
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write((first ? "[" : ",") + entry.toString());
            } finally {
                writer.close();
            }
        } catch (IOException | JSONException e) {
            // the log is best effort
        }
    }
}
