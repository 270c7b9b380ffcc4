package app.model.holder;

/**
 * 空类
 */
public class EmptyBean {
}
