/*
 * Shows the ski-event list by replacing list_container with an EventListFragment, under a fixed
 * title and an up button.
 */
package com.quavetia.orange.ui;

import android.os.Bundle;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.fragments.EventListFragment;

public class EventActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_layout);
		setHomeAsUpEnable(true);
		setTitle("滑雪活动");	
		showListFragment();
	}

	private void showListFragment() {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.list_container, new EventListFragment())
				.commitAllowingStateLoss();
	}
}
