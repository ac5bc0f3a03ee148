/*
 * Connects BillDetailActivity's view fields and pay-icon clicks to the views in a given source,
 * such as the activity's window. bind looks up each id, casts the view to the field's declared
 * type and stores it, then attaches click listeners to both pay icons. unbind drops the same field
 * references so the activity no longer holds its views. Both icons call the same repay method,
 * which tells them apart by the view id it is passed.
 */
package com.quavetia.orange.ui.window;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavetia.orange.R;

public class BillDetailActivity$$ViewBinder<T extends BillDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'orderTitle'");
    target.orderTitle = finder.castView(view, R.id.tv_order_title, "field 'orderTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.brief, "field 'briefView'");
    target.briefView = finder.castView(view, R.id.brief, "field 'briefView'");
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'll_desc'");
    target.ll_desc = finder.castView(view, R.id.ll_desc, "field 'll_desc'");
    view = finder.findRequiredView(source, R.id.orderid, "field 'orderid'");
    target.orderid = finder.castView(view, R.id.orderid, "field 'orderid'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.tv_pay_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
    view = finder.findRequiredView(source, R.id.ticket_layout, "field 'ticketLayout'");
    target.ticketLayout = finder.castView(view, R.id.ticket_layout, "field 'ticketLayout'");
    view = finder.findRequiredView(source, R.id.repay_layout, "field 'repayLayout'");
    // repayLayout is declared as a plain View, so the found view is stored without a cast.
    target.repayLayout = view;
    view = finder.findRequiredView(source, R.id.person, "field 'person'");
    target.person = finder.castView(view, R.id.person, "field 'person'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.iv_pay_zhifubao, "method 'repay'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on a pay icon starts one repay request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.repay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay_weixin, "method 'repay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.repay(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.orderTitle = null;
    target.timeView = null;
    target.briefView = null;
    target.ll_desc = null;
    target.orderid = null;
    target.totalPrice = null;
    target.tv_pay_type = null;
    target.ticketLayout = null;
    target.repayLayout = null;
    target.person = null;
    target.phone = null;
  }
}
