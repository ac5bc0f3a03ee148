/*
 * A compound row that shows one Ticket, with a PickView for choosing a quantity. Its child views
 * are bound after inflation. Callers choose between two binding modes and may override the pick
 * limit with setMaxCount.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Ticket;

public class PickTicketView extends LinearLayout {

    @Bind(R.id.title)
    TextView titleView;

    @Bind(R.id.price)
    TextView priceView;

    @Bind(R.id.pick_view)
    PickView pickView;

    public PickTicketView(Context context) {
        super(context);
    }

    public PickTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Leaves the pick limit untouched, so the PickView keeps its current maximum, which is
     * unlimited unless setMaxCount was called.
     */
    public void bindTicket(Ticket ticket) {
        titleView.setText(ticket.title);
        priceView.setText(getContext().getString(R.string.price, ticket.price));
        pickView.bindData(ticket);
    }

    /**
     * Hides the price and caps picks at the ticket's count; with a count of 3, a fourth add is
     * refused.
     */
    public void bindTicketWithoutPrice(Ticket ticket) {
        priceView.setVisibility(GONE);
        titleView.setText(ticket.title);
        pickView.bindData(ticket);
        pickView.setMaxPick(ticket.count);
    }

    /**
     * Overrides any limit set by an earlier bind; zero blocks every add.
     */
    public void setMaxCount(int count) {
        pickView.setMaxPick(count);
    }


}
