/*
 * Builds one tracking event, made of an id, a label and a string attribute map filled through
 * chained put calls, and hands it to PAData.onEvent from send(). The resource-id overloads resolve
 * strings through the application context taken from Utils.getApp. send() does nothing when the id
 * is null or empty, and it uses the permission overload only for a non-empty permission string.
 */
package com.pingan.common.core.padata;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class EventHelp {
	public String eventId;
	public String eventLab;
	public Map<String, String> map = new HashMap<String, String>();

	public static EventHelp create(String eventId, String eventLab) {
		EventHelp eventHelp = new EventHelp();
		eventHelp.eventId = eventId;
		eventHelp.eventLab = eventLab;
		return eventHelp;
	}

	/**
	 * An empty key, or a key not in the map, leaves the map unchanged.
	 */
	public EventHelp delete(String key) {
		if (!TextUtils.isEmpty(key) && map.containsKey(key)) {
			map.remove(key);
		}
		return this;
	}

	public EventHelp put(String key, Object value) {
		if (TextUtils.isEmpty(key)) {
			return this;
		}

		// Values are stringified, so put("count", 3) stores "3" and put("k", null) stores "".
		String realValue = (value == null) ? "" : String.valueOf(value);
		// 值为空也需要放入map中
		map.put(key, realValue);
		return this;
	}

	public EventHelp put(String key, Object value, boolean flag) {
		if (flag) {
			return put(key, value);
		} else {
			return this;
		}
	}

	/**
	 * Unlike the String-key put, the resolved key is not checked for emptiness, and the value is
	 * stored as given, null included.
	 */
	public EventHelp put(@StringRes int key, String value) {
		String keyResult = getZNString(key);
		map.put(keyResult, value);
		return this;
	}

	public EventHelp put(@StringRes int key, @StringRes int value) {
		String keyString = getZNString(key);
		String valueString = getZNString(value);
		map.put(keyString, valueString);
		return this;
	}

	public static Context getContext(){
		return Utils.getApp().getApplicationContext();
	}

	/**
	 * 根据资源ID获取字符串
	 * @param id 资源ID
	 */
	public static String getZNString(@StringRes  int id){
		Context context = getContext();
		return context.getString(id);
	}

	public void send() {
		send("");
	}

	public void send(String permission) {
		if (TextUtils.isEmpty(eventId)) {
			return;
		}
		if (!TextUtils.isEmpty(permission)) {
			PAData.onEvent(getContext(), eventId, eventLab, map,
					permission);
		} else {
			PAData.onEvent(getContext(), eventId, eventLab, map);
		}
	}

	public void send(@StringRes int permission) {

		send(getZNString(permission));
	}
	public static EventHelp create(@StringRes int eventId, @StringRes int eventLab) {
		String eventIdResult = getZNString(eventId);
		String eventLabResult = getZNString(eventLab);
		return create(eventIdResult, eventLabResult);
	}

	/**
	 * Drops empty values as well as empty keys, whereas put() would store a null value as "".
	 */
	public EventHelp putCheck(String key, String value) {
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			return this;
		}
		put(key, value);
		return this;
	}
}
