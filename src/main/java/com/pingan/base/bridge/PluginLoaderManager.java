/*
 * Registers the implementation class name that BridgeFactory loads for each bridge interface.
 * initAllSubModules must run before any BridgeFactory getter, or those getters return the
 * not-supported proxy.
 */
package com.pingan.base.bridge;

/**
 * 注册各模块桥接实现
 */
public class PluginLoaderManager {
  public static final String TAG = "PluginLoaderManager";
  public static final PluginLoaderManager sInstance = new PluginLoaderManager();

  public static PluginLoaderManager getInstance() {
    return sInstance;
  }

  /**
   * Calling this again overwrites the same four map entries with the same names.
   */
  public void initAllSubModules() {
    //宿主模块
    BridgeFactory.registerBridge(IHost.class, "com.pingan.course.module.startup.HostBridgeImpl");
    //制课模块
    BridgeFactory.registerBridge(IMakeCourse.class, "com.pingan.course.module.makecourse.MakeCourseBridgeImpl");
    //AI模块
    BridgeFactory.registerBridge(IAIBridge.class, "com.pingan.course.module.ai.AIBridgeImpl");
    //分享模块
    BridgeFactory.registerBridge(IHostShare.class, "com.pingan.course.module.share.activity.fragment.helper.ShareBridgeImpl");
  }
}
