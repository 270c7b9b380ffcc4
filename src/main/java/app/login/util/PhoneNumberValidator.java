/*
 * Two static checks on strings: one for an all-digit string and one for an 11-digit number
 * starting with 1. Both return false for null or empty input before any pattern is compiled.
 */
package app.login.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberValidator {

	public static boolean isDigits(String value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		Pattern p = Pattern.compile("^[0-9]*$");
		Matcher m = p.matcher(value);
		return m.matches();
	}

	/**
	 * 手机号码验证
	 */
	public static boolean isMobileNumber(String value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		Pattern p = Pattern.compile("^1[0-9]{10}$");
		Matcher m = p.matcher(value);
		return m.matches();
	}

}
