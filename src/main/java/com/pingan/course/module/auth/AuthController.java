/*
 * A lazily created singleton that caches the AuthBean from the last successful reply. getInstance
 * starts a request whenever none is marked as sent. refresh marks one as sent and asks for
 * VasOperation2NativeList through the global executor. A successful reply with a body replaces the
 * cached bean. An error clears the flag, so the next getInstance call asks again. The readers copy
 * the volatile field once, so each check works on a single bean.
 */
package com.pingan.course.module.auth;

import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.startup.core.http.VasOperation2NativeList;

/**
 * Which value-added features are switched on, as the server last said. The list is asked for on
 * first use and whenever refresh() is called; until it arrives every feature counts as off.
 */
public class AuthController {

    private static AuthController sInstance;
    /**
     * Written from the reply callback and by setAuthBean, and read without a lock.
     */
    private volatile AuthBean mAuthBean;
    /**
     * Guarded by the instance lock; true while a request is in flight or after one has completed
     * without error.
     */
    private boolean mRequested;

    public static synchronized AuthController getInstance() {
        if (sInstance == null) {
            sInstance = new AuthController();
        }
        // This is where a retry happens after onError has cleared the flag.
        if (!sInstance.mRequested) {
            sInstance.refresh();
        }
        return sInstance;
    }

    public synchronized void refresh() {
        // Set before sending, so a getInstance call made while the request is in flight does not
        // send a second one.
        mRequested = true;
        ZNApiExecutor.globalExecute(new VasOperation2NativeList().build(), new ZNApiSubscriber<GenericResp<AuthBean>>() {
            @Override
            public void onNext(GenericResp<AuthBean> resp) {
                // An unsuccessful or empty reply keeps the previous bean and leaves mRequested
                // true, so no automatic retry follows.
                if (resp != null && resp.isSuccess() && resp.getBody() != null) {
                    mAuthBean = resp.getBody();
                }
            }

            @Override
            public void onError(Throwable t) {
                // The callback runs outside refresh's lock, so it takes the instance lock before
                // changing the flag.
                synchronized (AuthController.this) {
                    mRequested = false;
                }
            }
        });
    }

    /**
     * Replaces the cached bean directly; a later reply to refresh will overwrite it.
     */
    public void setAuthBean(AuthBean authBean) {
        mAuthBean = authBean;
    }

    public boolean isRealNameVerifyEnable() {
        // The local copy makes the null check and the lookup use the same bean.
        AuthBean bean = mAuthBean;
        return bean != null && bean.isEnabled(AuthBean.CODE_REAL_NAME_VERIFY);
    }

    public boolean isPracticeSuperviseEnable() {
        AuthBean bean = mAuthBean;
        return bean != null && bean.isEnabled(AuthBean.CODE_PRACTICE_SUPERVISE);
    }
}
