/*
 * Splits the raw string on semicolons and takes each field's text between the first "={" and the
 * last "}"; fields that are left out stay null.
 */
package com.quavetia.orange.tools;

import android.text.TextUtils;

/**
 * Alipay's result string, resultStatus={9000};memo={...};result={...}, read into its parts.
 */
public class Result {
    public String resultStatus;
    public String memo;
    public String result;

    public Result(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part);
            } else if (part.startsWith("memo")) {
                memo = valueOf(part);
            } else if (part.startsWith("result")) {
                result = valueOf(part);
            }
        }
    }

    private static String valueOf(String part) {
        int start = part.indexOf("={") + 2;
        int end = part.lastIndexOf("}");
        // For "memo={abc}", start is 6 and end is 9, giving "abc"; with no "={", start is 1 and
        // the value is empty.
        return start < 2 || end < start ? "" : part.substring(start, end);
    }
}
