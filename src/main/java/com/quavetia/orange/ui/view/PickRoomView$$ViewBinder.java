/*
 * Connects a PickRoomView to its child views. bind looks up each of six views by resource id
 * within the given source and stores it, cast to the field's type, in the matching package-private
 * field. unbind clears those same fields. The quoted descriptions only label error messages, so a
 * layout that lacks one of these ids, or has it on a view of the wrong type, makes bind fail
 * instead of leaving a field null.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class PickRoomView$$ViewBinder<T extends com.quavetia.orange.ui.view.PickRoomView> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups and casts run one field at a time in this order, so the first missing or mistyped view
   * stops binding there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.desc, "field 'descView'");
    target.descView = finder.castView(view, R.id.desc, "field 'descView'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.pick_view, "field 'pickView'");
    target.pickView = finder.castView(view, R.id.pick_view, "field 'pickView'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.full_tip, "field 'fullTipView'");
    target.fullTipView = finder.castView(view, R.id.full_tip, "field 'fullTipView'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.descView = null;
    target.priceView = null;
    target.pickView = null;
    target.imageview = null;
    target.fullTipView = null;
  }
}
