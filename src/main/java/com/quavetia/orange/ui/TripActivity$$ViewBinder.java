/*
 * Connects TripActivity to its layout: it looks up six TextViews and stores them in the activity's
 * fields, and it sends clicks on three other views to the activity's handlers. It also reads two
 * colours once, so the activity can highlight the active sort arrow. bind must run before the
 * activity touches any bound field, and unbind later sets those view fields back to null.
 */
package com.quavetia.orange.ui;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

// Generated code from Butter Knife. Do not modify!
public class TripActivity$$ViewBinder<T extends com.quavetia.orange.ui.TripActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails when its id is missing from source, so a layout lacking any of
   * these ids stops binding partway through. The description string names the field or method that
   * needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'dateView'");
    target.dateView = (android.widget.TextView) finder.castView(view, R.id.date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.week, "field 'weekView'");
    target.weekView = (android.widget.TextView) finder.castView(view, R.id.week, "field 'weekView'");
    view = finder.findRequiredView(source, R.id.distance_up, "field 'distanceUp'");
    target.distanceUp = (android.widget.TextView) finder.castView(view, R.id.distance_up, "field 'distanceUp'");
    view = finder.findRequiredView(source, R.id.distance_down, "field 'distanceDown'");
    target.distanceDown = (android.widget.TextView) finder.castView(view, R.id.distance_down, "field 'distanceDown'");
    view = finder.findRequiredView(source, R.id.price_up, "field 'priceUp'");
    target.priceUp = (android.widget.TextView) finder.castView(view, R.id.price_up, "field 'priceUp'");
    view = finder.findRequiredView(source, R.id.price_down, "field 'priceDown'");
    target.priceDown = (android.widget.TextView) finder.castView(view, R.id.price_down, "field 'priceDown'");
    // The three click targets are looked up only to attach listeners, so no field keeps them.
    view = finder.findRequiredView(source, R.id.choose, "method 'onChooseDate'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot open the date window twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Only onChooseDate receives the clicked view, because it uses that view as the anchor
          // for its popup.
          target.onChooseDate(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_distance, "method 'onOrderDistance'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOrderDistance();
        }
      });
    view = finder.findRequiredView(source, R.id.order_price, "method 'onOrderPrice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOrderPrice();
        }
      });
    // The colours are read from the context's resources at bind time, so later theme or resource
    // changes do not update the stored ints.
    Resources res = finder.getContext(source).getResources();
    target.gray = res.getColor(R.color.gray_300);
    target.orange = res.getColor(R.color.primary_orange_dark);
  }

  /**
   * Only the view fields are cleared here; the colour ints and the click listeners already
   * attached are left in place.
   */
  @Override public void unbind(T target) {
    target.dateView = null;
    target.weekView = null;
    target.distanceUp = null;
    target.distanceDown = null;
    target.priceUp = null;
    target.priceDown = null;
  }
}
