/*
 * Binds the gray_bg view of BuyTicketFragment to grayBg and routes clicks on the sort and location
 * views to the matching methods, passing the clicked view along. unbind clears only grayBg; the
 * listeners stay on their views.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

// Generated code from Butter Knife. Do not modify!
public class BuyTicketFragment$$ViewBinder<T extends BuyTicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gray_bg, "field 'grayBg'");
    target.grayBg = view;
    // sort and location are only click targets and have no fields.
    view = finder.findRequiredView(source, R.id.sort, "method 'sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sort(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location, "method 'location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.location(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.grayBg = null;
  }
}
