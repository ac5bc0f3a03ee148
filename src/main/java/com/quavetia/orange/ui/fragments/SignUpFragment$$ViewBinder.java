/*
 * Binds the sign-up form's views to SignUpFragment and sends three clicks on: submit to onSubmit,
 * the get-code view to getCode and the agreement link to onWeb. The get-code and agreement views
 * are only click targets and get no field, so unbind clears just the six view fields. Every lookup
 * is required, so a layout missing any of these ids makes bind fail.
 */
package com.quavetia.orange.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class SignUpFragment$$ViewBinder<T extends SignUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_up_hint, "field 'signUpHint'");
    target.signUpHint = finder.castView(view, R.id.sign_up_hint, "field 'signUpHint'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tip, "field 'tipView'");
    // submit is both stored and clicked, so its listener is set on the view that was just cast.
    view = finder.findRequiredView(source, R.id.submit, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = finder.castView(view, R.id.submit, "field 'submitButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.set_passwd, "field 'passwdView'");
    target.passwdView = finder.castView(view, R.id.set_passwd, "field 'passwdView'");
    view = finder.findRequiredView(source, R.id.code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.code, "field 'codeView'");
    // view is reused: from here it holds the get-code view, looked up only for its click.
    view = finder.findRequiredView(source, R.id.get_code, "method 'getCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.getCode();
        }
      });
    // tip_value is the clickable agreement text next to tipView.
    view = finder.findRequiredView(source, R.id.tip_value, "method 'onWeb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onWeb();
        }
      });
  }

  /**
   * Clears only the fields; the listeners stay on the discarded views.
   */
  @Override public void unbind(T target) {
    target.signUpHint = null;
    target.tipView = null;
    target.submitButton = null;
    target.phoneView = null;
    target.passwdView = null;
    target.codeView = null;
  }
}
