/*
 * Resolves bridge interfaces to implementation classes by name at runtime. registerBridge fills a
 * static map from interface to class name. getImpl looks up that name, loads the class, and
 * creates it with its no-argument constructor. When any step fails and nonEmpty is true, getImpl
 * returns a dynamic proxy that shows a "not supported" toast on every call. Names must be
 * registered before lookup, or every getter gets the proxy.
 */
package com.pingan.base.bridge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pingan.base.ZNApplication;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * 桥接工厂
 */
public class BridgeFactory {
  public static final String NOT_SUPPORT_MSG = "该功能暂不支持";
  public static final BridgeFactory instance = new BridgeFactory();
  /**
   * One shared Bundle, filled once by the static block with return_code 1 and the message; a
   * caller that changes it changes it for every later reader.
   */
  public static final Bundle NOT_SUPPORT_RETURN = new Bundle();

  static {
    NOT_SUPPORT_RETURN.putInt("return_code", 1);
    NOT_SUPPORT_RETURN.putString("return_msg", NOT_SUPPORT_MSG);
  }

  /**
   * 桥接映射
   */
  public static final Map<Class<? extends IBridge>, String> IBRIDGE_IMPL = new HashMap<>();

  public static BridgeFactory getInstance() {
    return instance;
  }

  /**
   * 注册IBridge实现类
   */
  public static void registerBridge(Class<? extends IBridge> iClazz, String className) {
    IBRIDGE_IMPL.put(iClazz, className);
  }

  public IAIBridge getAIBridge() {
    return getImpl(null, IAIBridge.class, true);
  }

  /**
   * 获取宿主桥
   */
  public IHost getHostBridge() {
    return getImpl(null, IHost.class, true);
  }

  /**
   * bridge实现
   */
  public <T extends IBridge> T getImpl(ClassLoader loader, @NonNull Class<T> iClazz, boolean nonEmpty) {
    // An unregistered interface gives a null name, which getClass turns into null. Each call
    // builds a new object, because nothing is cached.
    Class<? extends IBridge> impl = getClass(loader, IBRIDGE_IMPL.get(iClazz));
    IBridge result = null;
    if (impl != null) {
      result = newInstance(impl);
    }
    if (result == null && nonEmpty) {
      result = newEmptyInstance(iClazz);
    }
    return (T) result;
  }

  /**
   * 获取制课桥
   */
  public IMakeCourse getMakeCourseBridge() {
    return getImpl(null, IMakeCourse.class, true);
  }

  public IHostShare getShareBridge() {
    return getImpl(null, IHostShare.class, true);
  }

  private Class<? extends IBridge> getClass(ClassLoader loader, String clazzName) {
    Class<? extends IBridge> result = null;
    try {
      if (TextUtils.isEmpty(clazzName)) return null;
      // Class.forName resolves through BridgeFactory's own class loader; a loader is passed in for
      // classes it cannot see. Load failures are logged and give null.
      if (loader == null) result = (Class<? extends IBridge>) Class.forName(clazzName);
      else result = (Class<? extends IBridge>) loader.loadClass(clazzName);
    } catch (Throwable e) {
      ZNLog.printStacktrace(e);
    }
    return result;
  }

  private <T> T newEmptyInstance(Class<? extends T> iClazz) {
    Object result = null;
    try {
      result = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{iClazz}, new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
          // Every method, including toString and hashCode, shows the toast and returns null, or
          // the default value for a method with a primitive return type.
          ToastN.show(ZNApplication.getZNContext(), NOT_SUPPORT_MSG, 0);
          Class<?> type = method.getReturnType();
          if (type.isPrimitive() && type != void.class) {
            // A new primitive array holds zeroed elements, so this returns the boxed default; for
            // example, isLongVPRegistered through the proxy returns false.
            return Array.get(Array.newInstance(type, 1), 0);
          }
          return null;
        }
      });
    } catch (Throwable e) {
      ZNLog.printStacktrace(e);
    }
    return (T) result;
  }

  private <T> T newInstance(Class<? extends T> impl) {
    Object result = null;
    try {
      // Needs an accessible no-argument constructor. Anything thrown while creating the object is
      // logged and gives null, which getImpl replaces with the proxy when nonEmpty is true.
      result = impl.newInstance();
    } catch (Throwable e) {
      ZNLog.printStacktrace(e);
    }
    return (T) result;
  }


}
