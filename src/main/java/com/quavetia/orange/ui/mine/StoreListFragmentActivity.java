/*
 * Hosts a StoreListFragment in a plain fragment container. The launching intent's extras become
 * the fragment's arguments, so the fragment sees the same keys the caller sent.
 */
package com.quavetia.orange.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.BaseActivity;
import com.quavetia.orange.ui.fragments.StoreListFragment;

public class StoreListFragmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        setHomeAsUpEnable(true);
        showFragmentWithExtras(new StoreListFragment());
    }

    private void showFragmentWithExtras(Fragment fragment) {
        // Arguments must be set before the fragment is shown. With no extras, getExtras returns
        // null and the fragment gets no arguments.
        fragment.setArguments(getIntent().getExtras());
        showFragment(R.id.container, fragment);
    }
}
