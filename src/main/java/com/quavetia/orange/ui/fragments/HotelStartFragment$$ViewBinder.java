/*
 * Connects HotelStartFragment's views in a layout source to its fields and click handlers, and
 * drops the field references again on unbind. bind looks up each id through the Finder, casts the
 * seven text views into the target's fields, and gives each clickable id a
 * DebouncingOnClickListener that forwards to a target method. Several ids share one handler: ok
 * and btn_search both reach onSubmit, the two date choosers reach showChooseDateFragment, and the
 * four arrow ids reach onTimeChange. The last two pass the clicked view along, so the handler can
 * branch on its id.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class HotelStartFragment$$ViewBinder<T extends HotelStartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the binding; the Finder uses it in its error when the id is
    // absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.in_date, "field 'inDateView'");
    target.inDateView = finder.castView(view, R.id.in_date, "field 'inDateView'");
    view = finder.findRequiredView(source, R.id.out_date, "field 'outDateView'");
    target.outDateView = finder.castView(view, R.id.out_date, "field 'outDateView'");
    view = finder.findRequiredView(source, R.id.in_week, "field 'inWeekView'");
    target.inWeekView = finder.castView(view, R.id.in_week, "field 'inWeekView'");
    view = finder.findRequiredView(source, R.id.out_week, "field 'outWeekView'");
    target.outWeekView = finder.castView(view, R.id.out_week, "field 'outWeekView'");
    view = finder.findRequiredView(source, R.id.in_hint, "field 'inHintView'");
    target.inHintView = finder.castView(view, R.id.in_hint, "field 'inHintView'");
    view = finder.findRequiredView(source, R.id.out_hint, "field 'outHintView'");
    target.outHintView = finder.castView(view, R.id.out_hint, "field 'outHintView'");
    // The search view is both stored in a field and given a listener, so its description names
    // both roles.
    view = finder.findRequiredView(source, R.id.search, "field 'searchView' and method 'onSearch'");
    target.searchView = finder.castView(view, R.id.search, "field 'searchView'");
    // DebouncingOnClickListener suppresses a click that follows another too quickly and only then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearch();
      }
    });
    // The ok view is not kept in a field and only gets a listener; it and btn_search share
    // onSubmit.
    view = finder.findRequiredView(source, R.id.ok, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // The clicked view is passed on, so showChooseDateFragment can tell the check-in chooser from
    // the check-out chooser by its id.
    view = finder.findRequiredView(source, R.id.choose_in_date, "method 'showChooseDateFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showChooseDateFragment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_out_date, "method 'showChooseDateFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showChooseDateFragment(p0);
      }
    });
    // All four arrow ids call onTimeChange with the clicked view, and it switches on that view's
    // id.
    view = finder.findRequiredView(source, R.id.in_left, "method 'onTimeChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.in_right, "method 'onTimeChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.out_left, "method 'onTimeChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeChange(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.out_right, "method 'onTimeChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeChange(p0);
      }
    });
  }

  /**
   * Nulls only the seven view fields set in bind; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.inDateView = null;
    target.outDateView = null;
    target.inWeekView = null;
    target.outWeekView = null;
    target.inHintView = null;
    target.outHintView = null;
    target.searchView = null;
  }
}
