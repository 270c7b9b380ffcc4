/*
 * Keeps up to five shortcut codes, newest first, in a static LinkedList. The list is loaded lazily
 * from UserPrefs key V4U045, where it is saved as a comma-terminated string. Each shortcut click
 * handler calls addHistory, and getHistory returns the live list itself, not a copy.
 */
package app.shortcut;

import android.text.TextUtils;

import app.preferences.UserPrefs;

import java.util.LinkedList;

/**
 * 最近使用的快捷入口记录（最多5条）
 */
public class SearchHistory {

	public static LinkedList<String> history;

	public static void addHistory(String code) {
		if (history == null) loadHistory();
		// Removing first means a repeated code moves to the front instead of appearing twice.
		history.remove(code); // 移除后重新插入在第一位
		history.push(code);
		if (history.size() > 5) {
			history.removeLast();
		}

		StringBuilder builder = new StringBuilder();
		for (String value : history) {
			builder.append(value).append(",");
		}
		if (builder.length() > 0) {
			UserPrefs.putString4("V4U045", builder.toString());
		}
	}

	public static LinkedList<String> getHistory() {
		if (history == null) loadHistory();
		return history;
	}

	public static void loadHistory() {
		history = new LinkedList<>();

		String historyString = UserPrefs.getString5("V4U045", "");
		if (!TextUtils.isEmpty(historyString)) {
			String[] datas = historyString.split(",");
			// Walking the array backwards and pushing each entry keeps the saved order: "a,b,"
			// splits to [a,b], b is pushed and then a, giving [a,b].
			for (int i = datas.length - 1; i >= 0; i--) {
				if (!TextUtils.isEmpty(datas[i])) {
					history.push(datas[i]);
				}
			}
		}

		while (history.size() > 5) {
			history.removeLast();
		}
	}

	public static void clearHistory() {
		if(history != null) {
			history.clear();
			UserPrefs.putString4("V4U045", "");
		}
	}

}
