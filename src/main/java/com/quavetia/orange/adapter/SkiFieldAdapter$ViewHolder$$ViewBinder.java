/*
 * Binds SkiFieldAdapter.ViewHolder. bind finds the title, address and imageview views in the row
 * by id and casts them into titleView, addressView and imageView. Each lookup fails with its field
 * description if the view is absent. unbind sets all three back to null.
 */
package com.quavetia.orange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class SkiFieldAdapter$ViewHolder$$ViewBinder<T extends SkiFieldAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageview, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.addressView = null;
    target.imageView = null;
  }
}
