/*
 * Shows a two-tab screen of waybill lists where tapping a tab swaps the fragment in list_container
 * and marks only that tab as selected. onCreate starts on the current-list tab, and each tap
 * builds a fresh fragment instance instead of reusing one.
 */
package com.quavetia.orange.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.BaseActivity;
import com.quavetia.orange.ui.fragments.WaybillAllListFragment;
import com.quavetia.orange.ui.fragments.WaybillListFragment;

public class MyWaybillActivity extends BaseActivity {
    @Bind(R.id.tv_current)
    TextView tv_current;
    @Bind(R.id.tv_all)
    TextView tv_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_waybill);
        // The fragment is shown before ButterKnife.bind, but tv_current is only touched after
        // bind, because the bound fields are null until then.
        showFragment(R.id.list_container, new WaybillListFragment());
        ButterKnife.bind(this);
        setHomeAsUpEnable(true);
        setTitle("我的订单");

        tv_current.setSelected(true);

    }

    @OnClick(R.id.tv_current)
    public void showCurrent(View view) {
        showFragment(R.id.list_container, new WaybillListFragment());
        resetView(view);
    }

    @OnClick(R.id.tv_all)
    public void showAll(View view) {
        showFragment(R.id.list_container, new WaybillAllListFragment());
        resetView(view);
    }

    /**
     * Selection follows identity: passing tv_all gives current=false and all=true, and a view that
     * is neither tab clears both.
     */
    private void resetView(View tab) {
        tv_current.setSelected(tab == tv_current);
        tv_all.setSelected(tab == tv_all);
    }
}
