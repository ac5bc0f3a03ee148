/*
 * Hosts BuyTicketFragment in the shared single-container layout, titled for choosing a ski resort,
 * with an up button.
 */
package com.quavetia.orange.ui;

import android.os.Bundle;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.fragments.BuyTicketFragment;

public class BuyTicketActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_with_fragment);
		showListFragment();
		
		setTitle("选择滑雪场");
		setHomeAsUpEnable(true);
	}
	
	private void showListFragment() {
		showFragment(R.id.container, new BuyTicketFragment());
	}

	
}
