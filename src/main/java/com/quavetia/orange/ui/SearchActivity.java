/*
 * Picks one search fragment from the type extra and hands it every extra of the launching intent
 * as its arguments, so fields such as id, checkin and checkout reach the fragment unchanged.
 */
package com.quavetia.orange.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.fragments.HotelSearchFragment;
import com.quavetia.orange.ui.fragments.LocationSearchFragment;
import com.quavetia.orange.ui.fragments.SearchSkiFragment;

/**
 * Search screen: type 1 searches hotels and apartments, type 2 picks a destination for a result,
 * no type searches ski fields.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        setHomeAsUpEnable(true);
        Fragment fragment;
        // A missing type reads as 0 and so falls through to the ski search.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            fragment = new HotelSearchFragment();
        } else if (type == 2) {
            fragment = new LocationSearchFragment();
        } else {
            fragment = new SearchSkiFragment();
        }
        // getExtras gives null when the intent carries no extras, and the fragment then gets null
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        showFragment(R.id.container, fragment);
    }

    /**
     * Only the hotel search has a starter here; checkin and checkout are passed as given, with no
     * unit conversion.
     */
    public static void startHotelSearch(Context context, String id, long checkin, long checkout) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", id);
        intent.putExtra("checkin", checkin);
        intent.putExtra("checkout", checkout);
        context.startActivity(intent);
    }
}
