/*
 * Connects a PickTicketView to its title, price and picker child views by resource id, failing if
 * any of them is missing or of the wrong type. unbind clears the three fields again.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class PickTicketView$$ViewBinder<T extends com.quavetia.orange.ui.view.PickTicketView> implements ButterKnife.ViewBinder<T> {
  /**
   * When called through ButterKnife.bind(this), the source searched is the target view itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.pick_view, "field 'pickView'");
    target.pickView = finder.castView(view, R.id.pick_view, "field 'pickView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.priceView = null;
    target.pickView = null;
  }
}
