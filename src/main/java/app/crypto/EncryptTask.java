/*
 * Encrypts a file with AES on a background thread, mirroring DecryptTask: it uses the same
 * listener callbacks and the same progress codes (-1 failure with the exception, -2 success,
 * otherwise bytes read and a percent). Plain bytes are read from the source and written through a
 * CipherOutputStream wrapped around the target file, so the output is encrypted as it is written.
 * DecryptTask can read a file back only when both tasks use the same key string.
 */
package app.crypto;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class EncryptTask extends AsyncTask<Void, Object, File> {

    public File sourceFile;
    public String targetPath;
    public String key;
    public EncryptListener listener;
    public boolean succeeded = true;

    /**
     * 构造方法
     *
     * @param sourceFile 原文件
     * @param targetPath 加密后要存放到的文件
     */
    public EncryptTask(File sourceFile, String targetPath, String key, EncryptListener listener) {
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

            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            CipherOutputStream cipherOutputStream = new CipherOutputStream(fos, cipher);
            // Reads 512 plain bytes at a time and publishes after every read, unlike DecryptTask,
            // which publishes on every hundredth read.
            byte[] cache = new byte[512];
            int nRead = 0;
            long num = 0;
            long progress = 0;
            while ((nRead = fis.read(cache)) != -1) {
                cipherOutputStream.write(cache, 0, nRead);
                num += nRead;
                // The percent is plain bytes read over the source length: a 2048-byte file gives
                // four updates, at 25, 50, 75 and 100.
                progress = (num * 100) / fLength;
                publishProgress((long) num, progress);
            }
            cipherOutputStream.flush();
            // Closing the cipher stream finishes the cipher, which writes the final block, and
            // also closes fos. Success is reported only after that.
            cipherOutputStream.close();
            fis.close();
            publishProgress((long) -2);
        } catch (Exception e) {
            succeeded = false;
            // Nulling the result means onComplete receives false and null on any failure.
            targetFile = null;
            publishProgress((long) -1, e);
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


    public interface EncryptListener {
        public void onFailure(Exception e);

        public void onStart();

        public void onSuccess();

        public void onProgress(long progress, long percent);

        public void onComplete(boolean succeeded, File result);
    }

}
