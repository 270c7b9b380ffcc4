/*
 * Holds one lazily built Gson that writes null fields, and routes every JSON conversion in the app
 * through it. The parse methods turn failures into a neutral value instead of an exception: null
 * from fromJson2 and its aliases, an instance built from an empty object from fromJsonOrEmpty, an
 * empty list from the array and list parsers, and an empty string from listToJson.
 */
package app.ui.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson工具类
 */
public class GsonUtils {

    // 传入json数据及相应的Model
    // 首先要保证的是json数据符合java对象的语法规范，否则会造成解析失败或者解析后某些属性为空的问题

    public static Gson gson = null;

    public static Gson getGson() {
        if (null == gson) {
            synchronized (GsonUtils.class) {
                if (null == gson) {
                    // serializeNulls makes toJson write null fields as "name": null instead of
                    // dropping them.
                    gson = new GsonBuilder()
                            .serializeNulls()
                            .create();
                }
            }
        }
        return gson;
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        T t = null;
        try {
            // Gson returns null for null or empty input, and a JsonSyntaxException is caught as
            // well, so a null result covers both missing and malformed data.
            t = getGson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T fromJsonOrEmpty(String json, Class<T> clazz) {
        try {
            T o = getGson().fromJson(json, clazz);
            // Both a null parse and a syntax error fall back to parsing "{}", which yields an
            // instance with no field set from JSON.
            return (o == null)
                    ? getGson().fromJson("{}", clazz)
                    : o;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return getGson().fromJson("{}", clazz);
        }
    }

    public static String toJson2(Object model) {
        return getGson().toJson(model);
    }

    /**
     * 将json的字符串转换成jsonobject对象
     *
     * @param data json字符串
     * @return 如果解析失败，就返回空的jsonobject对象
     */
    @Deprecated
    public static JSONObject parseJsonObject(String data) {
        JSONObject json = null;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            json = new JSONObject();
        }
        return json;
    }

    public static <T> String listToJson(List<T> list) {
        String json = "";
        try {
            json = getGson().toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> List<T> fromJsonArray(String jsonResult, Class<T[]> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            // A null parse result makes Arrays.asList throw, and the catch turns that into the
            // empty list, just as it does for malformed JSON.
            list.addAll(Arrays.asList(getGson().fromJson(jsonResult, clazz)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson2(json, clazz);
    }

    public static <T> T fromJsonObject(String json, Class<T> clazz) {
        return fromJson2(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson2(json, clazz);
    }

    public static String toJson(Object model) {
        return toJson2(model);
    }

    public static <T> List<T> toList(String json, Class<T[]> clazz) {
        return fromJsonArray(json, clazz);
    }

    /**
     * 按元素类型解析 JSON 数组；空或格式错误时返回空列表
     */
    public static <T> List<T> fromListJson(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            // getParameterized builds the List<clazz> type at runtime, so the elements come back
            // as clazz instances; for example, a two-object array parsed with Foo.class yields two
            // Foo objects.
            List<T> parsed = getGson().fromJson(json,
                    com.google.gson.reflect.TypeToken.getParameterized(List.class, clazz).getType());
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
