/*
 * Connects ApartmentDetailFragment to its inflated layout. bind looks up each required view by id,
 * casts it into the matching field on the target, and attaches click listeners that forward to the
 * fragment's onMap and onBuy. unbind clears the same view fields afterwards. bind must run before
 * the fragment touches any of those fields, because they stay null until then.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.view.OrangeGallery;
import com.quavetia.orange.ui.view.PickView;

// Generated code from Butter Knife. Do not modify!
public class ApartmentDetailFragment$$ViewBinder<T extends ApartmentDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception carrying the quoted description if the id is absent from
   * source, so a missing layout id stops binding there rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orange_gallery, "field 'orangeGallery'");
    target.orangeGallery = finder.castView(view, R.id.orange_gallery, "field 'orangeGallery'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.checkin, "field 'checkInView'");
    target.checkInView = finder.castView(view, R.id.checkin, "field 'checkInView'");
    view = finder.findRequiredView(source, R.id.checkout, "field 'checkOutView'");
    target.checkOutView = finder.castView(view, R.id.checkout, "field 'checkOutView'");
    // distance_title is both a bound field and a click target, so the view found here is cast into
    // the field and then given a listener.
    view = finder.findRequiredView(source, R.id.distance_title, "field 'distanceTitleView' and method 'onMap'");
    target.distanceTitleView = finder.castView(view, R.id.distance_title, "field 'distanceTitleView'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a fast double tap calls onMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMap();
      }
    });
    view = finder.findRequiredView(source, R.id.distance_value, "field 'distanceValueView'");
    target.distanceValueView = finder.castView(view, R.id.distance_value, "field 'distanceValueView'");
    view = finder.findRequiredView(source, R.id.desc, "field 'descView'");
    target.descView = finder.castView(view, R.id.desc, "field 'descView'");
    view = finder.findRequiredView(source, R.id.total, "field 'totalView'");
    target.totalView = finder.castView(view, R.id.total, "field 'totalView'");
    view = finder.findRequiredView(source, R.id.pick_view, "field 'pickView'");
    target.pickView = finder.castView(view, R.id.pick_view, "field 'pickView'");
    // tomap has no field; it is looked up only to wire a second route to onMap.
    view = finder.findRequiredView(source, R.id.tomap, "method 'onMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMap();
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
   * Only the eleven view fields are reset to null; the click listeners stay on the views and keep
   * their reference to the target.
   */
  @Override public void unbind(T target) {
    target.orangeGallery = null;
    target.titleView = null;
    target.addressView = null;
    target.priceView = null;
    target.checkInView = null;
    target.checkOutView = null;
    target.distanceTitleView = null;
    target.distanceValueView = null;
    target.descView = null;
    target.totalView = null;
    target.pickView = null;
  }
}
