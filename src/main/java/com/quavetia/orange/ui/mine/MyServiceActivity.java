/*
 * Opens a service-center screen with two rows, feedback and the notice page; each row starts the
 * shared web screen on an address taken from Constants.
 */
package com.quavetia.orange.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.BaseActivity;
import com.quavetia.orange.ui.BaseWebActivity;
import com.quavetia.orange.util.Constants;

/**
 * The service pages of the mobile site: feedback and the user agreement.
 */
public class MyServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        setHomeAsUpEnable(true);
        setTitle("服务中心");
        findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new web screen from this activity; the two rows differ only in
                // the address they pass.
                BaseWebActivity.start(MyServiceActivity.this, Constants.FEED_BACK_URL, 1);
            }
        });
        findViewById(R.id.notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebActivity.start(MyServiceActivity.this, Constants.NOTICE, 1);
            }
        });
    }
}
