/*
 * Number formatting and parsing helpers for display and money. DecimalFormat patterns add
 * thousands separators or fix decimal places. The format5 methods shorten large counts with the
 * units 万 (10,000) and 亿 (100,000,000). The money methods convert between a decimal amount and
 * whole hundredths ("scores"), and the to* parsers return a default instead of throwing on null or
 * malformed text.
 */
package com.pingan.jar.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class NumberUtil {


	// 整数加千分位
	public static String MuliyDivideInt(int inputnum) {
		// Example: 1234567 gives "1,234,567", with the separator taken from the default locale.
		DecimalFormat df = new DecimalFormat("#,##0");
		return df.format(inputnum);
	}

		// 加千分位，按输入的小数位数保留小数 输入String 返回String
		public static String fmtMicrometer(String inputnum) {
			DecimalFormat df = null;
			// Only a dot after the first character counts; with no dot, or a leading one, the
			// integer pattern is used.
			if (inputnum.indexOf(".") > 0) {
				// The number of digits after the dot picks the pattern: "1234." gives "1,234.",
				// "12.0" gives "12", "12.5" gives "12.5", and "1234.567" gives "1,234.57".
				if (inputnum.length() - inputnum.indexOf(".") - 1 == 0) {
					df = new DecimalFormat("###,##0.");
				} else if (inputnum.length() - inputnum.indexOf(".") - 1 == 1) {
					if (inputnum.endsWith("0")) {
						df = new DecimalFormat("###,##0");
					} else {
						df = new DecimalFormat("###,##0.0");
					}
				} else {
					df = new DecimalFormat("###,##0.00");
				}
			} else {
				df = new DecimalFormat("###,##0");
			}
			double a = 0.00;
			try {
				// Unparsable text is formatted as 0 with the chosen pattern; e.g. "abc" gives "0".
				a = Double.parseDouble(inputnum);
			}catch (Exception e){

			}
			return df.format(a);
		}

	/**
	 * 格式化数字（四舍五入），1万以上加单位“万”，1亿以上加单位“亿”
	 * 
	 * @param scale
	 *            ： 小数点后位数
	 * @param isshowdissmal
	 *            ：是否保留最后一位为0的小数位
	 */
	public static String format5UpNum(long value, int scale, boolean isshowdissmal) {
		String result = "";
		// Values below 10000, negatives included, are shown as plain integers with no unit.
		if (value < 10000) {
			result = value + "";
		} else if (value < 100000000) {
			// Example: 123456 with scale 1 gives "12.3万". With isshowdissmal false and scale 2,
			// 150000 gives "15.00", and only one trailing zero is dropped, giving "15.0万".
			result = new BigDecimal(value / (double) 10000).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
			if (!isshowdissmal && result.contains(".") && result.endsWith("0")) {
				result = result.substring(0, result.length() - 1);
			}
			result += "万";
		} else {
			result = new BigDecimal(value / (double) 100000000).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
			if (!isshowdissmal && result.contains(".") && result.endsWith("0")) {
				result = result.substring(0, result.length() - 1);
			}
			result += "亿";
		}
		return result;
	}

	/**
	 * 格式化数字（舍去多余的小数位），1万以上加单位“万”，1亿以上加单位“亿”
	 * 
	 * @param scale
	 *            ： 小数点后位数
	 * @param isshowdissmal
	 *            ：是否保留最后一位为0的小数位
	 */
	public static String format5Num(long value, int scale, boolean isshowdissmal) {
		String result = "";
		if (value < 10000) {
			result = value + "";
		} else if (value < 100000000) {
			// ROUND_DOWN truncates: 129999 with scale 1 gives "12.9万", where format5UpNum gives
			// "13.0万".
			result = new BigDecimal(value / (double) 10000).setScale(scale, BigDecimal.ROUND_DOWN).toString();
			if (!isshowdissmal && result.contains(".") && result.endsWith("0")) {
				result = result.substring(0, result.length() - 1);
			}
			result += "万";
		} else {
			result = new BigDecimal(value / (double) 100000000).setScale(scale, BigDecimal.ROUND_DOWN).toString();
			if (!isshowdissmal && result.contains(".") && result.endsWith("0")) {
				result = result.substring(0, result.length() - 1);
			}
			result += "亿";
		}
		return result;
	}

	// double 保留2位小数
	public static String formatDouble(double src) {
		// Always shows two decimals, e.g. 3 gives "3.00" and 0.5 gives "0.50".
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(src);
	}

	// float 保留2位小数
	public static String formatFloat(float src) {
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(src);
	}

	public static boolean isDoubleOrFloat(String str) {
		// Accepts an optional sign followed by any mix of digits and dots, so "", "+" and "1.2.3"
		// also match.
		Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
		return pattern.matcher(str).matches();
	}

	public static boolean isTrue(Boolean b) {
		// A null Boolean counts as false.
		if (b == null) {
			return false;
		}
		return b.booleanValue();
	}

	public static String parseMoney2scores(String money) {
		int scores = 0;
		try {
			// Rounds up to the next cent, so "0.011" gives "2"; the decimal value is scaled
			// exactly, so an exact amount stays as it is. Bad input yields "0".
			scores = (int) BigDecimal.valueOf(Double.valueOf(money)).movePointRight(2)
					.setScale(0, BigDecimal.ROUND_CEILING).doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(scores);
	}

	public static String parseScores2Money(int scores) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Example: 1234 gives "12.34" and 5 gives "0.05".
		return df.format(((double) scores) / 100);
	}

	// double型转换整形
	public static final int roundToInt(double c) {
		DecimalFormat df = new DecimalFormat("0");
		// DecimalFormat's default half-even rounding applies, so 2.5 gives 2 and 3.5 gives 4; a
		// result outside int range makes parseInt throw NumberFormatException.
		return Integer.parseInt(df.format(c));
	}

	public static final Float toFloat(String rawString) {
		return toFloat(rawString, 0.0f);
	}

	public static final int toInt(String rawString) {
		return toInt(rawString, 0);
	}

	public static final long toLong(String rawString) {
		return toLong(rawString, 0L);
	}

	public static final Float toFloat(String rawString, float defaultValue) {
		try {
			// Null or unparsable text returns defaultValue; valid text is returned as a boxed
			// Float.
			return rawString == null ? defaultValue : Float.valueOf(rawString);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static final int toInt(String rawInt, int defaultValue) {
		try {
			if (rawInt != null) {
				// Null, non-integer text such as "1.5", or a value outside int range returns
				// defaultValue.
				return Integer.valueOf(rawInt);
			}
		} catch (NumberFormatException e) {

		}
		return defaultValue;
	}

	public static final long toLong(String rawLong, long defaultValue) {
		try {
			if (rawLong != null) {
				// Follows the same rules as toInt, with long range.
				return Long.valueOf(rawLong);
			}
		} catch (NumberFormatException e) {

		}
		return defaultValue;
	}

}
