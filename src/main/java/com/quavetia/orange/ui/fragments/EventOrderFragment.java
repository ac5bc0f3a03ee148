/*
 * Builds a sign-up form for one event passed in the arguments, with one pick row per ticket and a
 * running total of the chosen tickets. Picks arrive as PickEvent posts on the bus, and the base
 * class subscribes this fragment to the bus only while it is resumed. Each pick adds or removes a
 * ticket and redraws the total. Submitting checks that something is picked and that the user is
 * logged in, then sends a copy of the picks and the event's details to the payment screen.
 */
package com.quavetia.orange.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Event;
import com.quavetia.orange.bean.PayIntentData;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.bus.events.PickEvent;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.ui.PayActivity;
import com.quavetia.orange.ui.fragments.util.BaseFragment;
import com.quavetia.orange.ui.view.PickTicketView;
import com.quavetia.orange.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-up for an event: its tickets with a running total; submit goes to payment.
 */
public class EventOrderFragment extends BaseFragment {
    Event event;
    long time;
    TextView totalView;
    /**
     * Picked tickets in pick order; a ticket picked twice appears twice and counts twice in the
     * total.
     */
    List<Ticket> tickets = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_order, container, false);
        // The arguments must hold the event under "event" and the start time under "time"; without
        // arguments getArguments() is null and this line throws.
        event = (Event) getArguments().getSerializable("event");
        time = getArguments().getLong("time");
        totalView = (TextView) view.findViewById(R.id.total);
        LinearLayout ticketLayout = (LinearLayout) view.findViewById(R.id.tick_container);
        for (Ticket ticket : event.list) {
            PickTicketView pickTicketView = (PickTicketView) inflater.inflate(R.layout.view_field_list_item, ticketLayout, false);
            pickTicketView.bindTicket(ticket);
            ticketLayout.addView(pickTicketView);
        }
        // Draws the total for the empty pick list before any PickEvent arrives.
        showTotal();
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
        return view;
    }

    @Subscribe
    public void onPick(PickEvent pickEvent) {
        if (pickEvent.isAdd) {
            tickets.add((Ticket) pickEvent.object);
        } else {
            // List.remove(Object) drops only the first equal entry, so one removal undoes exactly
            // one add.
            tickets.remove(pickEvent.object);
        }
        showTotal();
    }

    private double getTotal() {
        double total = 0;
        for (Ticket ticket : tickets) {
            // Example: picked tickets priced 80.0 and 120.0 give a total of 200.0.
            total += ticket.price;
        }
        return total;
    }

    private void showTotal() {
        totalView.setText(getString(R.string.total_price, getTotal()));
    }

    public void onSubmit() {
        if (tickets.isEmpty()) {
            ToastUtil.show(getActivity(), "请选择票数", true);
        } else if (!LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().startLogin(getActivity(), false);
        } else {
            PayIntentData data = new PayIntentData();
            data.id = event.id;
            data.brief = event.title;
            data.dateString = event.date;
            // Passes a copy, so picks made later on this screen leave the list already handed over
            // unchanged.
            data.tickets = new ArrayList<>(tickets);
            data.startTime = time;
            data.type = SnowType.TYPE_EVENT;
            data.total = getTotal();
            Intent intent = new Intent(getActivity(), PayActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
    }
}
