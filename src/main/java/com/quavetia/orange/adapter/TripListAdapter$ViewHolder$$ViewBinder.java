/*
 * Binds TripListAdapter.ViewHolder. bind finds five required views in the row by id (title,
 * address, price, time and imageview) and casts each into titleView, addressView, priceView,
 * timeView and imageView. A missing or wrongly typed view fails with the quoted field description.
 * unbind resets the five fields to null.
 */
package com.quavetia.orange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class TripListAdapter$ViewHolder$$ViewBinder<T extends TripListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageview, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.addressView = null;
    target.priceView = null;
    target.timeView = null;
    target.imageView = null;
  }
}
