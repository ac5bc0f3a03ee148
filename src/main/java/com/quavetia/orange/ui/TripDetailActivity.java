/*
 * Shows one trip's details and lets the user change how many bundled tickets to buy before moving
 * on to payment. onCreate reads the trip id and a start time from the intent, and loadData then
 * fetches the trip and fills the views. The same fetch sets up the picker and ticketList, which
 * starts with one entry per bundled ticket unit. Each PickEvent adds or removes one entry and
 * refreshes the total. onBuy checks the selection, then login, and then sends the trip, the ticket
 * list and the prices to PayActivity.
 */
package com.quavetia.orange.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.PayIntentData;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.bean.Trip;
import com.quavetia.orange.bus.events.PickEvent;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.view.OrangeGallery;
import com.quavetia.orange.ui.view.PickView;
import com.quavetia.orange.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TripDetailActivity extends BaseLoadingActivity {

    /**
     * Trip id read from the intent, used for the detail request and passed on to payment.
     */
    String id;
    @Bind(R.id.orange_gallery)
    OrangeGallery orangeGallery;
    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.time)
    TextView timeView;
    @Bind(R.id.address)
    TextView addressView;
    @Bind(R.id.content)
    TextView contentView;
    @Bind(R.id.notice)
    TextView noticeView;
    @Bind(R.id.total)
    TextView totalView;
    @Bind(R.id.pick_view)
    PickView pickView;
    @Bind(R.id.buy)
    TextView buyView;
    @Bind(R.id.ticket_title)
    TextView ticketTitle;

    /**
     * This is null until the first successful load. getTotalPrice and onBuy read it, so calling
     * them before data arrives would dereference null.
     */
    Trip trip;

    /**
     * Holds one element for each selected ticket unit, so the number of tickets chosen is its
     * size. Several elements can be the same Ticket object.
     */
    List<Ticket> ticketList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_detail);
        ButterKnife.bind(this);
        setTitle("滑雪旅程");
        setHomeAsUpEnable(true);
        id = getIntent().getStringExtra("id");
        // When the intent lacks "time" this falls back to 0, and that 0 is sent as the payment
        // start time.
        time = getIntent().getLongExtra("time", 0);
        orangeGallery.test();
        loadData();
    }

    private void loadData() {
        ApiService.getTripService().getTripDetail(id).enqueue(new LifecycleCallBack<Trip>(this) {
            @Override
            public void onSuccess(Trip bean) {
                bean.wrapUrl();
                trip = bean;
                // The first total shown is the full trip price, because every bundled ticket
                // starts out selected.
                totalView.setText(getString(R.string.total_price, bean.price));
                titleView.setText(bean.title);
                timeView.setText(bean.duration);
                addressView.setText(bean.addr);
                noticeView.setText(bean.info);
                contentView.setText(bean.date + "\n" + bean.room);
                orangeGallery.setImages(bean.img);
                pickView.bindData(bean.ticket);
                pickView.setPickCount(bean.ticket.num);
                pickView.setMaxPick(bean.ticket.num);
                // Adds ticket.num references to the same ticket object, which matches the pick
                // count set above. For example, num = 3 gives a list of size 3.
                for (int i = 0; i < bean.ticket.num; i++){
                    ticketList.add(bean.ticket);
                }
                ticketTitle.setText(bean.ticket.title);
                noticeView.setText(bean.info);
                // A count of zero disables the buy button and shows a sold-out label. The other
                // fields are still filled in.
                if (bean.count == 0){
                    buyView.setEnabled(false);
                    buyView.setText("已告罄");
                }
                // Both the success path and the failure path end the loading state.
                onFinishLoading();
            }

            @Override
            public void onFail(ResponseError error) {
                onFinishLoadingError(error.msg);
            }
        });
    }

    @Override
    protected void reloadData() {
        loadData();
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

    /**
     * time must be non-null, because only its millisecond value is put into the intent.
     */
    public static void start(Context context, String id, Date time){
        Intent intent = new Intent(context, TripDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("time", time.getTime());
        context.startActivity(intent);
    }


    @Subscribe
    public void onPick(PickEvent event){
        // remove deletes the first element equal to ticket. When every element is the same object,
        // this shrinks the list by one.
        Ticket ticket = (Ticket) event.object;
        if (event.isAdd)
            ticketList.add(ticket);
        else {
            ticketList.remove(ticket);
        }
        totalView.setText(getString(R.string.total_price, getTotalPrice()));
    }

    private long time;

    /**
     * Takes the trip price and subtracts the price of each bundled ticket that is not selected.
     * Example: price 500, ticket price 100, num 3, size 2 gives 500 - 100 * (3 - 2) = 400.
     */
    private double getTotalPrice(){
        return trip.price - trip.ticket.price*(trip.ticket.num - ticketList.size());
    }

    @OnClick(R.id.buy)
    public void onBuy(){
        // The order of checks matters: an empty selection is rejected before login is checked, and
        // login happens before any payment data is built.
        if (ticketList.isEmpty()) {
            ToastUtil.show(this, "请选择票数", true);
        } else if (!LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().startLogin(this, false);
        } else {
            Intent intent = new Intent(this, PayActivity.class);
            PayIntentData payIntentData = new PayIntentData();
            payIntentData.id = id;
            payIntentData.brief = trip.title;
            payIntentData.tickets = ticketList;
            payIntentData.startTime = time;
            // Trips send no end time, so the end time is fixed at 0.
            payIntentData.endTime = 0;
            payIntentData.type = SnowType.TYPE_TRIP;
            payIntentData.total = getTotalPrice();
            payIntentData.baseTicket = getSkiTicket();
            intent.putExtra("data", payIntentData);
            startActivity(intent);
        }
    }

    /**
     * Builds the base item for payment: titled with the trip's room and priced as the trip with
     * every bundled ticket removed. Example: 500 - 100 * 3 = 200. When trip.ticket is null, the
     * full trip price is used.
     */
    private Ticket getSkiTicket(){
        Ticket ticket = new Ticket();
        ticket.title = trip.room;
        ticket.price = trip.ticket == null? trip.price: trip.price - trip.ticket.price*trip.ticket.num ;
        ticket.count = 1;
        return ticket;
    }
}
