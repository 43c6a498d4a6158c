/*
 * One static map through which pages pass values to each other by key.
 */
package org.vv.business;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面间共享的数据
 */
public class Commons {
    public static Map<String, Object> map = new HashMap<String, Object>();
}
