/*
 * Concatenates WAV recordings by copying the first input's 44-byte header, then every input's
 * bytes after its header, then reopening the output to patch the two size fields. Later headers
 * are read and dropped, so all inputs must share the first one's format, which nothing compares.
 * The output stream is closed before the patch, so the patch sees every copied byte.
 */
package com.pingan.course.module.practicepartner.record;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Joins WAV recordings of the same format into one file: the first file's 44-byte header, every
 * file's PCM data, then the sizes in the header set to the total.
 */
public class WavMergeUtil {

    /**
     * Canonical header length; the data chunk starts right after it, and the patched size fields
     * sit at fixed offsets inside it.
     */
    public static final int HEADER_SIZE = 44;

    public static void mergeWav(List<String> paths, String outPath) throws IOException {
        if (paths == null || paths.isEmpty()) {
            throw new IOException("no recordings to merge");
        }
        File out = new File(outPath);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long dataSize = 0;
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            for (int i = 0; i < paths.size(); i++) {
                File in = new File(paths.get(i));
                // An input shorter than a header stops the merge, leaving the output partly
                // written.
                if (in.length() < HEADER_SIZE) {
                    throw new IOException("not a wav file: " + in);
                }
                InputStream is = new FileInputStream(in);
                try {
                    byte[] header = new byte[HEADER_SIZE];
                    readFully(is, header);
                    if (i == 0) {
                        os.write(header);
                    }
                    int n;
                    while ((n = is.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                        // Counts only data bytes; inputs holding 1000 and 500 data bytes give
                        // 1500.
                        dataSize += n;
                    }
                } finally {
                    is.close();
                }
            }
        } finally {
            os.close();
        }
        RandomAccessFile raf = new RandomAccessFile(out, "rw");
        try {
            // The RIFF size is the file size minus 8, which is 36 header bytes plus the data; 1500
            // data bytes give 1536.
            raf.seek(4);
            raf.write(intLE((int) (dataSize + 36)));
            raf.seek(40);
            raf.write(intLE((int) dataSize));
        } finally {
            raf.close();
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked; end of stream before the buffer is
     * full throws.
     */
    private static void readFully(InputStream is, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = is.read(buf, off, buf.length - off);
            if (n < 0) {
                throw new IOException("truncated wav header");
            }
            off += n;
        }
    }

    private static byte[] intLE(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }
}
