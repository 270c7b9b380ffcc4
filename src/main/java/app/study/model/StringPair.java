/*
 * Pairs a key string with a value string, both fixed at construction and read through getters;
 * either may be null.
 */
package app.study.model;

public class StringPair {

    private String key;
    private String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
