/*
 * Picks HotelDetailFragment or ApartmentDetailFragment from the intent's from extra and hands it
 * all the intent extras as arguments. start builds that intent: from, plus id, resortid, checkin
 * and checkout.
 */
package com.quavetia.orange.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.fragments.ApartmentDetailFragment;
import com.quavetia.orange.ui.fragments.HotelDetailFragment;

public class HotelDetailActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_with_fragment);
		setHomeAsUpEnable(true);
		// Only the exact string hotel picks the hotel fragment, and any other value, null
		// included, gets the apartment fragment.
		if("hotel".equals(getIntent().getStringExtra("from")))
			showFragmentWithExtras(new HotelDetailFragment());
		else
			showFragmentWithExtras(new ApartmentDetailFragment());
	}


	private void showFragmentWithExtras(Fragment fragment) {
		// The fragment gets the whole extras bundle, from included, so its argument keys must
		// match those written in start.
		fragment.setArguments(getIntent().getExtras());
		showFragment(R.id.container, fragment);
	}
	
	/**
	 * Keys here must match what the detail fragments read, and resortId is stored under resortid
	 * in lower case.
	 */
	public static void start(Context context, String from,  String id, String resortId,long checkin, long checkout){
		Intent intent = new Intent(context, HotelDetailActivity.class);
		intent.putExtra("from", from);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("resortid", resortId);
		bundle.putLong("checkin", checkin);
		bundle.putLong("checkout", checkout);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
