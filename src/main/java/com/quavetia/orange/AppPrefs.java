/*
 * Persists app session data as key-value preferences through SPUtil: a time offset, the logged-in
 * user, an index object and a pay-info string. User and Index are stored as Gson JSON strings and
 * parsed back on each read, so every get builds a fresh object rather than returning a cached one.
 */
package com.quavetia.orange;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavetia.orange.bean.Index;
import com.quavetia.orange.bean.User;
import com.quavetia.orange.util.SPUtil;

public class AppPrefs {
    private static final String SP_TIME_OFFSET = "sp_time_offset";
    private static final String SP_USER = "sp_user";
    private static final String SP_INDEX = "sp_index";
    private static final String SP_PAY_INFO = "sp_pay_info";

    /**
     * Returns 0 when no offset has been saved.
     */
    public static long getTimeOffset() {
        return SPUtil.getLong(SP_TIME_OFFSET, 0);
    }

    public static void saveTimeOffset(long timeOffset) {
        SPUtil.save(SP_TIME_OFFSET, timeOffset);
    }

    public static void saveUser(User user) {
        // Passing null clears the stored user, so a later getUser sees the empty default and
        // returns null.
        if (user == null) {
            SPUtil.remove(SP_USER);
            return;
        }
        String json = new Gson().toJson(user);
        SPUtil.save(SP_USER, json);
    }

    public static User getUser() {
        String json = SPUtil.getString(SP_USER, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
    }

    public static void saveIndex(Index index) {
        String json = new Gson().toJson(index);
        SPUtil.save(SP_INDEX, json);
    }

    public static Index getIndex() {
        String json = SPUtil.getString(SP_INDEX, "");
        Index index = null;
        // Unparseable JSON is removed from storage, so later calls return null straight away
        // instead of failing on the same text again.
        if (!TextUtils.isEmpty(json)) try {
            index = new Gson().fromJson(json, Index.class);
        } catch (Exception e) {
            e.printStackTrace();
            SPUtil.remove(SP_INDEX);
        }
        return index;
    }

    public static void savePayInfo(String payInfo) {
        SPUtil.save(SP_PAY_INFO, payInfo);
    }

    public static String getPayInfo() {
        return SPUtil.getString(SP_PAY_INFO, "");
    }
}
