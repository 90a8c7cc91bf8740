/*
 * Converts Chinese characters to toneless lowercase pinyin or its initials through pinyin4j,
 * leaving characters up to 128 as they are. All three methods write into one static StringBuffer,
 * clearing it first and returning a String copy.
 */
package com.jalrotro.cash.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtil {

    /**
     * Public and shared by every call; each method resets its length to 0 before use.
     */
    public static StringBuffer buffer = new StringBuffer();

    /**
     * 把字符串中的汉字转换成拼音首字母，英文字符不变
     * @param chs 汉字
     * @return 拼音首字母
     */
    public static String toFirstLetters(String chs) {
        buffer.setLength(0);
        char[] cs = chs.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < cs.length; i++) {
            // Only characters above 128 go to pinyin4j. If the lookup throws, including a null
            // result indexed with [0], the character is left out, so "中a" gives "za".
            if (cs[i] > 128) {
                try {
                    buffer.append(PinyinHelper.toHanyuPinyinStringArray(cs[i], defaultFormat)[0].charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                buffer.append(cs[i]);
            }
        }
        return buffer.toString();
    }
    /**
     * 从字符串中获取第一个汉字或英文的首字母,
     * 如果是英文，则直接返回
     */
    public static String getFirstLetter(String chs) {
        buffer.setLength(0);
        // An empty string makes charAt throw. A character with no pinyin gets null from the
        // default-format overload and is appended as it is.
        char ch = chs.charAt(0);
        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(ch);
        if (pinyinArray != null) {
            buffer.append(pinyinArray[0].charAt(0));
        }else{
            buffer.append(ch);
        }
        return buffer.toString();
    }

    /**
     * 获取字符串拼音，英文不变
     */
    public static String toPinyin(String chs) {
        buffer.setLength(0);
        char[] cs = chs.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] > 128) {
                try {
                    // Appends the whole first reading, so "中a" gives "zhonga".
                    buffer.append(PinyinHelper.toHanyuPinyinStringArray(cs[i], defaultFormat)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                buffer.append(cs[i]);
            }
        }
        return buffer.toString();
    }
}
