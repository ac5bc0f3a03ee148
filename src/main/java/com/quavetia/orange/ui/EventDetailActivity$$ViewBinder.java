/*
 * Butter Knife binder for EventDetailActivity. bind looks up each annotated view in source, casts
 * it and stores it in the matching field, and adds a debounced click handler for submit. unbind
 * sets the same eight fields back to null.
 */
package com.quavetia.orange.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.view.OrangeGallery;

// Generated code from Butter Knife. Do not modify!
public class EventDetailActivity$$ViewBinder<T extends com.quavetia.orange.ui.EventDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.orange_gallery, "field 'orangeGallery'");
    target.orangeGallery = finder.castView(view, R.id.orange_gallery, "field 'orangeGallery'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    // The submit view is fetched once and used for both the field and the click handler, so the
    // description names both.
    view = finder.findRequiredView(source, R.id.submit, "field 'submitView' and method 'onSubmit'");
    target.submitView = finder.castView(view, R.id.submit, "field 'submitView'");
    // DebouncingOnClickListener drops rapid repeat clicks, so quick double taps call onSubmit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.host, "field 'hostView'");
    target.hostView = finder.castView(view, R.id.host, "field 'hostView'");
    view = finder.findRequiredView(source, R.id.desc, "field 'descView'");
    target.descView = finder.castView(view, R.id.desc, "field 'descView'");
    view = finder.findRequiredView(source, R.id.fee, "field 'feeView'");
    target.feeView = finder.castView(view, R.id.fee, "field 'feeView'");
  }

  /**
   * Clearing the fields drops the references to the views, so nothing touches them once the layout
   * is gone.
   */
  @Override public void unbind(T target) {
    target.orangeGallery = null;
    target.titleView = null;
    target.submitView = null;
    target.timeView = null;
    target.addressView = null;
    target.hostView = null;
    target.descView = null;
    target.feeView = null;
  }
}
