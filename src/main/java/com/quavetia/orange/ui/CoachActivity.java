/*
 * Places a CoachListFragment into list_container of the coach layout, with an up button enabled.
 * State-loss commits allow the transaction even after state is saved.
 */
package com.quavetia.orange.ui;

import android.os.Bundle;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.fragments.CoachListFragment;

public class CoachActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_layout);
		setHomeAsUpEnable(true);
		showListFragment();
	}
	
	private void showListFragment() {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.list_container, new CoachListFragment())
				.commitAllowingStateLoss();
	}
}
