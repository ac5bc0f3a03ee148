/*
 * Starts a WeChat payment from the PayData.WXPayData in the intent extra "data", then sends the
 * user to PayResultActivity with the intent's id and order_id. onCreate registers the app, sends
 * the PayReq once per fresh start and lets the SDK parse the intent. WeChat's answer comes through
 * handleIntent in onCreate or onNewIntent, which calls onResp; onResp shows a dialog whose confirm
 * button opens the result screen. If the user comes back without a new intent, the resume counter
 * in onResume opens the result screen instead.
 */
package com.quavetia.orange.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.PayData;
import com.quavetia.orange.ui.PayResultActivity;
import com.quavetia.orange.util.LogUtils;
import com.quavetia.orange.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private IWXAPI api;
    /**
     * Set by onNewIntent, which runs before onResume, so a return through a new intent skips the
     * resume redirect and waits for onResp's dialog.
     */
    private boolean isNewIntent = false;
    PayData.WXPayData pay_data;
    String id, order_id;
    /**
     * Counts onResume calls. The first is the initial display, so a value above 1 means the user
     * came back to this screen. It is saved and restored across recreation.
     */
    private int count = 0;
    AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pay_data = (PayData.WXPayData) getIntent().getSerializableExtra("data");
        if (pay_data == null) {
            ToastUtil.show(this, "参数异常, 请重试", true);
        } else {
            // Publishes the app id in the shared static so code outside this activity can read it.
            com.quavetia.orange.util.Constants.WX_APPID = pay_data.appid;
            api = WXAPIFactory.createWXAPI(this, pay_data.appid);
            api.registerApp(pay_data.appid);
            setTitle("正在支付");
            id = getIntent().getStringExtra("id");
            order_id = getIntent().getStringExtra("order_id");

            // Compares the installed client's supported API level with a fixed minimum; below it,
            // a toast is shown and the activity finishes.
            boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
            if (!isPaySupported) {
                ToastUtil.show(this, "调取微信支付失败", true);
                finish();
            } else {
                ToastUtil.show(this, "正在支付……", true);
            }

            // Sent even after finish() on an unsupported client; finish only takes effect once
            // onCreate returns. A recreated screen has sent it already and keeps its resume count.
            if (savedInstanceState == null) {
                payReq();
            } else {
                count = savedInstanceState.getInt("count");
            }
        }
        if (api != null) {
            // Lets the SDK inspect the launching intent and call onReq or onResp if it carries
            // WeChat data; skipped when the extra was missing, since api stays null.
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see WeChat's callback intent.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
        isNewIntent = true;
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.d(TAG, "onReq:" + req.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        count++;
        // Example: at launch, onResume brings count to 1 and nothing happens. When the user
        // returns from WeChat without a new intent, count becomes 2 and the result screen opens.
        if (!isNewIntent && count > 1) {
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        final int code = resp.errCode;
        // 5: 微信支付的回调类型
        if (resp.getType() == 5) {
            String msg;
            switch (code) {
                case 0:// 成功
                    msg = "支付成功！";
                    break;
                case -1:// 失败
                    msg = "支付失败！";
                    break;
                case -2:// 用户取消
                    msg = "您取消了支付！";
                    break;
                default:// 错误
                    msg = "支付异常！";
                    break;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_tip);
            // Back or an outside touch cannot dismiss the dialog, so the user has to press the
            // confirm button.
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.pay_result_callback_msg, msg));
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Closes any existing result screen through its static instance, so only the
                    // one started below remains.
                    if (PayResultActivity.instance != null) {
                        PayResultActivity.instance.finish();
                    }

                    if (code == 0) {
                        Intent intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                    } else if (code == -1) {
                        Intent intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                    }
                    finish();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Intent intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("order_id", order_id);
                    finish();
                }
            });
            dialog = builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Copies the prepay fields and signature from pay_data into a PayReq and hands it to the
     * WeChat client; api and pay_data must already be set, as onCreate's else branch does.
     */
    private void payReq() {
        PayReq req = new PayReq();
        req.appId = pay_data.appid;
        req.partnerId = pay_data.partnerid;
        req.prepayId = pay_data.prepayid;
        req.nonceStr = pay_data.noncestr;
        req.timeStamp = pay_data.timestamp;
        req.packageValue = pay_data.package_pay;
        req.sign = pay_data.sign;
        api.sendReq(req);
    }

    /**
     * Saves the payment data and the resume count so a recreated activity can restore them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", pay_data);
        outState.putInt("count", count);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The intent extra takes priority; the saved copy is used only when onCreate found none in
        // the intent.
        if (pay_data == null) {
            pay_data = (PayData.WXPayData) savedInstanceState.getSerializable("data");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
