package com.pingan.base.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtil {
    /**
     * 安全的获得制定索引的元素
     * @param list 数据源
     * @param index 索引
     * @param <T>
     * @return 元素
     */
    public static <T> T getObjectByIndex(List<T> list, int index) {
        // Out-of-range or null input gives null, as does a null element, so callers cannot tell
        // them apart.
        if(null == list || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * 安全的判断集合是否是空的
     * @param data 集合
     * @return 是否空
     */
    public static <T> boolean isEmpty(Collection<T> data) {
        if(null == data) {
            return true;
        }
        return data.size() == 0;
    }
    /**
     * 数组转化为ArrayList
     *
     * @param data
     *            数组
     * @return
     */
    public static <T> ArrayList<T> toArray(T[] data){
        // Always returns a new, mutable list; a null array gives an empty list, not null.
        ArrayList<T> array = new ArrayList<>();
        if(null == data){
            return array;
        }
        for(T i : data){
            array.add(i);
        }
        return array;
    }

    /**
     * 安全的判断数组是否是空的
     * @param data 数组
     * @return 是否空
     */
    public static <T> boolean isEmpty(T[] data) {
        if(null == data) {
            return true;
        }
        return data.length == 0;
    }

    /**
     * 安全的获得制定索引的元素
     * @param data 数据源
     * @param index 索引
     * @param <T>
     * @return 元素
     */
    public static <T> T getObjectByIndex(T[] data, int index) {
        // Same as the List version: null for a null array, a bad index or a null element.
        if(null == data || index < 0 || index >= data.length) {
            return null;
        }
        return data[index];
    }
}
