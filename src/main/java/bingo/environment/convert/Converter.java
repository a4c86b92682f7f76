/*
 * Converts between strings and common value types: toObject parses trimmed text into numbers,
 * booleans, characters, big numbers and date types, and toString formats values back. Blank input
 * yields a default, which is zero or false for int, long, short, float, double and boolean, and
 * null otherwise. Date parsing is strict and must consume the whole string, and java.util.Date
 * targets try several patterns in turn.
 */
package bingo.environment.convert;

import bingo.environment.Messages;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public final class Converter {

	final static String DEFAULT_DATE = "yyyy-MM-dd";
	final static String DEFAULT_TIME = "HH:mm:ss";
	final static String DEFAULT_DATETIME = "yyyy-MM-dd HH:mm:ss";
	final static String DEFAULT_TIMESTAMP = "yyyy-MM-dd HH:mm:ss.SSS";
	final static String DEFAULT_RFC_DATE = "yyyy-MM-dd'T'HH:mm:ssZ";

	/**
	 * One formatter per thread, because SimpleDateFormat keeps mutable parse state and cannot be
	 * shared across threads.
	 */
	final static ThreadLocal<SimpleDateFormat> dateTimeFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat(DEFAULT_DATETIME));
	final static ThreadLocal<SimpleDateFormat> dateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat(DEFAULT_DATE));
	final static ThreadLocal<SimpleDateFormat> timeFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat(DEFAULT_TIME));

	public static Object toObject(Class<?> type, String string) {
		// String targets return the input before trimming, so whitespace and null pass through
		// untouched.
		if (String.class.equals(type)) return string;
		// Trimming happens here, so ' 42 ' parses as 42 for an int target.
		if (null == string || "".equals(string = string.trim())) return defaultValue(type);

		if (type == Integer.class || type == int.class) {
			return Integer.parseInt(string);
		} else if (type == Short.class || type == short.class) {
			return Short.parseShort(string);
		} else if (type == Long.class || type == long.class) {
			return Long.parseLong(string);
		} else if (type == Boolean.class || type == boolean.class) {
			// '1' and '0' are also accepted; anything else goes through parseBoolean, which is
			// true only for 'true' in any case, so 'yes' gives false.
			if ("1".equals(string)) return Boolean.TRUE;
			else if ("0".equals(string)) return Boolean.FALSE;
			return Boolean.parseBoolean(string);
		} else if (type == Float.class || type == float.class) {
			return Float.parseFloat(string);
		} else if (type == Double.class || type == double.class) {
			return Double.parseDouble(string);
		} else if ((type == Character.class || type == char.class) && string.length() == 1) {
			return string.charAt(0);
		} else if (type == Byte.class || type == byte.class) {
			// A 0x or 0X prefix parses as hex: '0x7F' gives 127, while '0xFF' exceeds the signed
			// byte range and throws NumberFormatException.
			if (string.startsWith("0x") || string.startsWith("0X"))
				return Byte.parseByte(string.substring(2), 16);
			else
				return Byte.parseByte(string);
		} else if (BigDecimal.class == type) {
			return new BigDecimal(string);
		} else if (BigInteger.class == type) {
			return new BigInteger(string);
		} else if (Time.class == type) {
			return toDate(Time.class, string, DEFAULT_TIME);
		} else if (Date.class == type) {
			return toDate(Date.class, string, DEFAULT_DATE);
		} else if (Timestamp.class == type) {
			return toDate(Timestamp.class, string, DEFAULT_TIMESTAMP);
		} else if (java.util.Date.class == type) {
			// Tries the date, datetime, RFC, time and timestamp patterns in that order, and the
			// first strict parse that uses the whole string wins. Text with both a date and a time
			// fails the date-only pattern because parsing stops before the time part, and then
			// matches the datetime pattern. Null is returned when none match.
			java.util.Date date = toDate(java.util.Date.class, string, DEFAULT_DATE);
			if (null == date) {
				date = toDate(java.util.Date.class, string, DEFAULT_DATETIME);
				if (null == date) {
					date = toDateByRfcFormat(string);
					if (null == date) {
						date = toDate(java.util.Date.class, string, DEFAULT_TIME);
						if (null == date) date = toDate(java.util.Date.class, string, DEFAULT_TIMESTAMP);
					}
				}
			}
			return date;
		}
		throw new IllegalArgumentException(Messages.format("unsupported type '{0}' convert from string", type.getName()));
	}

	public static String toString(Object value) {
		// Null becomes the empty string, which toObject maps back to the type default.
		if (null == value) return "";
		if (value instanceof String) return (String) value;
		if (value instanceof StringBuilder) return value.toString();
		// java.sql.Date and Time are checked before java.util.Date, which both extend, so they
		// keep their narrower formats; a Timestamp takes the java.util.Date branch and is printed
		// without milliseconds.
		if (value instanceof Date) {
			return dateFormat.get().format(value);
		} else if (value instanceof Time) {
			return timeFormat.get().format(value);
		} else if (value instanceof java.util.Date) {
			return dateTimeFormat.get().format(value);
		}
		return value.toString();
	}

	/**
	 * Only six primitive types get a value; char, byte and any non-primitive type get null.
	 */
	static Object defaultValue(Class<?> type) {
		if (int.class == type)
			return Integer.valueOf(0);
		else if (long.class == type)
			return Long.valueOf(0L);
		else if (float.class == type)
			return Float.valueOf(0F);
		else if (double.class == type)
			return Double.valueOf(0D);
		else if (boolean.class == type)
			return Boolean.FALSE;
		else if (short.class == type)
			return Short.valueOf((short) 0);
		return null;
	}

	/**
	 * Parses with a fresh, non-lenient formatter, and signals failure by returning null instead of
	 * throwing.
	 */
	static java.util.Date toDate(Class<? extends java.util.Date> type, String string, String format) {
		java.util.Date date = null;
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		ParsePosition pos = new ParsePosition(0);
		formatter.setLenient(false);
		date = formatter.parse(string, pos);
		// parse with a ParsePosition stops at the first character it cannot match without failing,
		// so any leftover text is rejected here.
		if (null != date && pos.getIndex() != string.length()) date = null;
		if (null != date) {
			// The result is rewrapped in the requested java.sql subtype using the same epoch
			// milliseconds.
			if (type.equals(Time.class)) return new Time(date.getTime());
			if (type.equals(Date.class)) return new Date(date.getTime());
			if (type.equals(Timestamp.class)) return new Timestamp(date.getTime());
		}
		return date;
	}

	static java.util.Date toDateByRfcFormat(String string) {
		StringBuffer sb = new StringBuffer(string);
		// Removes the colon from a trailing offset such as +08:00, leaving +0800, which is the
		// form the Z pattern reads.
		if (string.lastIndexOf(":") == string.length() - 3) sb.deleteCharAt(string.length() - 3);
		return toDate(java.util.Date.class, sb.toString(), DEFAULT_RFC_DATE);
	}

}
