/*
 * Connects a HotelSearchFragment to its inflated layout. bind looks up each view by id, stores it
 * in the matching field and attaches click handlers that forward to onTabChoose or onSearch.
 * unbind clears the fields again.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class HotelSearchFragment$$ViewBinder<T extends HotelSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing, so each of these views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.apartment, "field 'apartmentView' and method 'onTabChoose'");
    target.apartmentView = view;
    // The debouncing listener drops a click that follows another one immediately, so a double tap
    // runs onTabChoose once.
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
    view = finder.findRequiredView(source, R.id.search, "field 'searchView'");
    // castView converts the found view to the field's declared type.
    target.searchView = finder.castView(view, R.id.search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = view;
    // The button is bound only for its click, and no field keeps it.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  /**
   * Once these are null, fragment code that reads the fields must allow for it, as hideSoftInput
   * does.
   */
  @Override public void unbind(T target) {
    target.apartmentView = null;
    target.hotelView = null;
    target.searchView = null;
    target.listView = null;
    target.emptyView = null;
  }
}
