/*
 * Fills a MyBillListAdapter.ViewHolder from its row view. bind looks up six required child views
 * by id and casts each into the matching holder field. It then resolves five colour resources into
 * int fields through the context of the same source. unbind clears only the view references, so
 * the colour ints stay set.
 */
package com.quavetia.orange.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavetia.orange.R;

/**
 * The bound T lets this binder serve the holder or any subclass of it.
 */
public class MyBillListAdapter$ViewHolder$$ViewBinder<T extends MyBillListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must succeed: if an id is missing, ButterKnife fails with the quoted field
    // description, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.iv_title_img, "field 'iv_title_img'");
    target.iv_title_img = finder.castView(view, R.id.iv_title_img, "field 'iv_title_img'");
    view = finder.findRequiredView(source, R.id.tv_bill_name, "field 'tv_bill_name'");
    target.tv_bill_name = finder.castView(view, R.id.tv_bill_name, "field 'tv_bill_name'");
    view = finder.findRequiredView(source, R.id.tv_bill_msg, "field 'tv_bill_msg'");
    target.tv_bill_msg = finder.castView(view, R.id.tv_bill_msg, "field 'tv_bill_msg'");
    view = finder.findRequiredView(source, R.id.tv_bill_time, "field 'tv_bill_time'");
    target.tv_bill_time = finder.castView(view, R.id.tv_bill_time, "field 'tv_bill_time'");
    view = finder.findRequiredView(source, R.id.tv_bill_type, "field 'tv_bill_type'");
    target.tv_bill_type = finder.castView(view, R.id.tv_bill_type, "field 'tv_bill_type'");
    view = finder.findRequiredView(source, R.id.tv_bill_price, "field 'tv_bill_price'");
    target.tv_bill_price = finder.castView(view, R.id.tv_bill_price, "field 'tv_bill_price'");
    // The colours are read once per holder here, so setData can apply them without touching
    // resources on each bind.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.greenColor = res.getColor(R.color.green_76c99b);
    target.blueColor = res.getColor(R.color.blue_77ccf3);
    target.purpleColor = res.getColor(R.color.purple_7895e5);
    target.yellowColor = res.getColor(R.color.yellow_fcc014);
    target.orangeColor = res.getColor(R.color.orange_ed7715);
  }

  @Override public void unbind(T target) {
    target.iv_title_img = null;
    target.tv_bill_name = null;
    target.tv_bill_msg = null;
    target.tv_bill_time = null;
    target.tv_bill_type = null;
    target.tv_bill_price = null;
  }
}
