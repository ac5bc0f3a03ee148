/*
 * Connects a PositionView to its address label and Baidu MapView by resource id, failing if either
 * is missing or mistyped. unbind clears both fields so the target drops its view references.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.quavetia.orange.R;

public class PositionView$$ViewBinder<T extends com.quavetia.orange.ui.view.PositionView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapview, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    target.addressView = null;
    target.mMapView = null;
  }
}
