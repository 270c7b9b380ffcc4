package com.pingan.base.bridge;

import com.pingan.common.core.log.ZNLog;

/**
 * 属性
 */
public class Property<T> {

  public T t;

  public Property(T t) {
    this.t = t;
  }

  /**
   * Shorthand for the constructor; the value may be null.
   */
  public static <V> Property<V> of(V v) {
    return new Property<>(v);
  }

  /**
   * 获取属性，没有就为空
   *
   * @return t
   */
  public T get() {
    return t;
  }

  /**
   * 获取属性，没有就用defo
   *
   * @param defo 默认对象
   * @return 属性对象
   */
  public <V> V get(V defo) {
    // The cast is unchecked and erased, so it never throws here; defo is returned for null,
    // and a wrong type fails later at the caller.
    if (t == null) {
      return defo;
    }
    try {
      return (V) t;
    } catch (Throwable e) {
      ZNLog.printStacktrace(e);
      return defo;
    }
  }
}
