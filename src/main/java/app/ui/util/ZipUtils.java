/*
 * Extracts every entry of a zip archive under a target directory, and rejects any entry whose
 * canonical path would land outside it. It can also gather the written files whose names end with
 * a given suffix. unzip is unzipAndCollect with an empty suffix, with its list discarded. Entries
 * are streamed one at a time through a shared 8 KB buffer.
 */
package app.ui.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 压缩包工具
 */
public class ZipUtils {

    /**
     * 解压到目录
     */
    public static void unzip(File zipFile, String destDir) throws IOException {
        unzipAndCollect(zipFile, destDir, "");
    }

    /**
     * 解压到目录，返回解出的文件中名称以 suffix 结尾的文件（suffix 为空时返回全部文件）
     */
    public static List<File> unzipAndCollect(File zipFile, String destDir, String suffix) throws IOException {
        List<File> files = new ArrayList<File>();
        File dest = new File(destDir);
        // The trailing separator keeps a sibling such as /data/out2 from passing the prefix test
        // for /data/out.
        String destPath = dest.getCanonicalPath() + File.separator;
        InputStream in = new FileInputStream(zipFile);
        ZipInputStream zip = new ZipInputStream(in);
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // 拒绝解压到目标目录之外的条目
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    // Files written before the rejected entry stay on disk.
                    throw new IOException("Entry outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
                // A null or empty suffix keeps every file, and directory entries never reach this
                // list.
                if (suffix == null || suffix.length() == 0 || out.getName().endsWith(suffix)) {
                    files.add(out);
                }
            }
        } finally {
            // Closing the zip stream also closes the file stream it wraps.
            zip.close();
        }
        return files;
    }
}
