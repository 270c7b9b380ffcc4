/*
 * Keeps a static registry of Activity contexts that callers add on creation and remove on
 * destruction. Lookups compare registry entries by class name with the top activity of the first
 * task that ActivityManager reports. Other helpers tell whether a context is an Activity that is
 * not finishing and whether it is that top activity.
 */
package com.pingan.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ContextManager {
    /**
     * Shared by every caller and kept in insertion order, so the last element is the most recently
     * added context.
     */
    public static ArrayList<Context> mContextList = new ArrayList<Context>();

    /**
     * 添加Activity到当前上下文查找池
     * @param context 上下文
     */
    public static void addActivityContext(Context context) {
        mContextList.add(context);
    }

    /**
     * 从当前上下文查找池中删除当前上下文,主要用于销毁时调用
     * @param context 上下文
     */
    public static void delActivityContext(Context context) {
        // ArrayList.remove drops only the first equal element, so a context added twice stays in
        // the list once.
        mContextList.remove(context);
    }

    /**
     * 从查找池获得有效的顶端Activity上下文
     * @param context 基准上下文,用于查找该上下文下一个有效的上下文
     * @return 有效的基准上下文的下一个Activity上下文
     */
    public static Context getActivityContext(Context context) {
        if(null != context) {
            String topActivityName = getTopActivityName(context);

            if(null == topActivityName) {
                return null;
            }

            // The first match in insertion order wins, so if two instances of the same Activity
            // class are registered, the older one is returned.
            for (Context c : ContextManager.mContextList) {
                //查找规则为: 遍历查找池中的上下文,上下文类名一致
                String in = ((Activity)c).getComponentName().getClassName();
                if(in.equals(topActivityName)) {
                    return c;
                }
            }
        } else if(ContextManager.mContextList.size() > 0) {
            return ContextManager.mContextList.get(ContextManager.mContextList.size() - 1);
        }
        return null;
    }

    //获取当前正打开的最上层Activity名,如果无则返回null
    public static String getTopActivityName(Context context)
    {
        ActivityManager activityMgr= (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one running task and returns the class name of its top activity.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityMgr.getRunningTasks(1);
        if(null != runningTaskInfos) {
            return runningTaskInfos.get(0).topActivity.getClassName();
        } else {
            return null;
        }
    }


    /**
     *  检测当前是否是顶层Activity
     * @param context 上下文
     * @return 是否是顶层
     */
    public static boolean isTopActivity(Context context) {
        // The validity check runs before the cast, so a non-Activity context returns false.
        if(!ContextManager.isValidActivity(context)) {
            return false;
        }
        Activity testActiviy = (Activity)context;
        String topActivityName = getTopActivityName(context);
        if(null != topActivityName && testActiviy.getComponentName().getClassName().equals(topActivityName)) {
            return true;
        }
        return false;
    }

    /**
     *  检测如果当前为Activity时是否还存在
     * @param context 上下文
     * @return 是否有效
     */
    public static boolean isValidActivity(Context context) {
        // True only for a non-null Activity whose isFinishing() is false; an application or
        // service context gives false.
        if(null == context) {
            return false;
        }
        if(context instanceof Activity) {
            if(((Activity)context).isFinishing()) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
