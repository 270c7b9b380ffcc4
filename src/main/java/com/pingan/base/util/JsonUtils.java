/*
 * Static helpers around Gson for converting between Java objects, JSON text, lists and maps, and
 * for re-printing JSON text compactly or indented. Every method builds a fresh Gson, so calls
 * share no state. string2List and string2Obj return null for null or empty text and let parse
 * errors propagate. string2Map catches parse errors and always returns a map, empty when nothing
 * was parsed.
 */
package com.pingan.base.util;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <h1>JSON工具类</h1>
 * 提供Json格式化，数据类型转换(Java Obj <=> Json <=> List , Map)等方法。
 */
public class JsonUtils {

	/**
	 * JSON格式化 是否需要美化展示(缩进等)
	 */
	public static String formatJson(String jsonString, boolean isPretty) {
		// Both branches re-parse the text, so malformed JSON throws. The plain branch
		// writes the parsed JSON compactly, without indentation.
		if (isPretty) {
			final JsonParser parser = new JsonParser();
			JsonElement jsonElement = parser.parse(jsonString);
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			return gson.toJson(jsonElement);
		} else {
			JsonElement jsonElement = new JsonParser().parse(jsonString);
			Gson gson = new GsonBuilder().create();
			return gson.toJson(jsonElement);
		}
	}

	/**
	 * JSON 格式
	 */
	public static String formatJsonPretty(String jsonString) {
		return formatJson(jsonString, true);
	}

	public static String formatJsonPretty(Object obj) {
		final String s = javaObj2String(obj);
		return formatJsonPretty(s);
	}

	/**
	 * 忽略以 local_ 开头的字段
	 */
	public static Gson getGsonIgnoreLocal() {
		// Skips any field whose name starts with "local_". Gson applies exclusion strategies set
		// this way to both serialization and deserialization.
		ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes f) {
				if (f.getName().startsWith("local_")) {
					return true;
				}
				return false;
			}

			@Override
			public boolean shouldSkipClass(Class<?> type) {
				return false;
			}
		};

		Gson gson = new GsonBuilder()
				.setExclusionStrategies(exclusionStrategy)
				.create();

		return gson;
	}

	/**
	 * 将Java对象 转换成 Json字符串
	 */
	public static String javaObj2String(Object obj) {
		return obj == null ? null : new Gson().toJson(obj);
	}

	/**
	 * 将Java对象 转换成 Json字符串  忽略 local_ 开头的字段
	 */
	public static String javaObj2StringIgnoreLocal(Object obj) {
		return obj == null ? null : getGsonIgnoreLocal().toJson(obj);
	}

	/**
	 * 将Json字符串 转换成 List<T>对象
	 */
	public static <T> List<T> string2List(String jsonString, final Class<T> cls) {
		List<T> list = null;
		if (!TextUtils.isEmpty(jsonString)) {
			// Builds the runtime type List<cls> by hand, because a TypeToken cannot capture a
			// Class held in a variable. For example, passing a User class yields List<User>. The
			// owner type is null because List is a top-level type.
			ParameterizedType type = new ParameterizedType() {

				@Override
				public Type[] getActualTypeArguments() {
					return new Type[]{cls};
				}

				@Override
				public Type getRawType() {
					return List.class;
				}

				@Override
				public Type getOwnerType() {
					return null;
				}
			};

			Gson gson = new Gson();
			list = gson.fromJson(jsonString, type);
		}

		return list;
	}

	/**
	 * 将Json字符串 转换成 Map<String, Object> 对象
	 */
	public static Map<String, Object> string2Map(String jsonString) {
		Map<String, Object> map = null;

		try {
			if (!TextUtils.isEmpty(jsonString)) {
				Gson gson = new GsonBuilder().create();
				// With a plain Gson, numbers read into Object values become Double, so {"a":1}
				// gives a → 1.0.
				map = gson.fromJson(jsonString, new TypeToken<Map<String, Object>>() {
				}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Covers empty input, parse failures and JSON text "null", each of which leaves map null;
		// callers get an empty LinkedHashMap instead.
		map = (map == null ? new LinkedHashMap<String, Object>() : map);

		return map;
	}

	/**
	 * 将Json字符串 转换成 Java对象
	 */
	public static <T> T string2Obj(String jsonString, Class<T> cls) {
		T t = null;
		if (!TextUtils.isEmpty(jsonString)) {
			// Malformed text throws here instead of returning null.
			t = new Gson().fromJson(jsonString, cls);
		}

		return t;
	}

}
