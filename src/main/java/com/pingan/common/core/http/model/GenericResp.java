/*
 * Holds a response whose body is the business entity itself, typed by the class parameter and
 * exposed through a plain getter and setter.
 */
package com.pingan.common.core.http.model;

/**
 * 泛型解析基类.用于解析 返回的数据就是对象本身，比如：Entity，而不是 Entity涵盖在一个ResultMore中的情况
 */
public class GenericResp<BusinessEntity> extends ZNResp {
    // 和接口定义好的 返回的业务实体 具体类
    public BusinessEntity body;

    public BusinessEntity getBody() {
        return body;
    }

    public void setBody(BusinessEntity body) {
        this.body = body;
    }
}
