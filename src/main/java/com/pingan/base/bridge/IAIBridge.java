package com.pingan.base.bridge;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.reactivex.Flowable;

/**
 * AI接口
 */
public interface IAIBridge extends IBridge {

    /**
     * Values passed as the from argument of the fragment overload to mark where verification
     * started.
     */
    int VERIFY_FROM_COURSE = 1;
    int VERIFY_FROM_TEST = 2;
    int VERIFY_FROM_PRACTICE = 3;

    void startUpVP();

    void startUpLongVP();

    boolean isLongVPRegistered();

    /**
     * AI认证以及注册
     *
     * @param activity 当前Fragment
     * @param courseId 课程ID
     * @param isRequire 是否必修
     * @param classId classId
     * @param orientation 方向
     * @param isTest 是否测试
     */
    void naviToAIMobileVerifyActivity(Fragment activity, Context context, String courseId,
            boolean isRequire, String classId, String orientation, boolean isTest, String employeeId, int from);

    /**
     * AI认证以及注册
     *
     * @param courseId 课程ID
     * @param classId classId
     */
    void naviToAIMobileVerifyActivity(Context context, String courseId,
            boolean isRequire, String classId, String orientation, boolean isTest, String employeeId);

    /**
     * AI注册认证
     */
    Flowable<String> startLongRecord(boolean changeLongConfig);

    /**
     * AI注册认证
     */
    Flowable<Boolean> verifyLong(String userId, String filePath);

    /**
     * AI注册认证
     */
    void stopLongRecord();

}
