/*
 * Script helpers: isCN tests whether the default locale's country is mainland China; toLong
 * converts Simplified text to Traditional through jpinyin.
 */
package org.vv.business;

import java.util.Locale;

import com.github.stuxuhai.jpinyin.ChineseHelper;

/**
 * 简繁转换
 */
public class ChineseCode {
    /**
     * 系统地区是否为中国大陆
     */
    public static boolean isCN() {
        return "CN".equals(Locale.getDefault().getCountry());
    }

    /**
     * 简体转繁体
     */
    public static String toLong(String s) {
        return ChineseHelper.convertToTraditionalChinese(s);
    }
}
