/*
 * Callbacks that verify fragments use to reach their host activity.
 */
package com.pingan.course.module.ai.mobile;

public class MobileVerifyContract {
    interface IActivity {
        void changeVerifyMethod();

        void onVerifySuccess(String verifyCode, String password);
    }


}
