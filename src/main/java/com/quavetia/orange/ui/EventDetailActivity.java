/*
 * Loads one event by the id in the intent and fills the gallery and text views from the response.
 * On failure it shows the server message in the loading overlay, and tapping that overlay calls
 * loadData again. Submit opens an EventOrderFragment on the back stack, with the loaded event and
 * the intent's time value. The gallery is resumed and paused together with the activity.
 */
package com.quavetia.orange.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Event;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.fragments.EventOrderFragment;
import com.quavetia.orange.ui.view.OrangeGallery;

public class EventDetailActivity extends BaseLoadingActivity {

	@Bind(R.id.orange_gallery)
	OrangeGallery orangeGallery;
	@Bind(R.id.title)
	TextView titleView;
	@Bind(R.id.submit)
	TextView submitView;
	@Bind(R.id.time)
	TextView timeView;
	@Bind(R.id.address)
	TextView addressView;
	@Bind(R.id.host)
	TextView hostView;
	@Bind(R.id.desc)
	TextView descView;
	@Bind(R.id.fee)
	TextView feeView;

	String id;
	Event mEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHomeAsUpEnable(true);
		// setContentView must run before ButterKnife.bind, since the overridden version also
		// inflates the loading overlay that the layout provides.
		setContentView(R.layout.activity_event_detail);
		ButterKnife.bind(this);
		id = getIntent().getStringExtra("id");
		setHomeAsUpEnable(true);
		loadData();
	}

	private void loadData() {
		ApiService.getEventService().getEventDetail(id).enqueue(new LifecycleCallBack<Event>(this){

			@Override
			public void onSuccess(Event data) {
				mEvent = data;
				// The intent id is written onto the event because this object is passed on to the
				// order fragment.
				mEvent.id = id;
				setTitle(data.title);
				// The gallery gets the base url joined directly to the image path, so url must
				// already end with any separator it needs.
				orangeGallery.setImages(data.url + data.img);
				titleView.setText(data.title);
				timeView.setText(data.date);
				addressView.setText(data.addr);
				hostView.setText(data.sponsor);
				descView.setText(data.desc);
				feeView.setText(data.pricedesc);
				// A null or empty list marks the event full: submit is disabled and shows a full
				// label instead.
				if(data.list == null || data.list.isEmpty()){
					submitView.setEnabled(false);
					submitView.setText("已报满");
				}
				onFinishLoading();
			}

			@Override
			public void onFail(ResponseError responseError) {
				// Shows the server message in the loading view; tapping it loads again.
				onFinishLoadingError(responseError.msg);
			}
		});
	}

	@Override
	protected void reloadData() {
		loadData();
	}

	@OnClick(R.id.submit)
	public void onSubmit(){
		// mEvent is null until onSuccess runs, so a submit before loading ends hands a null event
		// to the fragment.
		EventOrderFragment fragment  = new EventOrderFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("event", mEvent);
		// Without a time extra, as when the activity is started other than through start, the
		// fragment receives 0.
		bundle.putLong("time", getIntent().getLongExtra("time", 0));
		fragment.setArguments(bundle);
		getSupportFragmentManager()  
		.beginTransaction()
		.replace(R.id.orderlayout, fragment)
		.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
		.addToBackStack(null)
		.commitAllowingStateLoss();
	}


	@Override
	protected void onResume() {
		super.onResume();
		orangeGallery.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		orangeGallery.onPause();
	}
	
	public static void start(Context context, String id, long time){
		Intent intent = new Intent(context, EventDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("time", time);
		context.startActivity(intent);
	}
	
}
