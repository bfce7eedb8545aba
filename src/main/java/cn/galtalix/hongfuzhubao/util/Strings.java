/*
 * Static helpers for text. They turn values into strings, join lists, copy readers, and mask ID
 * cards and names. They also check mobile numbers and format second-based timestamps. The filter
 * builders append "key:value," pieces to a query string, reading the indexes or values from a
 * RangeBar or a multi-state toggle. toStringOrDefault dispatches streams, readers, arrays and
 * collections back through readStream, readReader, joinArray and join, so nested arrays and
 * collections are joined recursively with ", ".
 */
package cn.galtalix.hongfuzhubao.util;

import cn.galtalix.hongfuzhubao.core.WoMultiStateToggleButton;

import com.appyvet.rangebar.RangeBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Strings {
    public static <T> String join(String string, Collection<T> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }

        Iterator<T> iterator = items.iterator();
        // The first item is always written, even when blank, while later blank items are skipped,
        // so join(",", [null, "a", " ", "b"]) yields ",a,b".
        StringBuilder builder = new StringBuilder(toStringOrEmpty(iterator.next()));
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (isNotBlank(item)) {
                builder.append(string).append(toStringOrEmpty(item));
            }
        }
        return builder.toString();
    }

    /**
     * Copies in 4096-char chunks until read returns -1 and returns the total number of chars;
     * neither side is closed, and an IOException is rethrown wrapped in a RuntimeException.
     */
    public static long copy(Reader from, Writer to) throws RuntimeException {
        try {
            char[] buffer = new char[4096];
            long count = 0;

            for (int n; (n = from.read(buffer)) != -1; ) {
                to.write(buffer, 0, n);
                count += n;
            }
            return count;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 脱敏处理，保留前 3 位和后 4 位
     *
     * @param string 原字符串
     * @return 脱敏后字符串
     */
    public static String maskIdCard(String string) {
        // An 18-char value gives first 3 + "****" + last 4 = 11 chars. Null or empty gives "*",
        // and 1–6 chars give the first char plus "*".
        if (string == null || string.length() == 0) {
            return "*";
        }
        if (string.length() <= 6 && string.length() > 0) {
            return String.format("%s*", string.substring(0, 1));
        }
        return String.format("%s****%s", string.substring(0, 3),
                string.substring(string.length() - 4));
    }

    /**
     * 脱敏处理，保留首尾各 1 位
     *
     * @param string 原字符串
     * @return 脱敏后字符串
     */
    public static String maskName(String string) {
        // For example, a three-char name keeps the first and last char around a single star ("ABC"
        // gives "A*C"), while one or two chars give the first char plus "*".
        if (string == null || string.length() == 0) {
            return "*";
        }
        if (string.length() <= 2 && string.length() > 0) {
            return String.format("%s*", string.substring(0, 1));
        }
        return String.format("%s*%s", string.substring(0, 1),
                string.substring(string.length() - 1));
    }

    public static String toStringOrEmpty(Object item) {
        return toStringOrDefault(item, "");
    }

    /**
     * 手机号码校验
     *
     * @param mobiles 手机号
     * @return true - 手机号格式正确，false - 手机号格式错误
     */
    public static boolean isMobileNumber(String mobiles) {

        // Accepts an optional 0, 86 or 17951 prefix, then one of the listed three-digit carrier
        // prefixes, then exactly 8 digits, so "13812345678" and "8613812345678" both match.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    @SafeVarargs
    public static <T> String joinArray(String string, T... items) {
        return join(string, Arrays.asList(items));
    }

    public static String readStream(InputStream stream) {
        StringWriter writer = new StringWriter();
        // InputStreamReader without a charset decodes with the platform default; the stream is
        // read to its end and left open.
        copyChars(new InputStreamReader(stream), writer);
        return writer.toString();
    }

    public static String readReader(Reader reader) {
        StringWriter writer = new StringWriter();
        copyChars(reader, writer);
        return writer.toString();
    }

    public static int copyChars(Reader from, Writer to) {
        final long count = copy(from, to);
        // Counts above Integer.MAX_VALUE are reported as -1 rather than truncated.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static String toStringOrDefault(Object object, String defaultString) {
        if (object != null) {
            // Streams and readers are consumed when read, so converting one a second time gives
            // only what remains in it.
            if (object instanceof InputStream) {
                return readStream((InputStream) object);
            } else if (object instanceof Reader) {
                return readReader((Reader) object);
            } else if (object instanceof Object[]) {
                return joinArray(", ", (Object[]) object);
            } else if (object instanceof Collection) {
                return join(", ", ((Collection<?>) object));
            } else {
                return object.toString();
            }
        } else {
            return defaultString;
        }
    }

    public static boolean isNotBlank(Object obj) {
        // Whitespace-only text counts as blank; for a stream or reader this check reads it.
        return toStringOrEmpty(obj).trim().length() != 0;
    }

    public static String capitalize(String str) {
        String s = toStringOrEmpty(str);
        // Only the first char is upper-cased, so "hello" becomes "Hello"; null gives "".
        if (s.length() >= 2) {
            s = s.substring(0, 1).toUpperCase() + s.substring(1);
        } else if (s.length() >= 1) {
            s = s.toUpperCase();
        }
        return s;
    }

    public static String formatDate(int timestamp) {
        // The int is taken as seconds since the epoch and shown as a date only.
        return formatTimestamp(Integer.toString(timestamp), "yyyy-MM-dd");
    }

    public static String formatTimestamp(String timestamp, String format) {
        // The literal text "null" is treated like a missing value and yields "".
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }

        String template;
        if (format == null || format.isEmpty()) {
            template = "yyyy-MM-dd HH:mm:ss";
        } else {
            template = format;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(template);
        // 秒级时间戳补齐为毫秒
        return sdf.format(new Date(Long.valueOf(timestamp + "000")));
    }

    public static String buildSelectFilter(String source, WoMultiStateToggleButton toggleButton, String key, String separator) {
        String result = source;
        ArrayList selectTexts = toggleButton.getSelectTexts();

        String version = "";
        for (int i = 0; i < selectTexts.size(); i++) {
            // Each selected text is followed by the separator, and only the final character is
            // later dropped. With a one-char separator such as "|", ["a","b"] gives "key:a|b,";
            // with no selection nothing is appended.
            version += selectTexts.get(i) + separator;
        }

        if (version.length() >= 1) {
            result += key + ":" + version.substring(0, version.length() - 1) + ",";
        }

        return result;
    }

    /**
     * 构建 from 和 to 过滤条件
     *
     * @param source   源查询条件
     * @param labels   显示文本数组
     * @param fields   数据值数组
     * @param bar      滑块选择条件
     * @param fieldKey from 和 to 字段键
     * @return 拼接后结果
     */
    public static String appendRangeFilter(String source, CharSequence[] labels, CharSequence[] fields, RangeBar bar, String fieldKey) {
        String result = source;
        // Pin values are used as indexes into fields, so both arrays must be as long as the bar
        // has ticks.
        int leftPinIndex = Integer.valueOf(bar.getLeftPinValue());
        int rightPinIndex = Integer.valueOf(bar.getRightPinValue());

        if (rightPinIndex == leftPinIndex && leftPinIndex == 0) {
            result += fieldKey + "__lte:" + fields[leftPinIndex] + ",";
        } else if (rightPinIndex == leftPinIndex && rightPinIndex == labels.length - 1) {
            result += fieldKey + "__gte:" + fields[rightPinIndex] + ",";
        }

        // With 5 labels and pins at 1 and 3 this adds "key__gte:f1,key__lte:f3,"; pins at 0 and 4
        // cover the full range and add nothing.
        if (labels.length > 0 && leftPinIndex > 0) {
            result += fieldKey + "__gte:" + fields[leftPinIndex] + ",";
        }

        if (labels.length > 0 && rightPinIndex < labels.length - 1) {
            result += fieldKey + "__lte:" + fields[rightPinIndex] + ",";
        }

        return result;
    }

    /**
     * 构建 from 和 to 过滤条件
     *
     * @param source    源查询条件
     * @param labels    显示文本数组
     * @param fields    数据值数组
     * @param bar       滑块选择条件
     * @param fieldKey1 from 和 to 字段键
     * @param fieldKey2 另外追加 lte 条件的字段键
     * @return 拼接后结果
     */
    public static String appendRangeFilterWithAlt(String source, CharSequence[] labels, CharSequence[] fields, RangeBar bar, String fieldKey1, String fieldKey2) {
        String result = source;
        int leftPinIndex = Integer.valueOf(bar.getLeftPinValue());
        int rightPinIndex = Integer.valueOf(bar.getRightPinValue());

        // The lower bound is keyed on fieldKey1 and the upper bound on both keys, so pins at 1 and
        // 3 of 5 add "k1__gte:f1,k2__lte:f3,k1__lte:f3,".
        if (rightPinIndex == leftPinIndex && leftPinIndex == 0) {
            result += fieldKey2 + "__lte:" + fields[leftPinIndex] + ",";
        } else if (rightPinIndex == leftPinIndex && rightPinIndex == labels.length - 1) {
            result += fieldKey1 + "__gte:" + fields[rightPinIndex] + ",";
        }

        if (labels.length > 0 && leftPinIndex > 0) {
            result += fieldKey1 + "__gte:" + fields[leftPinIndex] + ",";
        }

        if (labels.length > 0 && rightPinIndex < labels.length - 1) {
            result += fieldKey2 + "__lte:" + fields[rightPinIndex] + ",";
            result += fieldKey1 + "__lte:" + fields[rightPinIndex] + ",";
        }

        return result;
    }

    /**
     * 根据滑块坐标，构建 from 和 to 过滤条件
     *
     * @param source    源查询条件
     * @param bar       滑块选择条件
     * @param fieldKey  from 和 to 字段键
     * @param fieldKey2 另外追加 lte 条件的字段键
     * @return 拼接后结果
     */
    public static String appendBarFilter(String source, RangeBar bar, String fieldKey, String fieldKey2) {
        String result = source;

        // Unlike the index-based builders, this compares raw pin values with the bar's tick start
        // and end and writes the values themselves. For example, ticks 0..100 with pins 20..80 add
        // "key__gte:20,key2__lte:80,key__lte:80,".
        if (Integer.valueOf(bar.getLeftPinValue()).equals(Integer.valueOf(bar.getRightPinValue()))
                && Integer.valueOf(bar.getLeftPinValue()) == bar.getTickStart()) {
            result += fieldKey2 + "__lte:" + bar.getLeftPinValue() + ",";
        } else if (Integer.valueOf(bar.getLeftPinValue()).equals(Integer.valueOf(bar.getRightPinValue()))
                && Integer.valueOf(bar.getRightPinValue()) == bar.getTickEnd()) {
            result += fieldKey + "__gte:" + bar.getRightPinValue() + ",";
        }

        if (Integer.valueOf(bar.getLeftPinValue()) != bar.getTickStart()) {
            result += fieldKey + "__gte:" + bar.getLeftPinValue() + ",";
        }

        if (Integer.valueOf(bar.getRightPinValue()) != bar.getTickEnd()) {
            result += fieldKey2 + "__lte:" + bar.getRightPinValue() + ",";
            result += fieldKey + "__lte:" + bar.getRightPinValue() + ",";
        }

        return result;
    }

    /**
     * 拼接滑块所在区间
     *
     * @param source    源查询条件
     * @param labels    显示文本数组
     * @param bar       滑块选择条件
     * @param fieldKey  字段键
     * @param separator 区间分隔符
     * @return 拼接后结果
     */
    public static String appendSelectedRange(String source, CharSequence[] labels, RangeBar bar, String fieldKey, String separator) {
        String result = source;

        // Appends only when the range is narrowed from the full label list; the joined text starts
        // with the separator, so labels A,B,C,D with pins 1..2 and "|" add "key:|B|C,".
        if (labels.length > 0 && (Integer.valueOf(bar.getLeftPinValue()) > 0 || Integer.valueOf(bar.getRightPinValue()) < labels.length - 1)) {
            result += fieldKey + ":" + joinSelectedRange(labels, bar, separator) + ",";
        }

        return result;
    }

    /**
     * 拼接滑块左右之间的选项文本
     *
     * @param textList  选项文本数组
     * @param bar       滑块选择条件
     * @param separator 分隔符
     * @return 拼接后滑块左右文本
     */
    public static String joinSelectedRange(CharSequence[] textList, RangeBar bar, String separator) {
        String text = "";
        for (int i = 0; i < textList.length; i++) {
            // Both pin indexes are inclusive bounds.
            if (i >= Integer.valueOf(bar.getLeftPinValue())
                    && i <= Integer.valueOf(bar.getRightPinValue())) {
                text += separator + textList[i];
            }
        }
        return text;

    }

    /**
     * 相对时间
     */
    public static String formatRelativeTime(long crateTime) {
        // crateTime is in seconds; the local midnight of today is built from the current year,
        // month and day, so these bands follow calendar days, not the last 24 hours.
        Date now = new Date(crateTime * 1000);
        Date current = new Date();

        Date today = new Date(current.getYear(), current.getMonth(), current.getDate());
        long todayTimestamp = today.getTime() / 1000;

        // Strictly greater: a time at or after midnight minus 24 hours gives 昨天, the day before
        // that gives 前天, and anything earlier shows month and day.
        if (crateTime > todayTimestamp) {
            return new SimpleDateFormat("HH:mm").format(now);
        } else if (crateTime > todayTimestamp - 3600 * 24) {
            return "昨天";
        } else if (crateTime > todayTimestamp - 3600 * 24 * 2) {
            return "前天";
        } else {
            return new SimpleDateFormat("MM月dd日").format(now);
        }
    }

}
