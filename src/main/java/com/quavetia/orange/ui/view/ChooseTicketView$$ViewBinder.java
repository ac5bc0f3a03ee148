/*
 * Wires ChooseTicketView to its inflated children: the hint text, the date label and the ticket
 * container are stored in fields. The date label also gets a debounced click that calls
 * onChooseDate with the tapped view. unbind clears all three fields, and bind fails if any id is
 * absent.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class ChooseTicketView$$ViewBinder<T extends com.quavetia.orange.ui.view.ChooseTicketView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ticket_hint, "field 'ticketHint'");
    target.ticketHint = (TextView) finder.castView(view, R.id.ticket_hint, "field 'ticketHint'");
    view = finder.findRequiredView(source, R.id.choose_data, "field 'chooseDateView' and method 'onChooseDate'");
    target.chooseDateView = (TextView) finder.castView(view, R.id.choose_data, "field 'chooseDateView'");
    // The click is attached to the same view stored in chooseDateView, so onChooseDate receives
    // that label as the anchor for its date window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onChooseDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tick_container, "field 'ticketsLayout'");
    target.ticketsLayout = (LinearLayout) finder.castView(view, R.id.tick_container, "field 'ticketsLayout'");
  }

  @Override public void unbind(T target) {
    target.ticketHint = null;
    target.chooseDateView = null;
    target.ticketsLayout = null;
  }
}
