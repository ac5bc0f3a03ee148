/*
 * Keeps the signed-in User as a process-wide singleton, loading it lazily from AppPrefs and
 * writing changes back there. Being logged in means a User could be loaded, and startLogin opens
 * LoginActivity.
 */
package com.quavetia.orange.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quavetia.orange.AppPrefs;
import com.quavetia.orange.bean.User;
import com.quavetia.orange.ui.LoginActivity;

public class LoginModel {

    private static LoginModel instance = new LoginModel();

    public static LoginModel getInstance() {
        return instance;
    }

    private User user;

    private LoginModel() {
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    public void saveUser(User user) {
        AppPrefs.saveUser(user);
    }

    /**
     * Reads AppPrefs only while the cache is empty, so a null result is tried again on the next
     * call.
     */
    public User getUser() {
        if (user == null) {
            user = AppPrefs.getUser();
        }
        return user;
    }

    public void logout() {
        user = null;
        AppPrefs.saveUser(null);
    }

    public void updateToken(String token) {
        // isLogin() runs first and fills the cached user, so user is non-null when its token is
        // read. An unchanged token skips the write.
        if (isLogin() && !TextUtils.equals(user.token, token)) {
            user.token = token;
            saveUser(user);
        }
    }

    public void startLogin(Activity activity, boolean clearTask) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK. With clearTask, the
        // existing activities in the task are finished, so LoginActivity becomes the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }

}
