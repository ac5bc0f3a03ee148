/*
 * Shows the user's collection kinds, each of which opens StoreListFragmentActivity with its kind
 * number, and refreshes the count for each kind from the store service whenever the screen comes
 * back into view. KIND_IDS, KIND_NAMES and the four count fields are matched by index, so their
 * order must agree.
 */
package com.quavetia.orange.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.StoreCount;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.BaseActivity;
import com.quavetia.orange.util.ToastUtil;

/**
 * The user's collections by kind (1 hotels, 2 apartments, 3 ski fields, 4 coaches) with their
 * counts; a kind opens its list.
 */
public class MyStoreActivity extends BaseActivity {
    /**
     * The view at index i stands for kind i + 1 in the extra passed on a tap.
     */
    private static final int[] KIND_IDS = {R.id.store_hotel, R.id.store_apartment, R.id.store_field, R.id.store_coach};
    private static final String[] KIND_NAMES = {"酒店收藏", "公寓收藏", "雪场收藏", "教练收藏"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        setHomeAsUpEnable(true);
        setTitle("我的收藏");
        for (int i = 0; i < KIND_IDS.length; i++) {
            // Copied into a final local so that each listener keeps its own kind number.
            final int type = i + 1;
            findViewById(KIND_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MyStoreActivity.this, StoreListFragmentActivity.class).putExtra("type", type));
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched in onResume rather than onCreate, so counts changed on the list screens show
        // when the user returns.
        ApiService.getStoreService().getStoreCount().enqueue(new LifecycleCallBack<StoreCount>(this) {
            @Override
            public void onSuccess(StoreCount count) {
                // first to fourth line up with KIND_IDS by index, and a null count is shown as
                // "0", e.g. "酒店收藏 (0)".
                String[] counts = {count.list.first, count.list.second, count.list.third, count.list.fourth};
                for (int i = 0; i < KIND_IDS.length; i++) {
                    ((TextView) findViewById(KIND_IDS[i])).setText(KIND_NAMES[i] + " (" + (counts[i] == null ? "0" : counts[i]) + ")");
                }
            }

            @Override
            public void onFail(ResponseError error) {
                ToastUtil.show(MyStoreActivity.this, error.getMsg(), true);
            }
        });
    }
}
