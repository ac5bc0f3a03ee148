/*
 * Shows one order's details and lets the user pay again for an unpaid order.
 * startBillDetailActivity puts the order id in a serializable IntentData; onCreate binds the
 * views, reads that extra and calls loadData. When the order arrives, fillData fills the header,
 * the status text, one row per item and the total. The fetched order is kept in detail, because
 * repay needs its order id when either pay icon is tapped. repay then passes the returned payment
 * data to the Alipay or WeChat pay screen.
 */
package com.quavetia.orange.ui.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Order;
import com.quavetia.orange.bean.OrderListItem;
import com.quavetia.orange.bean.PayData;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.ICallback;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.tools.AlipayClientActivity;
import com.quavetia.orange.ui.BaseLoadingActivity;
import com.quavetia.orange.ui.BaseWebActivity;
import com.quavetia.orange.util.ToastUtil;
import com.quavetia.orange.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailActivity extends BaseLoadingActivity {
    @Bind(R.id.tv_order_title)
    TextView orderTitle;

    @Bind(R.id.time)
    TextView timeView;

    @Bind(R.id.brief)
    TextView briefView;

    @Bind(R.id.ll_desc)
    LinearLayout ll_desc;

    @Bind(R.id.orderid)
    TextView orderid;        //订单号
    @Bind(R.id.tv_pay_price)
    TextView totalPrice;
    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;
    @Bind(R.id.ticket_layout)
    LinearLayout ticketLayout;
    @Bind(R.id.repay_layout)
    View repayLayout;

    @Bind(R.id.person)
    TextView person;
    @Bind(R.id.phone)
    TextView phone;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd  EE");

    IntentData data;
    Order detail;

    List<OrderListItem> list = new ArrayList<>();
    Map<String, List<Ticket>> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
        setHomeAsUpEnable(true);
        setTitle("我的订单");
        // The activity has to be started with the "data" extra, as startBillDetailActivity does,
        // because loadData reads data.id straight away.
        data = (IntentData) getIntent().getSerializableExtra("data");
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public static void startBillDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        IntentData intentData = new IntentData();
        intentData.id = id;
        intent.putExtra("data", intentData);
        context.startActivity(intent);
    }

    public void loadData() {
        ApiService.getOrderService().getOrderDetail(data.id).enqueue(new ICallback<Order>() {
            @Override
            public void onSuccess(Order order) {
                // An order with a null or empty item list counts as no data: the loading state is
                // not finished, detail stays unset and nothing is filled.
                if (order != null && order.list != null && order.list.size() > 0) {
                    onFinishLoading();
                    detail = order;
                    fillData(order);
                }
            }

            @Override
            public void onFail(ResponseError error) {
                // A failed request only shows the error's message as a toast and leaves the screen
                // in its loading state.
                ToastUtil.show(BillDetailActivity.this, error.msg, true);
            }
        });
    }

    public static class IntentData implements Serializable {
        public String id;
    }

    public void fillData(final Order order) {
        timeView.setText(order.date);
        orderTitle.setText(order.title);
        person.setText(order.cnctname);
        phone.setText(order.cnctphone);

        // With no description, the whole description block is hidden.
        if (!TextUtils.isEmpty(order.desc)) {
            ll_desc.setVisibility(View.VISIBLE);
            // The suffix is appended so that both spans can start where it begins, right after
            // the description.
            String desc = order.desc + "更多信息>>";
            SpannableString spannableString = new SpannableString(desc);
            // Both spans cover only the suffix. For a 10-character description the range is 10 to
            // 16, so only the six suffix characters are blue and clickable.
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), order.desc.length(), desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // With no descmore URL, tapping the suffix does nothing.
                    if (!TextUtils.isEmpty(order.descmore)) {
                        BaseWebActivity.start(BillDetailActivity.this, order.descmore, 2);
                    }

                }
            }, order.desc.length(), desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            briefView.setText(spannableString);
            // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
            briefView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ll_desc.setVisibility(View.GONE);
        }
        orderid.setText(order.orderid);

        // Status codes map to labels: -1 deleted, 0 unpaid, 1 paid, 2 completed. Any other value
        // is shown as "order does not exist".
        if (-1 == order.status) {
            tv_pay_type.setText("删除");
        } else if (order.status == 0) {
            tv_pay_type.setText("未支付");
        } else if (1 == order.status) {
            tv_pay_type.setText("已支付");
        } else if (2 == order.status) {
            tv_pay_type.setText("订单完成");
        } else {
            tv_pay_type.setText("订单不存在");
        }
        // The repay block with the two pay icons appears only for unpaid orders, status 0.
        repayLayout.setVisibility(order.status == 0 ? View.VISIBLE : View.GONE);
        list = order.list;
        for (int i = 0; i < list.size(); i++) {
            // The row is inflated without a parent, so its root's XML layout attributes are
            // dropped and ticketLayout's defaults apply when it is added.
            final View ticketItem = LayoutInflater.from(this).inflate(R.layout.view_ticket_pay_item, null);
            TextView title = (TextView) ticketItem.findViewById(R.id.title);
            TextView count = (TextView) ticketItem.findViewById(R.id.count);
            TextView price = (TextView) ticketItem.findViewById(R.id.price);

            title.setText(list.get(i).title);
            count.setText(String.valueOf(list.get(i).count));
            price.setText("￥" + list.get(i).amount);
            // Rows are appended in item order after whatever ticketLayout already holds.
            ticketLayout.addView(ticketItem);
        }
        totalPrice.setText("￥" + order.price);
    }

    @OnClick({R.id.iv_pay_zhifubao, R.id.iv_pay_weixin})
    public void repay(final View view) {
        // Pay type 1 is sent for the Alipay icon and 2 for the WeChat icon. detail must already be
        // set by a successful loadData, because its orderid is read here.
        ApiService.getOrderService().getRePay(detail.orderid, view.getId() == R.id.iv_pay_zhifubao ? 1 : 2).enqueue(new LifecycleCallBack<PayData>(this) {
            @Override
            public void onSuccess(PayData payData) {
                if (view.getId() == R.id.iv_pay_zhifubao) {
                    Intent intent = new Intent(BillDetailActivity.this, AlipayClientActivity.class);
                    intent.putExtra("signInfo", payData.alipay_data);
                    intent.putExtra("id", payData.id);
                    intent.putExtra("order_id", payData.order_id);
                    // Request code 100 marks the Alipay screen and 101 the WeChat screen.
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(BillDetailActivity.this, WXPayEntryActivity.class);
                    intent.putExtra("data", payData.wxpay_data);
                    intent.putExtra("id", payData.id);
                    intent.putExtra("order_id", payData.order_id);
                    startActivityForResult(intent, 101);
                }
            }

            @Override
            public void onFail(ResponseError error) {
                ToastUtil.show(BillDetailActivity.this, error.getMsg(), true);
            }
        });


    }

}
