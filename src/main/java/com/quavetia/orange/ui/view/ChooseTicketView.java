/*
 * Scrollable panel for picking a ticket date and listing a ski field's tickets. After inflation it
 * binds its children and shows tomorrow's date. Tapping the date opens a ChooseDateWindow, created
 * on first use, in single-selection mode, and resetDate updates both currentDate and the shown
 * label. bindDetail fills the hint and rebuilds one PickTicketView per ticket.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.SkiField;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.ui.window.ChooseDateWindow;
import com.quavetia.orange.util.DateUtil;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChooseTicketView extends ScrollView {
    @Bind(R.id.ticket_hint)
    TextView ticketHint;
    @Bind(R.id.choose_data)
    TextView chooseDateView;
    @Bind(R.id.tick_container)
    LinearLayout ticketsLayout;

    /**
     * Formats a date as year-month-day followed by the short weekday name in the default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd EE");
    ChooseDateWindow chooseDateWindow;
    Date currentDate = DateUtil.getTomorrow();

    public ChooseTicketView(Context context) {
        super(context);
    }

    public ChooseTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Children exist only once inflation finishes, so binding and the first resetDate belong
        // here rather than in the constructors.
        resetDate(DateUtil.getTomorrow());
    }

    @OnClick(R.id.choose_data)
    public void onChooseDate(View choose) {
        // The window is created on the first tap and reused afterwards; it always opens at
        // tomorrow, not at currentDate.
        if (chooseDateWindow == null)
            chooseDateWindow = new ChooseDateWindow(getContext());
        chooseDateWindow.show(choose, DateUtil.getTomorrow(), CalendarPickerView.SelectionMode.SINGLE);
    }

    public void bindDetail(SkiField skiField) {
        ticketHint.setText(skiField.ticketinfo);
        // Old rows are removed first so repeated calls don't stack tickets. A null ticket list
        // leaves the container empty while the hint is still set.
        ticketsLayout.removeAllViews();
        if (skiField.tickets == null)
            return;
        for (Ticket ticket : skiField.tickets) {
            // The item layout's root must be a PickTicketView or the cast throws. Inflating with a
            // null parent drops the root's layout params.
            PickTicketView pickTicketView = (PickTicketView) LayoutInflater.from(getContext()).inflate(R.layout.view_field_list_item, null);
            pickTicketView.bindTicket(ticket);
            ticketsLayout.addView(pickTicketView);

        }
    }

    public void resetDate(Date date){
        currentDate = date;
        chooseDateView.setText(dateFormat.format(date));
    }
}
