package com.pingan.common.core.http.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a ZNApi request as a request parameter; ZNApiParseFactory reads it. The field
 * name is the parameter name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiParam {

    /** Sent even when the value is null or empty. */
    boolean required() default true;

    /** The value is replaced by its MD5 digest before sending. */
    boolean md5Signed() default false;

    /** The value is RSA-encrypted before sending. */
    boolean rsaEncrypt() default false;
}
