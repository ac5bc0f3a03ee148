/*
 * Connects ChooseDateWindow's calendar, toolbar and title fields to the views found in the given
 * source, throwing if any of the three ids is absent; unbind sets those three fields back to null.
 */
package com.quavetia.orange.ui.window;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;
import com.squareup.timessquare.CalendarPickerView;

public class ChooseDateWindow$$ViewBinder<T extends ChooseDateWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker, "field 'calendarPickerView'");
    target.calendarPickerView = finder.castView(view, R.id.picker, "field 'calendarPickerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.toolbar_title, "field 'titleView'");
  }

  /**
   * Only the references are cleared; the views themselves are untouched.
   */
  @Override public void unbind(T target) {
    target.calendarPickerView = null;
    target.toolbar = null;
    target.titleView = null;
  }
}
