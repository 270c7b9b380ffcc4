/*
 * Static entry points that build and run a fresh EncryptTask or DecryptTask with one shared key,
 * so a file encrypted here decrypts here.
 */
package app.crypto;

import android.support.annotation.NonNull;

import java.io.File;

public class FileCrypto {

    public static void startEncrypt(File source, String target, EncryptTask.EncryptListener listener) {
        // execute() must be called from the UI thread, and an AsyncTask runs only once, which is
        // why each call creates a new task.
        new EncryptTask(source, target, "YOUR_16BYTE_KEY!", listener).execute();
    }

    public static void startDecrypt(File source, String target, @NonNull DecryptTask.DecryptListener listener) {
        new DecryptTask(source, target, "YOUR_16BYTE_KEY!", listener).execute();
    }

}
