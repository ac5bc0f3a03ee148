/*
 * Asks the server for the order's detail by the id extra and shows paid or unpaid from its status,
 * while the order_id extra is only displayed. The order button opens the bill detail and closes
 * this screen.
 */
package com.quavetia.orange.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Order;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.window.BillDetailActivity;

/**
 * Shows the payment state of an order as the server has it, and opens the order.
 */
public class PayResultActivity extends BaseLoadingActivity {
    /**
     * The result screen on display, so that a new payment result can close it.
     */
    public static PayResultActivity instance;
    String id;
    TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new screen replaces this reference; onDestroy clears it only if it still points
        // here, so the destruction of an older screen does not wipe out a newer one.
        instance = this;
        setContentView(R.layout.activity_pay_result);
        setHomeAsUpEnable(true);
        setTitle("支付结果");
        id = getIntent().getStringExtra("id");
        stateView = (TextView) findViewById(R.id.state);
        ((TextView) findViewById(R.id.order_id)).setText(getIntent().getStringExtra("order_id"));
        findViewById(R.id.order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillDetailActivity.startBillDetailActivity(PayResultActivity.this, id);
                // Finishing here means back from the bill detail skips this result screen.
                finish();
            }
        });
        loadData();
    }

    @Override
    protected void reloadData() {
        // A reload repeats the same request on the same id.
        loadData();
    }

    private void loadData() {
        ApiService.getOrderService().getOrderDetail(id).enqueue(new LifecycleCallBack<Order>(this) {
            @Override
            public void onSuccess(Order order) {
                // Status 1 or 2 counts as paid; any other value, including 0, shows unpaid.
                stateView.setText(order.status == 1 || order.status == 2 ? "支付成功" : "未支付");
                onFinishLoading();
            }

            @Override
            public void onFail(ResponseError error) {
                onFinishLoadingError(error.getMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
