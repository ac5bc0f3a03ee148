/*
 * Binds the four views of an apartment row's holder by id on bind, and sets them back to null on
 * unbind.
 */
package com.quavetia.orange.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class ApartmentListAdapter$ViewHolder$$ViewBinder<T extends com.quavetia.orange.adapter.ApartmentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description when the id is absent from the
    // row layout, and castView turns the found view into the field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageview, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.addressView = null;
    target.priceView = null;
    target.imageView = null;
  }
}
