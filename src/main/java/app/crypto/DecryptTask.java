/*
 * Decrypts a file with AES on a background thread, using the key string it is given, and reports
 * to a DecryptListener. onPreExecute calls onStart, then doInBackground streams the source through
 * a CipherInputStream into the target path. Progress, success and failure all pass through
 * publishProgress, so the listener runs on the UI thread. The value in values[0] is a code: -1
 * means failure, with the exception in values[1]; -2 means success; any other value is the bytes
 * written, with a percent in values[1]. onPostExecute always ends the run with onComplete.
 */
package app.crypto;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class DecryptTask extends AsyncTask<Void, Object, File> {

    public File sourceFile;
    public String targetPath;
    public String key;
    public DecryptListener listener;
    /**
     * Starts true and is set false only in the catch block. onPostExecute reads it, and that runs
     * after doInBackground returns.
     */
    public boolean succeeded = true;

    /**
     * 构造方法
     *
     * @param sourceFile 原文件
     * @param targetPath 解密后要存放到的文件
     */
    public DecryptTask(File sourceFile, String targetPath, String key, DecryptListener listener) {
        this.sourceFile = sourceFile;
        this.targetPath = targetPath;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public File doInBackground(Void... params) {
        File targetFile = null;

        try {
            long fLength = sourceFile.length();
            FileInputStream fis = new FileInputStream(sourceFile);

            targetFile = new File(targetPath);
            FileOutputStream fos = new FileOutputStream(targetFile);

            // key.getBytes() uses the platform default charset. AES accepts only 16, 24 or 32 key
            // bytes, so any other length throws at init and ends in the failure path.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            CipherInputStream cis = new CipherInputStream(fis, cipher);
            // AES has a block size of 16, so each read fills at most 16 bytes.
            byte[] buf = new byte[cipher.getBlockSize()];
            int count = 0;
            long num = 0;
            int progress = 0;
            int chunks = 0;
            while ((count = cis.read(buf)) != -1) {
                fos.write(buf, 0, count);
                num += count;

                //发布进度
                progress = (int) ((num * 100) / fLength);

                // Because of the post-increment, the first read publishes, and after that every
                // hundredth read does (reads 1, 101, 201 ...), which limits UI updates.
                if ((chunks++) % 100 == 0) {
                    publishProgress((long) num, (long) progress);
                }
            }
            fos.flush();
            fos.close();
            cis.close();
            // Sends the final count, because the last reads may fall between the every-hundredth
            // updates, and then sends -2 to signal success.
            publishProgress((long) num, (long) progress);
            publishProgress((long) -2);
        } catch (Exception e) {
            e.printStackTrace();
            succeeded = false;
            publishProgress((long) -1, e);
            // The deleted file is still returned, so callers must check succeeded rather than
            // relying on a non-null result.
            if (targetFile != null) {
                targetFile.delete();
            }
        }
        return targetFile;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public void onProgressUpdate(Object... values) {
        Long progress = (Long) values[0];
        if (progress == -1) {
            listener.onFailure((Exception) values[1]);
        } else if (progress == -2) {
            listener.onSuccess();
        } else {
            Long percent = (Long) values[1];
            listener.onProgress(progress, percent);
        }

    }

    @Override
    public void onPostExecute(File file) {
        listener.onComplete(succeeded, file);
    }


    public interface DecryptListener {
        public void onFailure(Exception e);

        public void onStart();

        public void onSuccess();

        public void onProgress(long progress, long percent);

        public void onComplete(boolean succeeded, File result);
    }
}
