/*
 * Connects a PickView to its delete button and number label, and wires the add and delete buttons
 * to the target's add and delete methods. Both clicks go through debouncing listeners, which
 * ignore taps that arrive too soon after one already handled.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class PickView$$ViewBinder<T extends com.quavetia.orange.ui.view.PickView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteView' and method 'delete'");
    target.deleteView = finder.castView(view, R.id.delete, "field 'deleteView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.text, "field 'tipView'");
    // The add button is looked up only to attach its listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.deleteView = null;
    target.tipView = null;
  }
}
