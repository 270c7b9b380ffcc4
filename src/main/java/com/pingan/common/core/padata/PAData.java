/*
 * Holds the event-reporting entry points that EventHelp.send() calls with the app context, event
 * id, label, attribute map and an optional permission string. It also holds shared key names, date
 * formats, a Gson instance, a static event queue and an environment-based debug check.
 */
package com.pingan.common.core.padata;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.pingan.common.core.env.EnvConfig;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class PAData {
	public static final String TAG                    = "PAData";
	public static final String PADATA_KEY_VER         = "ver";
	public static final String PADATA_KEY_FROM        = "from";
	public static final String PADATA_KEY_USERID      = "userid";
	public static final String PADATA_KEY_COMPANYID   = "company_id";
	public static final String PADATA_KEY_EVENTINFO   = "eventInfo";

	/**
	 * Produces all fields from year down to seconds joined by hyphens, with no spaces or colons;
	 * format_day gives eight digits with no separators.
	 */
	public static SimpleDateFormat format_ymdhms = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	public static SimpleDateFormat format_day    = new SimpleDateFormat("yyyyMMdd");
	public static final String SPACE = " ";


	/**
	 * A serializable carrier for one event: its id, its label and its attribute map.
	 */
	private static class EventInfo implements Serializable{

		public String eventId;
		public String eventLabel;
		public Map<String, String> map;

		public EventInfo() {
		}

		public String getEventId() {
			return eventId;
		}

		public String getEventLabel() {
			return eventLabel;
		}

		public Map<String, String> getMap() {
			return map;
		}

		public void setEventId(String eventId) {
			this.eventId = eventId;
		}

		public void setEventLabel(String eventLabel) {
			this.eventLabel = eventLabel;
		}

		public void setMap(Map<String, String> map) {
			this.map = map;
		}
	}

	public static Gson mGson = new Gson();
	public static boolean mInitFlag = false;

	public static Bundle mBundle = new Bundle();

	public static Handler mHandler;

	public static final int PADATA_MSG_ONEVENT = 1;

	//自定义统计队列
	public static LinkedBlockingQueue<EventInfo> mCacheEventQueue = new LinkedBlockingQueue<>();

	public static boolean mInited=false;

	/**
	 * Debug means a known tag that is neither prd nor beta: "dev" gives true, "prd" or "beta"
	 * gives false, and a null tag gives false.
	 */
	public static boolean isDebug(){
		boolean isDebug = false;
		String configTag =EnvConfig.getConfigTag();
		if (null!=configTag){
			isDebug = !(configTag.equals("prd") || configTag.equals("beta"));
		}
		return isDebug;
	}

	// 以下统计方法均为空实现
	public static void onEvent(Context context, String eventId, String eventLabel) {
	}

	public static void onEvent(Context context, String eventId, String eventLabel, String eventvalue) {
	}

	public static void onEvent(Context context, String eventId, String eventLabel, Map<String, String> map) {
	}

	public static void onEvent(Context context, String eventId, String eventLabel, Map<String, String> map, String eventvalue) {
	}

	public static void onEventForNewUser(Context context, String eventId, String eventLabel, Map<String, String> map) {
	}


	public static void onEventMessage(String eventId,String eventLabel,Map<String, String> map) {
	}

	public static void onPause(Activity context) {
    }

	public static void onResume(Activity context) {
    }

	public static void init(Context context) {
	}

	/**
	 * Always reports success in the shown body.
	 */
	public static boolean initInternal(Context context) {
		return true;
	}

	public static void save(Context context, EventInfo eventInfo, Map<String, String> map) {
	}

	public static synchronized void recordEvent(EventInfo eventInfo){
	}

	public static void onTCAgentEvent(Context context ,EventInfo filterEventInfo){
	}

}
