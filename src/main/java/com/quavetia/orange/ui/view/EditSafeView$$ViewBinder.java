/*
 * Binds EditSafeView's two modes. editLayout and valueLayout are stored as plain views, and the
 * name and card fields are stored as EditText in the edit part and as TextView in the value part.
 * The add and delete buttons are looked up only to attach debounced clicks to onAdd and onDelete,
 * so they get no fields and unbind clears just the six stored views.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class EditSafeView$$ViewBinder<T extends com.quavetia.orange.ui.view.EditSafeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_layout, "field 'editLayout'");
    // No cast is applied because these fields are typed View, so any kind of view satisfies these
    // ids.
    target.editLayout = view;
    view = finder.findRequiredView(source, R.id.value_layout, "field 'valueLayout'");
    target.valueLayout = view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = (EditText) finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.name_value, "field 'nameValueView'");
    target.nameValueView = (TextView) finder.castView(view, R.id.name_value, "field 'nameValueView'");
    view = finder.findRequiredView(source, R.id.card, "field 'cardView'");
    target.cardView = (EditText) finder.castView(view, R.id.card, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.card_value, "field 'cardValueView'");
    target.cardValueView = (TextView) finder.castView(view, R.id.card_value, "field 'cardValueView'");
    // onAdd and onDelete take no argument, so the clicked view p0 is not passed on.
    view = finder.findRequiredView(source, R.id.add, "method 'onAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'onDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onDelete();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editLayout = null;
    target.valueLayout = null;
    target.nameView = null;
    target.nameValueView = null;
    target.cardView = null;
    target.cardValueView = null;
  }
}
