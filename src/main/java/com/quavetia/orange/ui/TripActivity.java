/*
 * Shows a trip list screen with a date header and two sort toggles, one for price and one for
 * distance. onCreate puts a TripListFragment in the list container and sets the header to
 * tomorrow's date. Clicking the choose view opens a single-date picker window, and the activity
 * later updates the header when a DateEvent arrives on the Otto bus. Each sort click updates the
 * shared orderby code, recolours the up and down arrows to match, and posts a TripEvent carrying
 * that code. ButterKnife.bind must run before the bound views and colours are used.
 */
package com.quavetia.orange.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bus.BusProvider;
import com.quavetia.orange.bus.events.DateEvent;
import com.quavetia.orange.bus.events.TripEvent;
import com.quavetia.orange.ui.fragments.TripListFragment;
import com.quavetia.orange.ui.window.ChooseDateWindow;
import com.quavetia.orange.util.DateUtil;
import com.squareup.otto.Subscribe;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;

public class TripActivity extends BaseActivity {
    @Bind(R.id.date)
    TextView dateView;
    @Bind(R.id.week)
    TextView weekView;
    @Bind(R.id.distance_up)
    TextView distanceUp;
    @Bind(R.id.distance_down)
    TextView distanceDown;
    @Bind(R.id.price_up)
    TextView priceUp;
    @Bind(R.id.price_down)
    TextView priceDown;
    @BindColor(R.color.gray_300)
    int gray;
    @BindColor(R.color.primary_orange_dark)
    int orange;

    /**
     * Formats the header date, for example 2024.03.05. The weekday pattern "EE" below gives the
     * short weekday name in the default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    SimpleDateFormat weekFormat = new SimpleDateFormat("EE");

    /**
     * Created on the first click and then reused, so the popup keeps its state between openings.
     */
    ChooseDateWindow chooseDateWindow;

    @OnClick(R.id.choose)
    public void onChooseDate(View view){
        if (chooseDateWindow == null) {
            chooseDateWindow = new ChooseDateWindow(this);
        }
        chooseDateWindow.show(view, DateUtil.getTomorrow(), CalendarPickerView.SelectionMode.SINGLE);
    }

    /**
     * Otto calls this for each DateEvent posted on the bus. Only start is used, and both header
     * views are set from it.
     */
    @Subscribe
    public void onTimeChange(DateEvent dateEvent){
        dateView.setText(dateFormat.format(dateEvent.start));
        weekView.setText(weekFormat.format(dateEvent.start));
    }

    /**
     * Sort code shared by both toggles and sent in each TripEvent: 0 means nothing is chosen yet,
     * 1 and 2 light the price up or down arrow, and 3 and 4 light the distance up or down arrow.
     */
    int orderby = 0;

    @OnClick(R.id.order_distance)
    public void onOrderDistance(){
        // Distance toggle traces: 3 becomes 4, 4 becomes 3, and 0, 1 or 2 become 3. A first press
        // therefore always picks distance up.
        if (orderby >=3) {
            orderby = orderby == 3 ? 4: 3;
        } else {
            orderby = 3;
        }
        resetUpDown();
        BusProvider.getInstance().post(new TripEvent(orderby));
    }

    @OnClick(R.id.order_price)
    public void onOrderPrice(){
        // The condition orderby <= 2 also matches 0. The traces are: 0 becomes 1, 1 becomes 2, 2
        // becomes 1, and 3 or 4 become 1.
        if (orderby <=2) {
            orderby = orderby == 1 ? 2: 1;
        } else {
            orderby = 1;
        }
        resetUpDown();
        BusProvider.getInstance().post(new TripEvent(orderby));
    }

    private void resetUpDown(){
        // Exactly one arrow turns orange and the other three turn gray. Code 0 matches no case, so
        // the colours stay unchanged, but neither click handler leaves orderby at 0.
        switch (orderby){
            case 2:
                priceUp.setTextColor(gray);
                priceDown.setTextColor(orange);
                distanceDown.setTextColor(gray);
                distanceUp.setTextColor(gray);
                break;
            case 1:
                priceUp.setTextColor(orange);
                priceDown.setTextColor(gray);
                distanceDown.setTextColor(gray);
                distanceUp.setTextColor(gray);
                break;
            case 3:
                priceUp.setTextColor(gray);
                priceDown.setTextColor(gray);
                distanceDown.setTextColor(gray);
                distanceUp.setTextColor(orange);
                break;
            case 4:
                priceUp.setTextColor(gray);
                priceDown.setTextColor(gray);
                distanceDown.setTextColor(orange);
                distanceUp.setTextColor(gray);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_layout);
        ButterKnife.bind(this);
        setHomeAsUpEnable(true);
        setTitle("滑雪旅程");
        showListFragment();
        // The header starts at tomorrow, which is the same default date the picker opens on.
        dateView.setText(dateFormat.format(DateUtil.getTomorrow()));
        weekView.setText(weekFormat.format(DateUtil.getTomorrow()));
    }

    private void showListFragment() {
        // Using commitAllowingStateLoss means the commit does not throw if state was already
        // saved. In that case the replacement may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, new TripListFragment()).commitAllowingStateLoss();
    }
}
