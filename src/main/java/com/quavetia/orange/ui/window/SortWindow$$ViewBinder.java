/*
 * Binds SortWindow's gridLayout field to the required grid_layout view in the source, failing
 * through the finder if it is missing, and clears the field on unbind.
 */
package com.quavetia.orange.ui.window;

import android.view.View;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class SortWindow$$ViewBinder<T extends SortWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_layout, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.grid_layout, "field 'gridLayout'");
  }

  @Override public void unbind(T target) {
    target.gridLayout = null;
  }
}
