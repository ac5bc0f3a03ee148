/*
 * Runs an Alipay PayTask with the signed order string from the intent, then shows the result to
 * the user. The blocking pay call runs on a worker thread, and its result string is posted to
 * mHandler. The handler maps the status to a message in a dialog. Both closing the dialog and
 * cancelling it open PayResultActivity with the same id and order_id extras, then finish this
 * activity.
 */
package com.quavetia.orange.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quavetia.orange.R;
import com.quavetia.orange.ui.BaseLoadingActivity;
import com.quavetia.orange.ui.PayResultActivity;
import com.quavetia.orange.util.ToastUtil;

/**
 * 调用支付宝客户端支付页面
 * */
public class AlipayClientActivity extends BaseLoadingActivity {
	String signInfo;
	String id,order_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_client_activity);
		signInfo = getIntent().getStringExtra("signInfo");
		id = getIntent().getStringExtra("id");
		order_id = getIntent().getStringExtra("order_id");
		// With no signed order string nothing is started, so the screen stays open after the
		// toast.
		if(TextUtils.isEmpty(signInfo)){
			ToastUtil.show(this, "参数异常, 请重试", true);
		}else{
			startAlipay();
		}
	}

	private void startAlipay() {
		// PayTask.pay does not return until the payment flow ends, so it runs off the main thread.
		// The result comes back only through mHandler.
		new Thread() {
			public void run() {
				PayTask alipay = new PayTask(AlipayClientActivity.this);
				String result = alipay.pay(signInfo);

				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * A Handler built with no Looper binds to the thread that creates this activity, which is the
	 * main thread. So handleMessage can safely build and show the dialog.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				final Result result = new Result((String) msg.obj);
				String resultStatus = result.resultStatus;

				// resultStatus 为“9000”代表支付成功
				String noticeMsg;
				// The status codes only pick the dialog text: 9000 success, 4000 failure, 6001
				// cancelled by the user, anything else a generic error.
				if (TextUtils.equals(resultStatus, "9000")) {
					noticeMsg = "支付成功！";

				} else if (TextUtils.equals(resultStatus, "4000")) {
					noticeMsg = "支付失败！";

				} else if (TextUtils.equals(resultStatus, "6001")) {
					noticeMsg = "您取消了支付！";

				} else {
					noticeMsg = "支付出错了,请重试";

				}
				AlertDialog.Builder tDialog = new AlertDialog.Builder(
						AlipayClientActivity.this);
				tDialog.setTitle("提示");
				tDialog.setMessage(noticeMsg);
				tDialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								
								//关闭已打开的支付结果页面
								if(PayResultActivity.instance != null)
									PayResultActivity.instance.finish();
								
								// Every branch starts PayResultActivity with the same extras. The
								// status changes only the dialog text, not where the user goes
								// next.
								if (TextUtils.equals(result.resultStatus,
										"9000")) {
									Intent intent = new Intent(
											AlipayClientActivity.this,
											PayResultActivity.class);
									intent.putExtra("id", id);
									intent.putExtra("order_id", order_id);
									startActivity(intent);
								} else if (TextUtils.equals(result.resultStatus,
										"4000")) {
									Intent intent = new Intent(
											AlipayClientActivity.this,
											PayResultActivity.class);
									intent.putExtra("id", id);
									intent.putExtra("order_id", order_id);
									startActivity(intent);
								} else {
									Intent intent = new Intent(
											AlipayClientActivity.this,
											PayResultActivity.class);
									intent.putExtra("id", id);
									intent.putExtra("order_id", order_id);
									startActivity(intent);
								}
								finish();
							}
						});

				// Dismissing the dialog with back or an outside tap still leads to the result
				// page, so the user never ends up on this blank screen.
				tDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						Intent intent = new Intent(AlipayClientActivity.this,
								PayResultActivity.class);
						intent.putExtra("id", id);
						intent.putExtra("order_id", order_id);
						startActivity(intent);
						 finish();
					}
				});
				tDialog.show();
				break;
			}
			}
		}
	};

}
