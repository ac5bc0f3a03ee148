package com.quavetia.orange.ui;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.quavetia.orange.bus.BusProvider;

/**
 * Base of every screen: the up arrow goes back, fragments replace each other in a container, and
 * the screen is registered on the bus while it is shown.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private boolean visible;

    public void setHomeAsUpEnable(boolean enable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enable);
        }
    }

    public void showFragment(int containerId, Fragment fragment) {
        // Allows a commit after state is saved instead of throwing; such a change can be lost on
        // restore.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        // Paired with onPause, since Otto throws on a double register or unregister; subscribers
        // get events only while resumed.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts exactly like back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
