/*
 * Connects MyWaybillActivity to its layout: bind looks up the two tab TextViews, stores them in
 * the activity's fields and routes their clicks to showCurrent and showAll, while unbind clears
 * those fields. bind must run after the activity's content view is set, because each lookup is
 * required and fails if the view is absent.
 */
package com.quavetia.orange.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class MyWaybillActivity$$ViewBinder<T extends com.quavetia.orange.ui.mine.MyWaybillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current, "field 'tv_current' and method 'showCurrent'");
    target.tv_current = (TextView) finder.castView(view, R.id.tv_current, "field 'tv_current'");
    // DebouncingOnClickListener passes the clicked view through, so showCurrent receives
    // tv_current itself and can compare it by identity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.showCurrent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAll'");
    target.tv_all = (TextView) finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.showAll(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_current = null;
    target.tv_all = null;
  }
}
