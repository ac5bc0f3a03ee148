/*
 * Binds StoreAdapter.ViewHolder. bind looks up five required views by id (name, type text, delete
 * icon, location icon and title image) and casts each into its holder field. It fails with the
 * quoted description if one is missing. unbind clears all five references.
 */
package com.quavetia.orange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class StoreAdapter$ViewHolder$$ViewBinder<T extends StoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tv_hotel_name'");
    target.tv_hotel_name = finder.castView(view, R.id.tv_hotel_name, "field 'tv_hotel_name'");
    view = finder.findRequiredView(source, R.id.tv_hotel_type, "field 'tv_hotel_type'");
    target.tv_hotel_type = finder.castView(view, R.id.tv_hotel_type, "field 'tv_hotel_type'");
    view = finder.findRequiredView(source, R.id.iv_delete_item, "field 'iv_delete_item'");
    target.iv_delete_item = finder.castView(view, R.id.iv_delete_item, "field 'iv_delete_item'");
    view = finder.findRequiredView(source, R.id.iv_dingwei, "field 'iv_dingwei'");
    target.iv_dingwei = finder.castView(view, R.id.iv_dingwei, "field 'iv_dingwei'");
    // The id iv_title_item is stored under the field name imageView, so the description quotes the
    // field name rather than the id.
    view = finder.findRequiredView(source, R.id.iv_title_item, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_title_item, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.tv_hotel_name = null;
    target.tv_hotel_type = null;
    target.iv_delete_item = null;
    target.iv_dingwei = null;
    target.imageView = null;
  }
}
