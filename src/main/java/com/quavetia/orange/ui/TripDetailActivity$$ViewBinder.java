/*
 * Connects TripDetailActivity to its layout. It looks up ten views, including the gallery, the
 * ticket picker and the buy button, and stores each one in a field of the activity. The buy button
 * is both stored and wired to onBuy. unbind later sets every stored field to null.
 */
package com.quavetia.orange.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

// Generated code from Butter Knife. Do not modify!
public class TripDetailActivity$$ViewBinder<T extends com.quavetia.orange.ui.TripDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in order and each one fails if its id is missing, so every field declared earlier
   * is already set when a later lookup fails. Each castView call fails when the view found is not
   * the field's type, for example when the layout has something other than an OrangeGallery at
   * orange_gallery.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orange_gallery, "field 'orangeGallery'");
    target.orangeGallery = (com.quavetia.orange.ui.view.OrangeGallery) finder.castView(view, R.id.orange_gallery, "field 'orangeGallery'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (android.widget.TextView) finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = (android.widget.TextView) finder.castView(view, R.id.time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = (android.widget.TextView) finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = (android.widget.TextView) finder.castView(view, R.id.content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.notice, "field 'noticeView'");
    target.noticeView = (android.widget.TextView) finder.castView(view, R.id.notice, "field 'noticeView'");
    view = finder.findRequiredView(source, R.id.total, "field 'totalView'");
    target.totalView = (android.widget.TextView) finder.castView(view, R.id.total, "field 'totalView'");
    view = finder.findRequiredView(source, R.id.pick_view, "field 'pickView'");
    target.pickView = (com.quavetia.orange.ui.view.PickView) finder.castView(view, R.id.pick_view, "field 'pickView'");
    // The buy view fills a field and also gets the click listener. The description string names
    // both uses, so a failure message points to each.
    view = finder.findRequiredView(source, R.id.buy, "field 'buyView' and method 'onBuy'");
    target.buyView = (android.widget.TextView) finder.castView(view, R.id.buy, "field 'buyView'");
    // The debouncing listener ignores repeated taps that come quickly, so one tap opens the
    // payment screen only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBuy();
        }
      });
    view = finder.findRequiredView(source, R.id.ticket_title, "field 'ticketTitle'");
    target.ticketTitle = (android.widget.TextView) finder.castView(view, R.id.ticket_title, "field 'ticketTitle'");
  }

  /**
   * All ten view fields are cleared, which includes buyView. Its click listener stays attached to
   * the view.
   */
  @Override public void unbind(T target) {
    target.orangeGallery = null;
    target.titleView = null;
    target.timeView = null;
    target.addressView = null;
    target.contentView = null;
    target.noticeView = null;
    target.totalView = null;
    target.pickView = null;
    target.buyView = null;
    target.ticketTitle = null;
  }
}
