/*
 * Tests whether a string parses as JSON with Gson's JsonParser.
 */
package com.zw.base.utils;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {

    /**
     * 判断字符串是否为合法的json
     */
    public static boolean isJSONValid(String content) {
        try {
            // Only whether parsing succeeds matters; the parsed tree is thrown away.
            JsonParser.parseString(content);
            return true;
        } catch (JsonSyntaxException e) {
            // A syntax error from the parser is reported as false instead of being thrown.
            return false;
        }
    }
}
