/*
 * Binds IntroView's text and image children into its fields and attaches no clicks. bind fails if
 * either id is missing, and unbind sets both fields back to null so the view no longer holds them.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

public class IntroView$$ViewBinder<T extends com.quavetia.orange.ui.view.IntroView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageview, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.imageView = null;
  }
}
