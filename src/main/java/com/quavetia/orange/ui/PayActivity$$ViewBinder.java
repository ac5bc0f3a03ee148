/*
 * Binds PayActivity's annotated views and click handlers. bind looks up each required view by id
 * in the source, casts it to the field's type and stores it on the target. It then attaches
 * debounced click listeners that forward to addContact, jumpzhifubao and jumpweixin. unbind later
 * clears the view fields so the activity no longer holds them.
 */
package com.quavetia.orange.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws if the id is absent from the source, and the quoted
   * field or method name goes into that error message, so every id bound here must exist in the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'orderTitle'");
    target.orderTitle = finder.castView(view, R.id.tv_order_title, "field 'orderTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.brief, "field 'briefView'");
    target.briefView = finder.castView(view, R.id.brief, "field 'briefView'");
    view = finder.findRequiredView(source, R.id.user, "field 'userView'");
    target.userView = finder.castView(view, R.id.user, "field 'userView'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.tv_pay_price, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.ticket_layout, "field 'ticketLayout'");
    target.ticketLayout = finder.castView(view, R.id.ticket_layout, "field 'ticketLayout'");
    view = finder.findRequiredView(source, R.id.safe_layout, "field 'safeLayout'");
    target.safeLayout = finder.castView(view, R.id.safe_layout, "field 'safeLayout'");

    // freeSafeView is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    target.freeSafeView = finder.findRequiredView(source, R.id.free_safe, "field 'freeSafeView'");
    // This lookup is only used to attach a click listener; no field keeps the view, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.add_safe, "method 'addContact'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap opens
    // the contact picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addContact();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay_zhifubao, "method 'jumpzhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpzhifubao();
      }
    });
    // Same pattern as the Alipay button: the view is used only to hang a debounced listener that
    // calls the target method.
    view = finder.findRequiredView(source, R.id.iv_pay_weixin, "method 'jumpweixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpweixin();
      }
    });
  }

  /**
   * Only the nine view fields are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.orderTitle = null;
    target.timeView = null;
    target.briefView = null;
    target.userView = null;
    target.phoneView = null;
    target.priceView = null;
    target.ticketLayout = null;
    target.safeLayout = null;
    target.freeSafeView = null;
  }
}
