/*
 * Fills HotelSiftWindow's two grid layouts and two hint labels from the views in the given source,
 * throwing if any id is missing; unbind nulls the same four fields.
 */
package com.quavetia.orange.ui.window;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class HotelSiftWindow$$ViewBinder<T extends HotelSiftWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // grid_layout1 goes to the room grid and grid_layout2 to the price grid.
    view = finder.findRequiredView(source, R.id.grid_layout1, "field 'gridLayoutRoom'");
    target.gridLayoutRoom = finder.castView(view, R.id.grid_layout1, "field 'gridLayoutRoom'");
    view = finder.findRequiredView(source, R.id.grid_layout2, "field 'gridLayoutPrice'");
    target.gridLayoutPrice = finder.castView(view, R.id.grid_layout2, "field 'gridLayoutPrice'");
    view = finder.findRequiredView(source, R.id.price_hint, "field 'priceHint'");
    target.priceHint = finder.castView(view, R.id.price_hint, "field 'priceHint'");
    view = finder.findRequiredView(source, R.id.room_hint, "field 'roomHint'");
    target.roomHint = finder.castView(view, R.id.room_hint, "field 'roomHint'");
  }

  @Override public void unbind(T target) {
    target.gridLayoutRoom = null;
    target.gridLayoutPrice = null;
    target.priceHint = null;
    target.roomHint = null;
  }
}
