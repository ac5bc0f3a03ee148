/*
 * Opens a screen whose share button sends a plain-text recommendation, ending in the app's mobile
 * site address, through the system share chooser.
 */
package com.quavetia.orange.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.BaseActivity;
import com.quavetia.orange.util.Constants;

/**
 * Tells a friend about the app through the system's share chooser.
 */
public class MyTellFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tell_friend);
        setHomeAsUpEnable(true);
        setTitle("告诉朋友");
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "滑雪出行，推荐给你：" + Constants.MOBILE_URL);
                sendIntent.setType("text/plain");
                // The chooser asks the user to pick a sharing app each time instead of using a
                // remembered default.
                startActivity(Intent.createChooser(sendIntent, "请选择分享方式"));
            }
        });
    }
}
