/*
 * Binds the two add buttons of OftenContactListActivity's layout into its fields. No click
 * handlers are set here, so the activity attaches its own listener after binding. unbind nulls
 * both fields, and bind fails if either id is missing from the layout.
 */
package com.quavetia.orange.ui.mine;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class OftenContactListActivity$$ViewBinder<T extends com.quavetia.orange.ui.mine.OftenContactListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_add_new_contact, "field 'btn_add_new_contact'");
    target.btn_add_new_contact = (Button) finder.castView(view, R.id.btn_add_new_contact, "field 'btn_add_new_contact'");
    view = finder.findRequiredView(source, R.id.btn_add_gray, "field 'btn_add_gray'");
    target.btn_add_gray = (Button) finder.castView(view, R.id.btn_add_gray, "field 'btn_add_gray'");
  }

  @Override public void unbind(T target) {
    target.btn_add_new_contact = null;
    target.btn_add_gray = null;
  }
}
