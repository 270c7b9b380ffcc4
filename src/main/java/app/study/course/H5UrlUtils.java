/*
 * Adds username and signature query parameters to addresses that carry a type parameter. The UTF-8
 * URL encoder used for this returns an empty string on null, empty or failing input.
 */
package app.study.course;

import android.util.Log;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.preferences.UserPrefs;
import app.ui.util.Md5Utils;

public class H5UrlUtils {
    /**
     * 为带 type 参数的链接追加用户名及签名
     */
    public static String appendAuthParams(String url) {
        String result = url;
        if (result == null || result.equals("")) {
            return "";
        }
        // The contains check is followed by a regex that requires type= right after a question
        // mark or ampersand. An address with only prototype= therefore comes back unchanged.
        if (result.contains("type")) {
            String reg = "(&|\\?)type=";
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(result.toString());
            if (m.find() && m.groupCount() > 0) {
                String username = urlEncodeUtf8(UserPrefs.getUsername());
                // The sign is the MD5 of the encoded username followed by a fixed suffix. For
                // example, page?type=1 becomes page?type=1&username=<encoded>&sign=<md5>.
                String sign = Md5Utils.md5(username + "SIGN_SALT_PLACEHOLDER");
                result = new StringBuilder(result).append("&username=").append(username).append("&").append("sign=")
                        .append(sign).toString();
            }
        }
        return result;
    }

    public static String urlEncodeUtf8(String str) {
        String result = str;
        if (result == null || result.equals("")) {
            return "";
        }
        try {
            result = new String(result.getBytes(), "UTF-8");
            result = URLEncoder.encode(result, "UTF-8");
        } catch (Exception e) {
            Log.e("H5GameUtils", e.toString());
            result = "";
        }
        return result;
    }
}
