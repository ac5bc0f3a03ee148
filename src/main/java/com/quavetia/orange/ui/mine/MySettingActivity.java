/*
 * Runs the settings screen. A tap on check update asks the server for the newest version and
 * compares it with the installed one, and when the server's version is newer it offers the
 * download address in a dialog. Log out clears the login and closes the screen. Version strings
 * are compared number by number rather than as text.
 */
package com.quavetia.orange.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.app.AlertDialog;
import android.view.View;

import com.quavetia.orange.AppInfo;
import com.quavetia.orange.R;
import com.quavetia.orange.bean.UpdateBean;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.BaseActivity;
import com.quavetia.orange.util.ToastUtil;

/**
 * Settings: the update check and log out.
 */
public class MySettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        setHomeAsUpEnable(true);
        setTitle("设置");
        findViewById(R.id.check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        View logout = findViewById(R.id.logout);
        // Visibility is decided once, at creation, from the login state at that moment.
        logout.setVisibility(LoginModel.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginModel.getInstance().logout();
                ToastUtil.show(MySettingActivity.this, "已退出登录", true);
                finish();
            }
        });
    }

    private void checkUpdate() {
        ApiService.getSnowService().checkUpdate().enqueue(new LifecycleCallBack<UpdateBean>(this) {
            @Override
            public void onSuccess(final UpdateBean update) {
                // A missing newversion, or one that is not newer than AppInfo.appVersion, counts
                // as up to date.
                if (update.newversion == null || compareVersion(update.newversion, AppInfo.appVersion) <= 0) {
                    ToastUtil.show(MySettingActivity.this, "已是最新版本", true);
                    return;
                }
                new AlertDialog.Builder(MySettingActivity.this)
                        .setTitle("发现新版本 " + update.newversion)
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The download address is handed to whichever app opens it, such
                                // as a browser.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.newurl)));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            @Override
            public void onFail(ResponseError error) {
                ToastUtil.show(MySettingActivity.this, error.getMsg(), true);
            }
        });
    }

    /**
     * Compares dotted versions part by part, e.g. 1.10 is newer than 1.9.
     */
    static int compareVersion(String a, String b) {
        // split takes a regular expression, so the dot is escaped; an unescaped dot would match
        // every character.
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        // The shorter version is padded with zeros, so "1.2" and "1.2.0" compare equal.
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                // Example: for "1.10" against "1.9", the first parts 1 and 1 match, then 10 > 9
                // gives 1; a plain string comparison would give the opposite.
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // trim lets a part such as " 3" count as 3.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A part that is not a number, such as "2b", counts as 0.
            return 0;
        }
    }
}
