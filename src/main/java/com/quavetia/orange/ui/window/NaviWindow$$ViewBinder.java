/*
 * Connects each NaviWindow text view to its click handler: bind finds the required view in the
 * source, stores it on the target and attaches a listener that calls onGaode or onBaidu; unbind
 * clears the stored references.
 */
package com.quavetia.orange.ui.window;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class NaviWindow$$ViewBinder<T extends NaviWindow> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131493201, "field 'gaode' and method 'onGaode'");
        target.gaode = (TextView) finder.castView(view, 2131493201, "field 'gaode'");
        // The debouncing listener keeps rapid repeated taps from calling the handler more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onGaode();
            }
        });
        view = (View) finder.findRequiredView(source, 2131493202, "field 'baidu' and method 'onBaidu'");
        target.baidu = (TextView) finder.castView(view, 2131493202, "field 'baidu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBaidu();
            }
        });
    }

    /**
     * Only the fields are cleared here; the listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.gaode = null;
        target.baidu = null;
    }
}
