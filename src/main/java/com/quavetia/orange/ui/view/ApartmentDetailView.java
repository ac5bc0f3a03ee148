/*
 * Scrolling detail screen for one apartment: once inflated it binds its child views, bindApartment
 * fills them from an Apartment plus check-in and check-out times, and a tap on the distance title
 * or map control opens MapActivity at the apartment's position. onMap reads the apartment stored
 * by bindApartment, so bindApartment has to run first. The total label is not touched by
 * bindApartment and is set separately through setTotalPrice.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Apartment;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.ui.MapActivity;

import unnamed.DateRangeCalculator;

public class ApartmentDetailView extends ScrollView {
    /**
     * Set by bindApartment and read by onMap; it stays null until the first bindApartment call.
     */
    Apartment apartment;
    @Bind(R.id.pick_view)
    PickView pickView;
    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.price)
    TextView priceView;
    @Bind(R.id.desc)
    TextView descView;
    @Bind(R.id.address)
    TextView addressView;
    @Bind(R.id.distance_title)
    TextView distanceTitleView;
    @Bind(R.id.distance_value)
    TextView distanceValueView;
    @Bind(R.id.total)
    TextView totalView;
    @Bind(R.id.fl_pick)
    View pickFrameLayout;
    public ApartmentDetailView(Context context) {
        super(context);
    }

    public ApartmentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApartmentDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding waits until here because the child views only exist once inflation has finished;
     * calling bindApartment earlier would hit null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bindApartment(Apartment apartment,long checkin,long checkout) {
        this.apartment = apartment;
        // Only a count of exactly zero hides the pick area; any other value, negative included,
        // shows it.
        if (apartment.count==0){
            pickFrameLayout.setVisibility(GONE);
        }else{
            pickFrameLayout.setVisibility(VISIBLE);
        }
        titleView.setText(apartment.title);
        priceView.setText(getContext().getString(R.string.price,apartment.price));
        descView.setText(apartment.notice);
        addressView.setText(apartment.desc);
        // Dividing by the double literal 1000. keeps the fraction, so a distance of 2500 reaches
        // the format string as 2.5 rather than 2.
        distanceValueView.setText(getContext().getString(R.string.distance,apartment.distance/1000.));
        Ticket ticket = new Ticket();
        // The ticket price is the unit price times the day count from DateRangeCalculator; a price
        // of 200 over 3 days gives 600.
        ticket.price = apartment.price* DateRangeCalculator.daysBetween(checkin,checkout);
        ticket.title = apartment.title;
        ticket.count = apartment.count;
        pickView.setTicket(ticket);
        // The pick limit is apartment.count, the same value copied into ticket.count above.
        pickView.setMaxPick(apartment.count);
    }

    @OnClick({R.id.distance_title,R.id.tomap})
    public void onMap(){
        // A null position makes the tap do nothing.
        if (apartment.position!=null) {
            MapActivity.start(getContext(),apartment.position);
        }
    }

    /**
     * Uses Java's default double-to-string conversion, so 600 is shown as ￥600.0.
     */
    public void setTotalPrice(double v){
        totalView.setText("￥"+v);
    }


}
