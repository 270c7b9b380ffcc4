package com.sylefen.saas_reconfiguration.lib.kj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 绑定View的注解：id 为控件的资源id，click 为是否把点击事件交给所在的页面处理
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {

    /**
     * 控件的资源id
     */
    int id();

    /**
     * 是否设置点击监听（监听者为所在的页面）
     */
    boolean click() default false;
}
