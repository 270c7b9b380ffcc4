/*
 * Holds a key/value pair of strings for one year choice, with public fields read through getters.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.bean;

import java.io.Serializable;

public class YearOptionVo implements Serializable {

    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
