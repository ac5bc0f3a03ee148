/*
 * Sets up the drawer toggle on the action bar and puts the home and drawer fragments into their
 * containers on first creation; the toggle then drives the up button.
 */
package com.quavetia.orange.ui;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.fragments.MainFragment;
import com.quavetia.orange.ui.fragments.NavigationDrawerFragment;

/**
 * The launcher: the home as content and the drawer with the account's entries.
 */
public class MainActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(drawerToggle);
        setHomeAsUpEnable(true);
        // After a restore the fragment manager re-creates the fragments itself, so new ones are
        // made only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(R.id.container, new MainFragment());
            showFragment(R.id.navigation_drawer, new NavigationDrawerFragment());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate's state restore makes the toggle's icon match whether the drawer
        // is open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance, so the home button opens or closes the drawer instead
        // of reaching BaseActivity's back handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
