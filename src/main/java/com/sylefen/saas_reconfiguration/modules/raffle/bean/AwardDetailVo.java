/*
 * One prize in a lottery's prize list, with its id, product name, a small image link and a type
 * code; only type 3 has a stated meaning.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.bean;

import java.io.Serializable;

/**
 * A prize of a lottery; type 3 is 'thanks for taking part'.
 */
public class AwardDetailVo implements Serializable {

    private long id;
    private String productName;
    private String productSmallImg;
    /**
     * Compare with 3 to tell the no-prize entry apart from a real prize.
     */
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductSmallImg() {
        return productSmallImg;
    }

    public void setProductSmallImg(String productSmallImg) {
        this.productSmallImg = productSmallImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
