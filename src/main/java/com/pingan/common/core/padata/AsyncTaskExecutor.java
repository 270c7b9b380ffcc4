/*
 * Runs work on one background HandlerThread that is created along with the lazily built singleton.
 * Plain and delayed Runnables are posted to that thread. Callback tasks run onExecute there, and
 * the same task is then sent to a second handler so onFinish runs on the looper of the thread that
 * first called getInstance(). quit() stops the thread, drops pending messages and nulls all static
 * state, so a later getInstance() builds a fresh thread and handlers.
 */
package com.pingan.common.core.padata;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class AsyncTaskExecutor {

    public static volatile AsyncTaskExecutor executor;
    public static HandlerThread handlerThread;
    public static AsyncHandler asyncHandler;
    public static UiHandler uiHandler;

    /**
     * Double-checked locking: executor is volatile and written after init() has set the handlers,
     * so a thread that sees a non-null executor also sees those handlers.
     */
    public static AsyncTaskExecutor getInstance(){
        if (executor == null){
            synchronized (AsyncTaskExecutor.class){
                if (executor == null){
                    init();
                    executor = new AsyncTaskExecutor();
                }
            }
        }
        return executor;
    }

    public static void init() {
        handlerThread = new HandlerThread("asyncTaskExecutor-thread");
        handlerThread.start();
        asyncHandler = new AsyncHandler(handlerThread.getLooper());
        // The no-argument Handler constructor binds to the current thread's Looper, so the first
        // getInstance() caller must run on a thread that has one, or construction throws.
        uiHandler = new UiHandler();
    }

    public void executeCallbackTask(AsyncCallbackTask callback){
        Message message = asyncHandler.obtainMessage(AsyncHandler.TYPE_CALLBACK);
        message.obj = callback;
        message.sendToTarget();
    }

    public void executeDelayedTask(Runnable runnable, long delayMillis){
        asyncHandler.postDelayed(runnable, delayMillis);
    }

    public void executeTask(Runnable runnable){
        asyncHandler.post(runnable);
    }

    /**
     * The instance's methods read the static handlers that quit() nulls, so a reference kept from
     * before quit() must not be used again; call getInstance() instead.
     */
    public void quit(){
        handlerThread.quit();
        handlerThread = null;
        asyncHandler.removeCallbacksAndMessages(null);
        asyncHandler = null;
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        executor = null;
    }

    private static class AsyncHandler extends Handler{

        /**
         * The same what value is used for the message on both handlers.
         */
        public static final int TYPE_CALLBACK = 1000;

        public AsyncHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TYPE_CALLBACK:
                    if (msg.obj != null && msg.obj instanceof AsyncCallbackTask){
                        ((AsyncCallbackTask)msg.obj).onExecute();
                        notify(msg);
                    }
                    break;
            }
        }

        private void notify(Message msg) {
            // Reads uiHandler once into a local so that a quit() on another thread cannot null it
            // between the check and the send.
            UiHandler handler = uiHandler;
            if (handler == null) {
                return;
            }
            Message message = handler.obtainMessage(TYPE_CALLBACK);
            message.obj = msg.obj;
            message.sendToTarget();
        }
    }

    private static class UiHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case AsyncHandler.TYPE_CALLBACK:
                    if (msg.obj != null && msg.obj instanceof AsyncCallbackTask){
                        ((AsyncCallbackTask)msg.obj).onFinish();
                    }
                    break;
            }
        }
    }

    public interface AsyncCallbackTask{
        void onExecute();
        void onFinish();
    }
}
