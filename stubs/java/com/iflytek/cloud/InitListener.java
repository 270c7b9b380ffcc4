// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which is not served.
package com.iflytek.cloud;

/**
 * Told when the recognizer engine has started; 0 is success.
 */
public interface InitListener {

    void onInit(int code);
}
