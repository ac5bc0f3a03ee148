/*
 * Connects a NavigationDrawerFragment to its drawer layout. bind fills the loginButton, nameView
 * and nameValue fields and attaches click listeners that pass taps on each drawer row to the
 * fragment's onLogin or jumpTo methods. unbind sets the three fields to null. The login view is
 * looked up once and serves both as a field and as a click target.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

// Generated code from Butter Knife. Do not modify!
public class NavigationDrawerFragment$$ViewBinder<T extends com.quavetia.orange.ui.fragments.NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one lookup feeds the cast
    // below and the click listener after it. If the view is missing, the error message reports
    // both uses.
    view = finder.findRequiredView(source, 2131493102, "field 'loginButton' and method 'onLogin'");
    target.loginButton = finder.castView(view, 2131493102, "field 'loginButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLogin();
        }
      });
    // nameView is assigned without a cast because its field is a plain View. nameValue goes
    // through castView, which checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = view;
    view = finder.findRequiredView(source, R.id.name_value, "field 'nameValue'");
    target.nameValue = finder.castView(view, R.id.name_value, "field 'nameValue'");
    // Each remaining row follows the same pattern: a required lookup, then a
    // DebouncingOnClickListener. The listener drops repeat taps until the current one is handled,
    // and calls the fragment method with no arguments.
    view = finder.findRequiredView(source, 2131493110, "method 'jumpToMyWaybill'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToMyWaybill();
        }
      });
    view = finder.findRequiredView(source, 2131493111, "method 'jumpToMyStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToMyStore();
        }
      });
    view = finder.findRequiredView(source, 2131493112, "method 'jumpToMyRedBag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToMyRedBag();
        }
      });
    view = finder.findRequiredView(source, 2131493113, "method 'jumpToMyOftenMes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToMyOftenMes();
        }
      });
    view = finder.findRequiredView(source, 2131493114, "method 'jumpToMyService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToMyService();
        }
      });
    view = finder.findRequiredView(source, 2131493115, "method 'jumpToMyTellFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToMyTellFriend();
        }
      });
    view = finder.findRequiredView(source, 2131493116, "method 'jumpToMyEvaluate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToMyEvaluate();
        }
      });
    view = finder.findRequiredView(source, 2131493117, "method 'jumpToMySetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToMySetting();
        }
      });
  }

  /**
   * Only the three fields are cleared. The click listeners stay on the views, which still point at
   * the fragment.
   */
  @Override public void unbind(T target) {
    target.loginButton = null;
    target.nameView = null;
    target.nameValue = null;
  }
}
