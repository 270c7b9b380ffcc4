/*
 * Holds a response whose body wraps a page of items. The accessors return that list, or say
 * whether more pages exist, and they tolerate a missing body.
 */
package com.pingan.common.core.http.model;

import com.pingan.common.core.bean.ResultMore;

import java.util.ArrayList;
import java.util.List;

/**
 * 泛型解析基类.用于解析 返回的数据是一个对象，对象里面包含了一个数据列表的情况
 */
public class GenericListResp<Item> extends ZNResp {
    // 和接口定义好的 返回实体具体类
    public ResultMore<Item> body;

    public ResultMore<Item> getBody() {
        return body;
    }

    public List<Item> getList() {
        return body != null ? body.data : null;
    }

    public List<Item> getListSafe() {
        // Returns a new empty list when either the body or its data is missing, so callers can
        // iterate without null checks. The empty list is not stored back into body.
        return body != null && body.data != null ? body.data : new ArrayList<Item>();
    }

    // 获取是否还有下一页的逻辑
    public boolean haveMore() {
        // A missing body counts as having no further page.
        return body == null ? false : body.haveMore;
    }
}
