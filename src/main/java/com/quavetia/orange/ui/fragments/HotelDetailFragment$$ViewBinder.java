/*
 * Connects HotelDetailFragment to its inflated layout. bind looks up each required view by id in
 * source, casts it into the matching field of target, and attaches debounced click listeners that
 * forward taps on the map and buy views to jumpToMap and onBuy. unbind sets those fields back to
 * null but leaves the listeners on the views.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.view.OrangeGallery;

public class HotelDetailFragment$$ViewBinder<T extends HotelDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception when source has no view with this id, and the quoted
    // description names the field in that error. castView fails in the same way if the view is not
    // the field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.checkin, "field 'checkInView'");
    target.checkInView = finder.castView(view, R.id.checkin, "field 'checkInView'");
    view = finder.findRequiredView(source, R.id.checkout, "field 'checkOutView'");
    target.checkOutView = finder.castView(view, R.id.checkout, "field 'checkOutView'");
    view = finder.findRequiredView(source, R.id.distance_title, "field 'distanceTitleView'");
    target.distanceTitleView = finder.castView(view, R.id.distance_title, "field 'distanceTitleView'");
    view = finder.findRequiredView(source, R.id.distance_value, "field 'distanceValueView'");
    target.distanceValueView = finder.castView(view, R.id.distance_value, "field 'distanceValueView'");
    view = finder.findRequiredView(source, R.id.orange_gallery, "field 'orangeGallery'");
    target.orangeGallery = finder.castView(view, R.id.orange_gallery, "field 'orangeGallery'");
    view = finder.findRequiredView(source, R.id.pick_layout, "field 'pickLayout'");
    target.pickLayout = finder.castView(view, R.id.pick_layout, "field 'pickLayout'");
    view = finder.findRequiredView(source, R.id.num_tip, "field 'numTip'");
    target.numTip = finder.castView(view, R.id.num_tip, "field 'numTip'");
    // The map and buy views are only given listeners and are never stored, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.map, "method 'jumpToMap'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on buy leads to a
    // single onBuy call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMap();
      }
    });
    view = finder.findRequiredView(source, R.id.buy, "method 'onBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBuy();
      }
    });
  }

  /**
   * Resets exactly the nine fields that bind assigned; the click handlers attached in bind are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.addressView = null;
    target.checkInView = null;
    target.checkOutView = null;
    target.distanceTitleView = null;
    target.distanceValueView = null;
    target.orangeGallery = null;
    target.pickLayout = null;
    target.numTip = null;
  }
}
