/*
 * Generic page holder; data stays null until assigned, and haveMore defaults to false.
 */
package com.pingan.common.core.bean;

import java.util.List;

/**
 * One page of a list answer: the items and whether another page follows.
 */
public class ResultMore<Item> {

    public List<Item> data;
    public boolean haveMore;

    public List<Item> getData() {
        return data;
    }

    public boolean isHaveMore() {
        return haveMore;
    }
}
