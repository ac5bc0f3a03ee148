/*
 * Shows an order summary and collects a contact name and phone, then places a payment order for
 * the booking passed in the "data" extra. onCreate groups the tickets by id into map, lists one
 * row per group and shows a total. onAddSafe adds insurance rows picked in the contact list,
 * limited by the ticket count. A pay button checks that the matching app is installed, then calls
 * pay. pay sends an order request chosen by the booking type, and on success opens the Alipay or
 * WeChat screen. onActivityResult routes the results of those screens and the contact picker by
 * request code: 100, 101 or 102.
 */
package com.quavetia.orange.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.AppApplication;
import com.quavetia.orange.AppPrefs;
import com.quavetia.orange.R;
import com.quavetia.orange.bean.Contact;
import com.quavetia.orange.bean.PayData;
import com.quavetia.orange.bean.PayIntentData;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.ICallback;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.tools.AlipayClientActivity;
import com.quavetia.orange.ui.mine.OftenContactListActivity;
import com.quavetia.orange.ui.view.EditSafeView;
import com.quavetia.orange.ui.window.BillDetailActivity;
import com.quavetia.orange.util.ToastUtil;
import com.quavetia.orange.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @Bind(R.id.tv_order_title) TextView orderTitle;
    @Bind(R.id.time) TextView timeView;
    @Bind(R.id.brief) TextView briefView;
    @Bind(R.id.user) EditText userView;
    @Bind(R.id.phone) EditText phoneView;
    @Bind(R.id.tv_pay_price) TextView priceView;
    @Bind(R.id.ticket_layout) LinearLayout ticketLayout;
    @Bind(R.id.safe_layout) LinearLayout safeLayout;
    @Bind(R.id.free_safe) View freeSafeView;
    /**
     * Formats a millisecond timestamp as year.month.day followed by the weekday name in the
     * device's default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd  EE");
    /**
     * Tickets grouped by id, filled once in onCreate; each list holds every Ticket sharing that
     * id, and getTicketsJson reads its sizes as counts.
     */
    Map<String, List<Ticket>> map = new HashMap<>();
    PayIntentData data;
    AppApplication app;
    /**
     * Extra request parameters for the order call; in this class only "insurance" is ever put, and
     * only when free insurance applies, otherwise it stays empty.
     */
    Map<String, String> queryMap = new HashMap<>();
    /**
     * Index 0 is checked by jumpzhifubao and index 1 by jumpweixin before paying.
     */
    String[] packageNames = new String[]{"com.eg.android.AlipayGphone","com.tencent.mm"};
    /**
     * Sum of the grouped ticket rows built in onCreate; baseTicket's row is not added into it.
     */
    double totalPrice;

    /**
     * Static reference set in onCreate and cleared in onDestroy.
     */
    public static PayActivity payActivityInstance = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        setHomeAsUpEnable(true);
        payActivityInstance = this;
        app = (AppApplication) getApplication();
        // Everything below reads this object, so the activity expects to be started with a
        // PayIntentData under "data", as startPayActivity does.
        data = (PayIntentData) getIntent().getSerializableExtra("data");

        setTitle(data.type.getName());
        // With endTime 0 only the start date is shown; otherwise the range is start--end, both
        // formatted by dateFormat.
        String s =
            dateFormat.format(data.startTime) + (data.endTime == 0 ? "" : "--" + dateFormat.format(data.endTime));
        // A non-empty dateString from the intent overrides the formatted range.
        if (!TextUtils.isEmpty(data.dateString)) {
            timeView.setText(data.dateString);
        } else {
            timeView.setText(s);
        }
        orderTitle.setText(data.brief);

        // Stored as "name@phone" by pay; if the saved string has no '@', index 1 throws, is
        // caught, and only the name field ends up filled.
        String payInfo = AppPrefs.getPayInfo();
        if (!TextUtils.isEmpty(payInfo)) {
            try {
                userView.setText(payInfo.split("@")[0]);
                phoneView.setText(payInfo.split("@")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Groups tickets by id; e.g. three tickets with id "a" give map {"a": [t, t, t]}.
        for (Ticket ticket : data.tickets) {
            if (map.containsKey(ticket.id)) {
                map.get(ticket.id).add(ticket);
            } else {
                List<Ticket> list = new ArrayList<>();
                list.add(ticket);
                map.put(ticket.id, list);
            }
        }
        // The base ticket gets its own row first and uses its own count and price, not the
        // grouping below.
        if (data.baseTicket != null) {
            addTicketView(data.baseTicket);
        }
        // HashMap key order is unspecified, so row order may differ from the order of
        // data.tickets.
        for (String id : map.keySet()) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_ticket_pay_item, null);
            TextView titleTxt = (TextView) view.findViewById(R.id.title);
            TextView count = (TextView) view.findViewById(R.id.count);
            TextView price = (TextView) view.findViewById(R.id.price);
            titleTxt.setText(map.get(id).get(0).title);
            count.setText(String.valueOf(map.get(id).size()));
            // The group price assumes every ticket with that id costs the same as the first; e.g.
            // 3 tickets at 50.0 show count 3 and price 150.0, and 150.0 is added to totalPrice.
            double onePrice = map.get(id).get(0).price;
            double t = onePrice * map.get(id).size();
            price.setText(getString(R.string.price, t));
            ticketLayout.addView(view);
            totalPrice += t;
        }
        // A non-zero total from the intent wins; only when total is 0 does the summed totalPrice
        // show.
        priceView.setText(getString(R.string.price, data.total == 0 ? totalPrice : data.total));
        // The free insurance section is only made visible when freeinsurance equals 1; pay checks
        // the same flag before building insurance data.
        if (data.freeinsurance == 1) {
            freeSafeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one summary row from a single ticket, showing its count field and unit price as-is
     * with no multiplication.
     */
    private void addTicketView(Ticket ticket) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_ticket_pay_item, null);
        TextView titleTxt = (TextView) view.findViewById(R.id.title);
        TextView count = (TextView) view.findViewById(R.id.count);
        TextView price = (TextView) view.findViewById(R.id.price);
        titleTxt.setText(ticket.title);
        count.setText(String.valueOf(ticket.count));
        price.setText(getString(R.string.price, ticket.price));
        ticketLayout.addView(view);
    }

    /**
     * Called with the contacts returned by the contact picker; a null list is ignored.
     */
    public void onAddSafe(List<Contact> contacts) {
        if (contacts != null) {
            // The check leaves out picked contacts that are already listed, as they are skipped.
            int listed = 0;
            for (int i = 0; i < safeLayout.getChildCount(); i++) {
                for (Contact contact : contacts) {
                    if (contact.id.equals(((EditSafeView) safeLayout.getChildAt(i)).getContact().id)) listed++;
                }
            }
            // Example: 2 rows exist, 3 contacts are picked and 1 of them is already listed, with 4
            // tickets: 2 + 3 - 1 = 4, which is not over 4, so the 2 new contacts are added. Over
            // the limit, nothing is added and a toast is shown.
            if (safeLayout.getChildCount() + contacts.size() - listed > data.tickets.size()) {
                ToastUtil.show(this, "保险数大于票数，请重新选择", true);
            }else {
                // This local map holds contact ids already shown and hides the ticket map field
                // inside this block.
                Map<String,Contact> map = new HashMap<>();
                if (safeLayout.getChildCount() != 0) {
                    for (int i = 0; i < safeLayout.getChildCount(); i++) {
                        EditSafeView safe = (EditSafeView) safeLayout.getChildAt(i);
                        Contact contact = safe.getContact();
                        map.put(contact.id,contact);
                    }
                }
                // Only contacts whose id is not yet shown get a new EditSafeView row.
                for (Contact contact : contacts) {
                    if (!map.containsKey(contact.id)) {
                        EditSafeView safe = (EditSafeView) LayoutInflater.from(this).inflate(R.layout.view_add_safe, null);
                        safe.bindData(contact);
                        safeLayout.addView(safe);
                    }
                }


            }
        }
    }

    /**
     * Opens the contact list in "pay" mode; its result comes back to onActivityResult under
     * request code 102.
     */
    @OnClick(R.id.add_safe)
    public void addContact() {
        Intent intent = new Intent(this, OftenContactListActivity.class);
        intent.putExtra("type","pay");
        startActivityForResult(intent, 102);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * The static reference is only cleared when it still points to this instance, so destroying an
     * older instance leaves a newer one in place.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (payActivityInstance == this) {
            payActivityInstance = null;
        }
    }

    /**
     * Packs the arguments into a PayIntentData under "data" for onCreate; dateString, baseTicket
     * and freeinsurance are not set here.
     */
    public static void startPayActivity(Context context, String id, SnowType type, long startTime, long endTime, String brief,
                                        double total, List<Ticket> tickets) {
        Intent intent = new Intent(context, PayActivity.class);
        PayIntentData data = new PayIntentData();
        data.id = id;
        data.brief = brief;
        data.tickets = tickets;
        data.startTime = startTime;
        data.endTime = endTime;
        data.type = type;
        data.total = total;
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Pays with type 1 only when the app at packageNames[0] is detected; otherwise a toast is
     * shown.
     */
    @OnClick(R.id.iv_pay_zhifubao)
    public void jumpzhifubao() {
        //判断用户是否安装支付宝
        if (getShareList(packageNames[0])) {
            pay(1);
        } else {
            ToastUtil.show(this, "您未安装该应用，请先下载安装", true);
        }
    }

    /**
     * Pays with type 2 only when the app at packageNames[1] is detected; otherwise a toast is
     * shown.
     */
    @OnClick(R.id.iv_pay_weixin)
    public void jumpweixin() {
        //判断用户是否安装微信
        if (getShareList(packageNames[1])) {
            pay(2);
        } else {
            ToastUtil.show(this, "您未安装该应用，请先下载安装", true);
        }
    }

    //true 已安装指定应用  false 未安装
    public boolean getShareList(String apkName) {
        // Detection works by listing activities that accept ACTION_SEND with an image type, so an
        // app installed without such a share target reports false.
        boolean hasInstalled = false;
        List<ResolveInfo> mApps = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        PackageManager pm = getPackageManager();
        mApps = pm.queryIntentActivities(intent, 0);
        // Stops at the first activity whose package name equals apkName; no match leaves the
        // result false.
        for (int i = 0; i < mApps.size(); i++) {
            String pkgName = mApps.get(i).activityInfo.applicationInfo.packageName;
            if (apkName.equals(pkgName)) {
                hasInstalled = true;
                break;
            }
        }
        return hasInstalled;
    }

    /**
     * Builds one JSON object per ticket id with the group size as count, e.g.
     * [{"id":"a","count":3}]; baseTicket is not included.
     */
    public String getTicketsJson() {
        JSONArray array = new JSONArray();
        for (List<Ticket> ts : map.values()) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", ts.get(0).id);
                object.put("count", ts.size());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * type 1 leads to the Alipay screen on success and any other value to the WeChat screen;
     * hotel, ski-field ticket and event orders send getTicketsJson, while apartment and trip
     * orders send data.tickets.size().
     */
    public void pay(final int type) {
        // Both contact fields must be non-empty before anything is saved or sent.
        if (TextUtils.isEmpty(userView.getText()) || TextUtils.isEmpty(phoneView.getText())) {
            ToastUtil.show(this, "请完善联系人信息", true);
        } else {
            // Saved with the same "name@phone" layout that onCreate splits to prefill the fields
            // next time.
            AppPrefs.savePayInfo(userView.getText() + "@" + phoneView.getText());
            if (data.freeinsurance == 1) {
                // Rebuilt on every tap so a repeated pay call does not reuse old insurance
                // entries.
                queryMap.clear();
                JSONArray array = new JSONArray();
                int size = safeLayout.getChildCount();
                for (int i = 0; i < size; i++) {
                    EditSafeView safe = (EditSafeView) safeLayout.getChildAt(i);
                    // Rows whose getSafeBody returns null are left out of the insurance array.
                    if (safe.getSafeBody() != null) {
                        array.put(safe.getSafeBody());
                    }
                }
                queryMap.put("insurance", array.toString());
            }
            if (data.type == SnowType.TYPE_HOTEL) {
                // The times are divided by 1000, turning the millisecond values that dateFormat
                // formats into whole seconds.
                ApiService.getHotelService()
                    .hotelOrder(queryMap, data.id, data.startTime / 1000, data.endTime / 1000,
                        "" + userView.getText(), "" + phoneView.getText(), type,getTicketsJson())
                    .enqueue(new ICallback<PayData>() {
                        @Override public void onSuccess(PayData payData) {
                            // Alipay result: sign info plus order ids go to AlipayClientActivity,
                            // answered under request code 100.
                            if(type==1) {
                                Intent intent = new Intent(PayActivity.this, AlipayClientActivity.class);
                                intent.putExtra("signInfo",payData.alipay_data);
                                intent.putExtra("id",payData.id);
                                intent.putExtra("order_id",payData.order_id);
                                startActivityForResult(intent,100);
                            } else {

                                // WeChat result: payment data plus order ids go to
                                // WXPayEntryActivity, answered under request code 101.
                                Intent intent=new Intent(PayActivity.this, WXPayEntryActivity.class);
                                intent.putExtra("data",payData.wxpay_data);
                                intent.putExtra("id",payData.id);
                                intent.putExtra("order_id",payData.order_id);
                                startActivityForResult(intent,101);

                            }
                        }

                        @Override public void onFail(ResponseError error) {
                            ToastUtil.show(PayActivity.this, error.msg, true);
                        }
                    });
            } else if (data.type == SnowType.TYPE_APARTMENT) {
                ApiService.getHotelService()
                    .apartmentOrder(queryMap, data.id, data.startTime / 1000, data.endTime / 1000,
                        "" + userView.getText(), "" + phoneView.getText(), type,data.tickets.size())
                    .enqueue(new ICallback<PayData>() {
                        @Override public void onSuccess(PayData payData) {

                            if(type==1) {
                                Intent intent = new Intent(PayActivity.this, AlipayClientActivity.class);
                                intent.putExtra("signInfo",payData.alipay_data);
                                intent.putExtra("id",payData.id);
                                intent.putExtra("order_id",payData.order_id);
                                startActivityForResult(intent,100);
                            }else {

                                Intent intent=new Intent(PayActivity.this, WXPayEntryActivity.class);
                                intent.putExtra("data",payData.wxpay_data);
                                intent.putExtra("id",payData.id);
                                intent.putExtra("order_id",payData.order_id);
                                startActivityForResult(intent,101);

                            }

                        }

                        @Override public void onFail(ResponseError error) {
                            ToastUtil.show(PayActivity.this, error.msg, true);
                        }
                    });
            } else if (data.type == SnowType.TYPE_TICKET) {
                // The ski-field ticket order sends only the start time, with no end time.
                ApiService.getSkiFieldService()
                    .order(queryMap, data.id, data.startTime / 1000, "" + userView.getText(),
                        "" + phoneView.getText(), type,getTicketsJson())
                    .enqueue(new ICallback<PayData>() {
                        @Override public void onSuccess(PayData payData) {
                            if(type==1) {
                                Intent intent = new Intent(PayActivity.this, AlipayClientActivity.class);
                                intent.putExtra("signInfo",payData.alipay_data);
                                intent.putExtra("id",payData.id);
                                intent.putExtra("order_id",payData.order_id);
                                startActivityForResult(intent,100);
                            }else {

                                Intent intent=new Intent(PayActivity.this, WXPayEntryActivity.class);
                                intent.putExtra("data",payData.wxpay_data);
                                intent.putExtra("id",payData.id);
                                intent.putExtra("order_id",payData.order_id);
                                startActivityForResult(intent,101);

                            }
                        }

                        @Override public void onFail(ResponseError error) {
                            ToastUtil.show(PayActivity.this, error.msg, true);
                        }
                    });
            } else if (data.type != SnowType.TYPE_COACH){
                if (data.type == SnowType.TYPE_EVENT) {
                    // The event order carries no start or end time, only the contact fields, pay
                    // type and ticket JSON.
                    ApiService.getEventService()
                        .order(queryMap, data.id, "" + userView.getText(), "" + phoneView.getText(), type,getTicketsJson())
                        .enqueue(new ICallback<PayData>() {
                            @Override public void onSuccess(PayData payData) {
                                if(type==1) {
                                    Intent intent = new Intent(PayActivity.this, AlipayClientActivity.class);
                                    intent.putExtra("signInfo",payData.alipay_data);
                                    intent.putExtra("id",payData.id);
                                    intent.putExtra("order_id",payData.order_id);
                                    startActivityForResult(intent,100);
                                }else {

                                    Intent intent=new Intent(PayActivity.this, WXPayEntryActivity.class);
                                    intent.putExtra("data",payData.wxpay_data);
                                    intent.putExtra("id",payData.id);
                                    intent.putExtra("order_id",payData.order_id);
                                    startActivityForResult(intent,101);

                                }
                            }

                            @Override public void onFail(ResponseError error) {
                                ToastUtil.show(PayActivity.this, error.msg, true);
                            }
                        });
                } else if (data.type == SnowType.TYPE_TRIP) {
                    // Trip orders send the start time and the number of tickets rather than the
                    // grouped ticket JSON.
                    ApiService.getTripService()
                        .order(queryMap, data.id, data.startTime / 1000, "" + userView.getText(), "" + phoneView.getText(), type,data.tickets.size())
                        .enqueue(new ICallback<PayData>() {
                            @Override public void onSuccess(PayData payData) {
                                if(type==1) {
                                    Intent intent = new Intent(PayActivity.this, AlipayClientActivity.class);
                                    intent.putExtra("signInfo",payData.alipay_data);
                                    intent.putExtra("id",payData.id);
                                    intent.putExtra("order_id",payData.order_id);
                                    startActivityForResult(intent,100);
                                }else {

                                    Intent intent=new Intent(PayActivity.this, WXPayEntryActivity.class);
                                    intent.putExtra("data",payData.wxpay_data);
                                    intent.putExtra("id",payData.id);
                                    intent.putExtra("order_id",payData.order_id);
                                    startActivityForResult(intent,101);

                                }
                            }

                            @Override public void onFail(ResponseError error) {
                                ToastUtil.show(PayActivity.this, error.msg, true);
                            }
                        });
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Inside this method data is the result Intent, not the PayIntentData field. Request 100
        // comes back from AlipayClientActivity with result code 200.
        if (requestCode == 100 && resultCode == 200) {

            String tradeStatus = data.getStringExtra("tradeStatus");
            String noticeMsg = null;
            // "9000" opens PayResultActivity; "6001" sets an empty message, so no dialog appears;
            // any other status shows the error dialog.
            if ("9000".equals(tradeStatus)) {
                Intent intent = new Intent(this, PayResultActivity.class);
                startActivity(intent);
            } else if ("6001".equals(tradeStatus)) {
                noticeMsg = "";
            } else {
                noticeMsg = "支付出错了,请重试";
            }
            if (!TextUtils.isEmpty(noticeMsg)) {
                AlertDialog.Builder tDialog = new AlertDialog.Builder(this);
                tDialog.setIcon(R.drawable.dialog_alert_icon);
                tDialog.setTitle("提示");
                tDialog.setMessage(noticeMsg);
                tDialog.setPositiveButton("知道了", null);
                tDialog.show();
            }
        } else if (requestCode == 101 && resultCode == 201) {

            String id=data.getStringExtra("id");

            BillDetailActivity.startBillDetailActivity(this,id);

            finish();
        } else if(requestCode == 102&& resultCode == 202){

            List<Contact> contactList= (List<Contact>) data.getSerializableExtra("selectContact");
            onAddSafe(contactList);

        }
    }
}
