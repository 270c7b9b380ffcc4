/*
 * Holds one custom field of an app form as a serializable value object: id, title, type string,
 * required flag, tips, the content sent down as one value or as a list of complex values, option
 * items, a count limit, a length limit, an expression and a default value. The ELEMENT_TYPE
 * constants list the type strings, but nothing here checks fieldType against them. All fields are
 * public, so each getter and setter pair only mirrors direct field access with no validation.
 * Unset numbers read as 0 and unset references read as null.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * app自定义字段
 * 
 */
public class AppsFieldVo implements  Serializable {
	/**
	 * 单选
	 */
	public static final String ELEMENT_TYPE_SINGLE_ELECTION = "RadioButton";
	/**
	 * 多选
	 */
	public static final String ELEMENT_TYPE_MULTIPLE_CHOICE = "CheckBox";
	/**
	 * 分级单选
	 */
	public static final String ELEMENT_TYPE_GRADE_RADIO = "GradeRadio";
	/**
	 * 文本
	 */
	public static final String ELEMENT_TYPE_TEXT = "TextArea";
	/**
	 * 数字
	 */
	public static final String ELEMENT_TYPE_NUMBER = "Number";
	/**
	 * 文件
	 */
	public static final String ELEMENT_TYPE_FILE = "File";
	/**
	 * 日期
	 */
	public static final String ELEMENT_TYPE_DATE = "Date";
	/**
	 * 日期+时间
	 */
	public static final String ELEMENT_TYPE_DATE_TIME = "DateTime";
	/**
	 * 文字说明
	 */
	public static final String ELEMENT_TYPE_DESC_TEXT = "DescText";
	/**
	 * 图片说明
	 */
	public static final String ELEMENT_TYPE_DESC_PIC = "DescPic";
	/**
	 * 图片
	 */
	public static final String ELEMENT_TYPE_IMAGE = "Image";
	/**
	 * 视频
	 */
	public static final String ELEMENT_TYPE_VIDEO = "Video";
	/**
	 * 单人选择
	 */
	public static final String ELEMENT_TYPE_SELECT_ONE_USER = "SelectOneUser";
	/**
	 * 多人选择
	 */
	public static final String ELEMENT_TYPE_SELECT_MULTI_USER = "SelectMultiUser";
	/**
	 * 自动计算
	 */
	public static final String ELEMENT_TYPE_AUTO_COMPUTE = "AutoCompute";

	/**
	 * 字段ID
	 */
	public long id;
	/**
	 * 字段标题
	 */
	public String title;
	/**
	 * 字段类型
	 */
	public String fieldType;

	/**
	 * 是否必填
	 */
	public int isRequired;

	/**
	 * 提示信息(文本）
	 */
	public String tips;

	/**
	 * 字段下发的内容
	 */
	public String value;

	/**
	 * 字段下发的多组内容
	 */
	public List<ComplexFieldVo> valueList;

	/**
	 * 字段选项列表
	 */
	public List<FieldItemVo> fieldItemList;

	/**
	 * 字段限制数量
	 */
	public int limitNum;

	/**
	 * 字段限额
	 */
	public long limitLength;

	/**
	 * 表达式字段
	 */
	public AppsFieldExprVo expr;

	/**
	 * 默认值
	 */
	public String defaultVal;

	public String getDefaultVal() {
		return defaultVal;
	}

	/**
	 * Returns null when no expression has been set, since nothing here gives expr a default.
	 */
	public AppsFieldExprVo getExpr() {
		return expr;
	}

	/**
	 * Returns the held list itself, not a copy, so changes the caller makes to it show up in this
	 * object.
	 */
	public List<FieldItemVo> getFieldItemList() {
		return fieldItemList;
	}

	public String getFieldType() {
		return fieldType;
	}

	public long getId() {
		return id;
	}

	public int getIsRequired() {
		return isRequired;
	}

	public long getLimitLength() {
		return limitLength;
	}

	public int getLimitNum() {
		return limitNum;
	}

	public String getTips() {
		return tips;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Like the option list, the stored reference comes back as is, and null when it was never set.
	 */
	public List<ComplexFieldVo> getValueList() {
		return valueList;
	}

	public void setDefaultVal(String defaultVal) {
		this.defaultVal = defaultVal;
	}

	public void setExpr(AppsFieldExprVo expr) {
		this.expr = expr;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list are seen
	 * here too.
	 */
	public void setFieldItemList(List<FieldItemVo> fieldItemList) {
		this.fieldItemList = fieldItemList;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * No range is enforced, so whatever int the caller stores is returned unchanged by
	 * getIsRequired.
	 */
	public void setIsRequired(int isRequired) {
		this.isRequired = isRequired;
	}

	public void setLimitLength(long limitLength) {
		this.limitLength = limitLength;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueList(List<ComplexFieldVo> valueList) {
		this.valueList = valueList;
	}

}
