/*
 * Loading-screen activity that sets no layout and loads no data itself.
 */
package com.quavetia.orange.ui;

import android.os.Bundle;

public class CoachDetailActivity extends BaseLoadingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}
	
}
