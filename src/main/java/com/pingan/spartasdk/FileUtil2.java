/*
 * Small text-file helpers that swallow errors and report failure through a false flag or an empty
 * string instead of exceptions.
 */
package com.pingan.spartasdk;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class FileUtil2 {
    /**
     * Overwrites the file rather than appending; returns true once the write and flush succeed,
     * even if the later close fails.
     */
    public static boolean writeFile(String data, String filePath) {
        boolean writeState = false;
        File myLogFile = new File(filePath);
        BufferedWriter buf = null;
        try {
            buf = new BufferedWriter(new FileWriter(myLogFile, false));
            buf.write(data);
            buf.flush();
            writeState = true;
        } catch (IOException localIOException1) {
        } finally {
            if (buf != null)
                try {
                    buf.close();
                } catch (Exception localException3) {
                }
        }
        return writeState;
    }

    public static boolean fileExists(String filePath) {
        boolean ret = false;
        try {
            // An empty path is rejected before touching the file system, and a null path throws
            // here and is caught, so both yield false.
            if ((filePath.length() > 0) && (new File(filePath).exists()))
                ret = true;
        }
        catch (Exception localException) {
        }
        return ret;
    }

    public static String readFileContent(String filePath) {
        String result = "";
        BufferedReader br = null;
        try {
            if (fileExists(filePath)) {
                br = new BufferedReader(new FileReader(filePath));
                String line;
                // Each line is followed by \n, so a file with lines a and b ending in CRLF comes
                // back as a\nb\n, with the trailing newline.
                while ((line = br.readLine()) != null)
                    result = result + line + "\n";
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null)
                try {
                    br.close();
                } catch (Exception localException1) {
                }
        }
        return result;
    }

    public static String readFileAsString(String path) {
        File file = new File(path);
        String fileStr = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            StringBuffer buffer = new StringBuffer();
            String line;
            // Line breaks are dropped, so lines a and b come back as ab; any failure, even midway,
            // leaves the result empty because fileStr is set only after the loop.
            while ((line = reader.readLine()) != null)
                buffer.append(line);
            reader.close();
            fileStr = buffer.toString();
        }
        catch (Exception localException) {
        }
        return fileStr;
    }
}
