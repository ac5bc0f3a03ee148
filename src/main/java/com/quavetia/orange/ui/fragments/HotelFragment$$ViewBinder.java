/*
 * Binds HotelFragment's tab, date and overlay views by id and routes clicks to its handlers
 * through debounced listeners. The apartment and hotel views are both stored and both wired to
 * onTabChoose, which tells them apart by the clicked view it receives. The three sift views get
 * listeners but are not stored, so unbind nulls only the six stored fields.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class HotelFragment$$ViewBinder<T extends HotelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing apartment view reports
    // both in the exception.
    view = finder.findRequiredView(source, R.id.apartment, "field 'apartmentView' and method 'onTabChoose'");
    target.apartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabChoose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel, "field 'hotelView' and method 'onTabChoose'");
    target.hotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabChoose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date, "field 'dateView'");
    // dateView and grayBg are declared as plain View and need no cast, while the two date labels
    // go through castView to TextView.
    target.dateView = view;
    view = finder.findRequiredView(source, R.id.in_date, "field 'inDateView'");
    target.inDateView = finder.castView(view, R.id.in_date, "field 'inDateView'");
    view = finder.findRequiredView(source, R.id.out_date, "field 'outDateView'");
    target.outDateView = finder.castView(view, R.id.out_date, "field 'outDateView'");
    view = finder.findRequiredView(source, R.id.gray_bg, "field 'grayBg'");
    target.grayBg = view;
    // Each of these handlers gets the tapped view, which the sift and sort handlers use as the
    // popup anchor.
    view = finder.findRequiredView(source, R.id.sift, "method 'onSift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSift(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_sift, "method 'onOrderSift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOrderSift(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_sift, "method 'onTimeSift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeSift(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.apartmentView = null;
    target.hotelView = null;
    target.dateView = null;
    target.inDateView = null;
    target.outDateView = null;
    target.grayBg = null;
  }
}
