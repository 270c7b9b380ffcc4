/*
 * Wraps one CourseSectionItemVo with its position (index, total, begin and end flags). All are
 * read-only here, and nothing checks that index is below total or that the flags match it.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class CourseSectionItemExtendVo implements Serializable {
    private boolean beginFlag;
    private boolean endFlag;
    private int index;
    private CourseSectionItemVo itemVo;
    private int total;

    public boolean isBeginFlag() {
        return beginFlag;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public int getIndex() {
        return index;
    }

    public CourseSectionItemVo getItemVo() {
        return itemVo;
    }

    public int getTotal() {
        return total;
    }
}
