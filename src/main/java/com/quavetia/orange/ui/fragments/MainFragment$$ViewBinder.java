/*
 * Connects a MainFragment to its inflated layout. bind finds the banner view and stores it in the
 * fragment's convenientBanner field. It then attaches click listeners that pass taps on five views
 * to the fragment's jumpTo methods, and unbind clears the field again. Every lookup uses
 * findRequiredView, so a layout that lacks one of these ids fails during bind rather than on the
 * first tap.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

// Generated code from Butter Knife. Do not modify!
public class MainFragment$$ViewBinder<T extends com.quavetia.orange.ui.fragments.MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // The single local view variable is reused for each lookup. Each listener captures target, not
    // the view, so reassigning the variable leaves earlier listeners unchanged.
    view = finder.findRequiredView(source, 2131493053, "method 'jumpToBuyList'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the target method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToBuyList();
        }
      });
    view = finder.findRequiredView(source, 2131493030, "method 'jumpToCoach'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToCoach();
        }
      });
    view = finder.findRequiredView(source, 2131493028, "method 'jumpToEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToEvent();
        }
      });
    view = finder.findRequiredView(source, 2131493032, "method 'jumpToHotel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToHotel();
        }
      });
    view = finder.findRequiredView(source, 2131493034, "method 'jumpToTrip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToTrip();
        }
      });
  }

  /**
   * Only the field is cleared. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.convenientBanner = null;
  }
}
