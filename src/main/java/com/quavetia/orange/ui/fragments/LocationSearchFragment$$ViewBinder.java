/*
 * Binds the city and fields list views of LocationSearchFragment from a layout source and nulls
 * both fields on unbind; the Finder fails the bind if either id is absent.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class LocationSearchFragment$$ViewBinder<T extends LocationSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'cityList'");
    target.cityList = finder.castView(view, R.id.city, "field 'cityList'");
    view = finder.findRequiredView(source, R.id.fields, "field 'fieldList'");
    target.fieldList = finder.castView(view, R.id.fields, "field 'fieldList'");
  }

  @Override public void unbind(T target) {
    target.cityList = null;
    target.fieldList = null;
  }
}
