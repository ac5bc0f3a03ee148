/*
 * Base class that adds a loading overlay to any layout set through setContentView. Subclasses call
 * onFinishLoading when data arrives, or onFinishLoadingError to show a message. Tapping the
 * overlay after an error shows the progress bar again and calls reloadData. By default, reloadData
 * goes to a fragment bound through onBindFragment.
 */
package com.quavetia.orange.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavetia.orange.R;

public  abstract class BaseLoadingActivity extends BaseActivity{

	private View loadingView;
	private ProgressBar progressBar;
	private TextView textView;
	private boolean isLoadingFail;

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		// Every layout passed here must contain a ViewStub with id loading_view; otherwise stub is
		// null and inflate throws.
		ViewStub stub = (ViewStub) findViewById(R.id.loading_view);
		loadingView = stub.inflate();
		loadingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps count only after an error, so tapping during a load in progress does not
				// start a second request.
				if(isLoadingFail){
					onRestartLoading();
					reloadData();
					isLoadingFail = false;
				}
			}
		});
		progressBar = (ProgressBar) loadingView.findViewById(R.id.progress);
		textView = (TextView) findViewById(R.id.textview);
	}
	
	OnReloadDataListener listener;
	
	protected void reloadData(){
		if(listener != null)
			listener.onReloadData();
	}	
	
	public interface OnReloadDataListener{
		void onReloadData();
	}

	/**
	 * Only fragments that implement OnReloadDataListener are kept, and a later one replaces the
	 * earlier listener.
	 */
	public void onBindFragment(Fragment fragment){
		if(fragment instanceof OnReloadDataListener){
			listener = (OnReloadDataListener)fragment;
		}
	}
	
	public void onFinishLoading(){
		if(loadingView.getVisibility() == View.VISIBLE)
			loadingView.setVisibility(View.GONE);
	}
	
	
	protected void onRestartLoading() {
		loadingView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		textView.setVisibility(View.GONE);
		
	}

	public void onFinishLoadingError(String msg){
		isLoadingFail = true;
		loadingView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		textView.setVisibility(View.VISIBLE);
		textView.setText(msg);
	}
	
}
