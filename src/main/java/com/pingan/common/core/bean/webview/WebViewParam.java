/*
 * Carries the settings for one web view screen as public fields with getters and setters, plus a
 * free-form ext map for extra values. The ext map is created lazily: getExt and putExt allocate an
 * empty HashMap when it is null. getExtObject, getExtStr and removeExt leave a null map null and
 * return null, an empty string or nothing. Because the class is Serializable with a fixed
 * serialVersionUID, every value put into ext must itself be serializable, or writing the object
 * throws.
 */
package com.pingan.common.core.bean.webview;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Name : WebViewParam
 */
public class WebViewParam implements Serializable {

    /**
     * 无标题栏的标志
     */
    public static int STYLE_NO_TITLE = -1;

    /**
     * 无标题栏但存在返回按钮的标志
     */
    public static int STYLE_NO_TITLE_SHOW_BACK_BUTTON = -2;
    /**
     * Fixed so that written instances can still be read after compatible field changes; altering
     * it makes earlier serialized objects fail to load.
     */
    public static final long serialVersionUID = 4791050256493202298L;
    public String id;
    public String url;
    public String title;
    public String thumbUrl;
    public String from;
    public String desc;

    /**
     * 扩展参数
     */
    public Map<String, Object> ext;
    public String paperNo;
    /**
     * Defaults to 0 and can be compared against the negative STYLE_ constants above, -1 and -2.
     */
    public int titleStyle;
    public String attemptId;
    public String dataEx;
    public String answerPassword;
    /**
     * Null until set; nothing in this class supplies a default back behaviour.
     */
    public WebViewBackType backType;
    public String resultId;

    public WebViewType type;
    /**
     * 用于表示该页面 是否需要进行重新加载页面  false:不加载 , true:加载
     */
    public boolean needReload;

    public String answername;

    /**
     * 用于表示该Fragment是否需要 全屏展示
     */
    public boolean isNoTitle;

    /**
     * Fragment是否为match_parent  默认match_parent
     */
    public boolean isMatchParent = true;

    public boolean showClose;
    /**
     * Starts true, unlike the other booleans here, which start false except isMatchParent.
     */
    public boolean isShowLoading = true;

    public WebViewType getType() {
        return type;
    }

    public void setType(WebViewType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getAnswername() {
        return answername;
    }

    public void setAnswername(String answername) {
        this.answername = answername;
    }

    public String getAttemptId() {
        return attemptId;
    }

    public void setAttemptId(String attemptId) {
        this.attemptId = attemptId;
    }

    public boolean isNeedReload() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPaperNo() {
        return paperNo;
    }

    public void setPaperNo(String paperNo) {
        this.paperNo = paperNo;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Never returns null: a missing map is replaced by a new HashMap that stays in ext, so later
     * putExt and getExtStr calls see the same instance.
     */
    public Map<String, Object> getExt() {
        if (ext == null) {
            ext = new HashMap<>();
        }
        return ext;
    }

    /**
     * Returns null both when the map is absent and when the key is absent, and does not allocate
     * the map.
     */
    public Object getExtObject(String key) {
        if(ext != null){
            return ext.get(key);
        }
        return null;
    }

    /**
     * Gives "" when the map is null, the key is missing or its value is null; otherwise the
     * value's toString, e.g. an Integer 5 yields "5".
     */
    public String getExtStr(String key){
        if (ext != null) {

            try {
                // ext is known to be non-null here, so getExt returns it without allocating.
                Object obj = getExt().get(key);
                if (obj != null) {
                    return obj.toString();
                }
            } catch (Exception e) {
                // An exception thrown by the value's toString is printed and the method falls
                // through to return "".
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Removing from a never-created map is a no-op, so no map is allocated just to remove a key.
     */
    public void removeExt(String key) {
        if (ext == null) {
            return;
        }
        ext.remove(key);
    }

    public void putExt(String key , Object value) {
        if (ext == null) {
            ext = new HashMap<>();
        }
        ext.put(key, value);
    }

    /**
     * Replaces the map reference itself; passing null returns ext to the lazy state that getExt
     * and putExt refill.
     */
    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public String getAnswerPassword() {
        return answerPassword;
    }

    public void setAnswerPassword(String answerPassword) {
        this.answerPassword = answerPassword;
    }

    public String getDataEx() {
        return dataEx;
    }

    public void setDataEx(String dataEx) {
        this.dataEx = dataEx;
    }

    public boolean isNoTitle() {
        return isNoTitle;
    }

    public void setNoTitle(boolean noTitle) {
        isNoTitle = noTitle;
    }

    public int getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
    }

    public WebViewBackType getBackType() {
        return backType;
    }

    public void setBackType(WebViewBackType backType) {
        this.backType = backType;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public boolean getMatchParent() {
        return isMatchParent;
    }

    public void setMatchParent(boolean matchParent) {
        isMatchParent = matchParent;
    }

    public boolean getShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }
}
