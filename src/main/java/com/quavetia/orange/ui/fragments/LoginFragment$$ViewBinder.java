/*
 * Binds LoginFragment's phone and password inputs and wires two click ids: find_passwd calls
 * onSignUp and login calls onLogin, each through a DebouncingOnClickListener. unbind clears only
 * the two input fields and leaves the listeners in place.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.passwd, "field 'passwdView'");
    target.passwdView = finder.castView(view, R.id.passwd, "field 'passwdView'");
    // The find_passwd view is not kept in a field; its click reaches onSignUp, which opens the
    // sign-up fragment with argument 2.
    view = finder.findRequiredView(source, R.id.find_passwd, "method 'onSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignUp();
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.phoneView = null;
    target.passwdView = null;
  }
}
