/*
 * Attaches the five views of a frequent-contact row to the fields of
 * AdapterOftenContact.ViewHolder: bind looks up each view by its id in the row and casts it to the
 * field's type, and unbind clears those same fields.
 */
package com.quavetia.orange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class AdapterOftenContact$ViewHolder$$ViewBinder<T extends AdapterOftenContact.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the row layout, and the quoted field name
   * appears in that error and in any failed cast's message, so every id here must exist in
   * often_contact_item.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_often_contact_name, "field 'tv_often_contact_name'");
    target.tv_often_contact_name = finder.castView(view, R.id.tv_often_contact_name, "field 'tv_often_contact_name'");
    view = finder.findRequiredView(source, R.id.tv_often_contact_card, "field 'tv_often_contact_card'");
    target.tv_often_contact_card = finder.castView(view, R.id.tv_often_contact_card, "field 'tv_often_contact_card'");
    view = finder.findRequiredView(source, R.id.iv_delete_item, "field 'iv_delete_item'");
    target.iv_delete_item = finder.castView(view, R.id.iv_delete_item, "field 'iv_delete_item'");
    view = finder.findRequiredView(source, R.id.iv_trangle, "field 'iv_trangle'");
    target.iv_trangle = finder.castView(view, R.id.iv_trangle, "field 'iv_trangle'");
    view = finder.findRequiredView(source, R.id.iv_check_box, "field 'iv_check_box'");
    target.iv_check_box = finder.castView(view, R.id.iv_check_box, "field 'iv_check_box'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_often_contact_name = null;
    target.tv_often_contact_card = null;
    target.iv_delete_item = null;
    target.iv_trangle = null;
    target.iv_check_box = null;
  }
}
