/*
 * Binds OftenTravellerActivity: the ListView is stored in lv_often_traveller, while btn_add_new is
 * only looked up to attach a debounced click that calls jumpAddTraveller. Because the button is
 * never stored in a field, unbind has only the list field to clear.
 */
package com.quavetia.orange.ui.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class OftenTravellerActivity$$ViewBinder<T extends com.quavetia.orange.ui.mine.OftenTravellerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_often_traveller, "field 'lv_often_traveller'");
    target.lv_often_traveller = (ListView) finder.castView(view, R.id.lv_often_traveller, "field 'lv_often_traveller'");
    view = finder.findRequiredView(source, R.id.btn_add_new, "method 'jumpAddTraveller'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jumpAddTraveller();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv_often_traveller = null;
  }
}
