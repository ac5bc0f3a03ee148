/*
 * Shows HotelStartFragment first in the shared container. That fragment, or other code, calls
 * showHotelFragment to replace it with a HotelFragment for a chosen id and stay.
 */
package com.quavetia.orange.ui;

import android.os.Bundle;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.fragments.HotelFragment;
import com.quavetia.orange.ui.fragments.HotelStartFragment;

public class HotelActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_with_fragment);
		showStartFragment();
		setHomeAsUpEnable(true);
	}
	
	private void showStartFragment() {
		getSupportFragmentManager().beginTransaction().replace(R.id.container, new HotelStartFragment()).commitAllowingStateLoss();
	}

	/**
	 * The check-in and check-out values pass through unchanged as longs, and no back-stack entry
	 * is added, so back leaves the activity instead of returning to the start fragment.
	 */
	public void showHotelFragment(String id, long checkin, long checkout){
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putLong("checkin", checkin);
		bundle.putLong("checkout", checkout);
		HotelFragment fragment = new HotelFragment();
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
	}

}
