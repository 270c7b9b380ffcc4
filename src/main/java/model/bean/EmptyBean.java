package model.bean;

/**
 * 空item
 */
public class EmptyBean {

}
