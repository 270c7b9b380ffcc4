/*
 * Serializable description of one event definition (a code, an id and a name), each reached
 * through a plain getter and setter.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * 班级事件定义表Vo
 * 
 */
public class ClassEventDefineVo implements Serializable{ 
	/**
	 * A String code, so compare it with equals and not ==.
	 */
	public String eventCode;            //事件编号
	public long eventDefineId;          //事件定义编号
	public String eventName;            //事件名称
	
	public String getEventCode() {
		return eventCode;
	}
	public long getEventDefineId() {
		return eventDefineId;
	}
	public String getEventName() {
		return eventName;
	}
	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}
	public void setEventDefineId(long eventDefineId) {
		this.eventDefineId = eventDefineId;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	
}
