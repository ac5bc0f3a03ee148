/*
 * Tests checkout on PayActivity, fed a PayIntentData built as a detail screen's buy would build
 * it. Paying needs a login, the contact fields, and the payment app's package made present through
 * install. It then makes the order and opens the Alipay or WeChat screen, whose intent is checked
 * for the signed total or the order id. Further tests cover insurance holders picked from
 * contacts, the unpaid-result dialogs, a recreated WeChat screen, and paying again from a bill.
 */
package com.quavetia.orange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.quavetia.orange.bean.Contact;
import com.quavetia.orange.bean.PayIntentData;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.tools.AlipayClientActivity;
import com.quavetia.orange.ui.PayActivity;
import com.quavetia.orange.ui.PayResultActivity;
import com.quavetia.orange.ui.mine.OftenContactListActivity;
import com.quavetia.orange.ui.window.BillDetailActivity;
import com.quavetia.orange.util.DateUtil;
import com.quavetia.orange.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTest {
    /**
     * The trailing L keeps the day length, 86,400,000 ms, a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private static Ticket ticket(String id, String title, double price) {
        Ticket ticket = new Ticket();
        ticket.id = id;
        ticket.title = title;
        ticket.price = price;
        return ticket;
    }

    /** What a detail screen's buy hands to checkout. */
    private static PayIntentData data(SnowType type, String id, double total, Ticket... tickets) {
        PayIntentData data = new PayIntentData();
        data.type = type;
        data.id = id;
        data.brief = "订单";
        data.startTime = DateUtil.getTomorrow().getTime();
        // Only hotel and apartment orders have an end time, two days after the start; every other
        // kind keeps 0.
        data.endTime = type == SnowType.TYPE_HOTEL || type == SnowType.TYPE_APARTMENT ? data.startTime + 2 * DAY : 0;
        data.total = total;
        // Copied into an ArrayList, since the list from Arrays.asList cannot grow or shrink.
        data.tickets = new ArrayList<>(Arrays.asList(tickets));
        return data;
    }

    private static PayActivity checkout(PayIntentData data) {
        // The order travels as a serializable extra under "data".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("data", data);
        return launch(PayActivity.class, intent);
    }

    private static void contact(PayActivity activity, String name, String phone) {
        ((EditText) activity.findViewById(R.id.user)).setText(name);
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
    }

    /** Pays by Alipay and returns the screen that the made order goes on to. */
    private static Intent payByAlipay(PayActivity activity) {
        click(activity, R.id.iv_pay_zhifubao);
        // Waits for the Alipay screen, since it is started only after the order is made.
        return waitForStarted(activity, AlipayClientActivity.class);
    }

    @Test
    public void checkoutShowsTheRowsAndTheServerPricesEachKindsOrder() {
        login();
        install("com.eg.android.AlipayGphone");
        Ticket room = ticket("r11", "标准间", 536);
        // Two identical room tickets with a total of 0 show as one row with count 2 and a price of
        // 536 × 2 = 1072.00.
        PayActivity hotel = checkout(data(SnowType.TYPE_HOTEL, "h1", 0, room, room));
        View root = hotel.getWindow().getDecorView();
        assertEquals("酒店", hotel.getTitle().toString());
        LinearLayout rows = (LinearLayout) hotel.findViewById(R.id.ticket_layout);
        assertEquals(1, rows.getChildCount());
        assertEquals("2", text(rows.getChildAt(0), R.id.count));
        assertEquals("￥1072.00", text(root, R.id.tv_pay_price));
        click(hotel, R.id.iv_pay_zhifubao);
        // Paying with empty contact fields only shows a toast.
        assertEquals("请完善联系人信息", lastToast());
        contact(hotel, "张三", "13811112222");
        // The signed request carries the same total shown on screen.
        assertTrue(payByAlipay(hotel).getStringExtra("signInfo").contains("total_fee=\"1072.00\""));

        Object[][] kinds = {
                {data(SnowType.TYPE_APARTMENT, "a1", 0, ticket(null, "南山雪景公寓", 640)), "640.00"},
                {data(SnowType.TYPE_TICKET, "101", 710, ticket("t1011", "全天票", 280), ticket("t1011", "全天票", 280), ticket("t1012", "夜场票", 150)), "710.00"},
                {data(SnowType.TYPE_EVENT, "e1", 698, ticket("et11", "成人票", 399), ticket("et12", "儿童票", 299)), "698.00"},
                {data(SnowType.TYPE_TRIP, "p1", 1699, ticket("pt1", "全天雪票", 300)), "1699.00"},
        };
        for (Object[] kind : kinds) {
            PayActivity activity = checkout((PayIntentData) kind[0]);
            // Each later checkout starts with the name and phone entered in the first.
            assertEquals("张三", ((EditText) activity.findViewById(R.id.user)).getText().toString());
            assertEquals("13811112222", ((EditText) activity.findViewById(R.id.phone)).getText().toString());
            // Expected prices: 640 for the apartment; 280 + 280 + 150 = 710 for tickets; 399 + 299
            // = 698 for the event; 1699 for the trip, the data total rather than its single 300
            // ticket.
            assertEquals("￥" + kind[1], text(activity.getWindow().getDecorView(), R.id.tv_pay_price));
            assertTrue(payByAlipay(activity).getStringExtra("signInfo").contains("total_fee=\"" + kind[1] + "\""));
        }
    }

    @Test
    public void insuranceHoldersComeFromTheContactsOnceEachAndNoMoreThanTheTickets() {
        login();
        addContact("李四", "13822223333", "110101199001011234");
        addContact("王五", "13833334444", "110101199001015678");
        PayIntentData data = data(SnowType.TYPE_TICKET, "101", 560, ticket("t1011", "全天票", 280), ticket("t1011", "全天票", 280));
        // A freeinsurance value of 1 shows the free insurance section.
        data.freeinsurance = 1;
        PayActivity activity = checkout(data);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.free_safe).getVisibility());

        click(activity, R.id.add_safe);
        // Holders are picked on the contact list, opened for a result with type "pay".
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("pay", request.getStringExtra("type"));
        OftenContactListActivity contacts = launch(OftenContactListActivity.class, request);
        ListView list = (ListView) contacts.findViewById(R.id.listview);
        waitFor(() -> rows(list).getCount() == 2);
        settle(contacts);
        // One contact is marked by a row click and confirmed through the select menu item.
        shadowOf(list).performItemClick(0);
        shadowOf(contacts).clickMenuItem(R.id.select);
        assertTrue(contacts.isFinishing());
        // The contact list's result is handed back by hand, giving one holder.
        shadowOf(activity).receiveResult(request, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        LinearLayout holders = (LinearLayout) activity.findViewById(R.id.safe_layout);
        assertEquals(1, holders.getChildCount());
        assertEquals("李四", text(holders.getChildAt(0), R.id.name_value));

        Contact first = new Contact();
        first.id = ((List<Contact>) shadowOf(contacts).getResultIntent().getSerializableExtra("selectContact")).get(0).id;
        Intent again = new Intent().putExtra("selectContact", new ArrayList<>(Arrays.asList(first)));
        // Sending the same contact id again, with result code 202, adds no second holder.
        shadowOf(activity).receiveResult(request, 202, again);
        assertEquals(1, holders.getChildCount());

        Contact a = new Contact();
        a.id = "x1";
        Contact b = new Contact();
        b.id = "x2";
        // Two more contacts would make three holders for two tickets, so they are refused with a
        // toast and the list is left as it was.
        shadowOf(activity).receiveResult(request, 202, new Intent().putExtra("selectContact", new ArrayList<>(Arrays.asList(a, b))));
        assertEquals("保险数大于票数，请重新选择", lastToast());
        assertEquals(1, holders.getChildCount());
    }

    @Test
    public void withoutAlipayInstalledNoOrderIsMade() {
        login();
        PayActivity activity = checkout(data(SnowType.TYPE_TICKET, "101", 280, ticket("t1011", "全天票", 280)));
        contact(activity, "张三", "13811112222");
        click(activity, R.id.iv_pay_zhifubao);
        assertEquals("您未安装该应用，请先下载安装", lastToast());
        click(activity, R.id.iv_pay_weixin);
        assertEquals("您未安装该应用，请先下载安装", lastToast());
        // With neither payment app present, both buttons stop at the toast and no screen is
        // started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static AlertDialog dialog() {
        // Waits until the newest alert dialog exists and is showing, then returns it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void alipayAnswersUnpaidThenTheResultShowsTheOrderUnpaid() {
        login();
        install("com.eg.android.AlipayGphone");
        PayActivity checkout = checkout(data(SnowType.TYPE_TICKET, "101", 280, ticket("t1011", "全天票", 280)));
        contact(checkout, "张三", "13811112222");
        AlipayClientActivity alipay = launch(AlipayClientActivity.class, payByAlipay(checkout));
        AlertDialog dialog = dialog();
        assertEquals("您取消了支付！", shadowOf(dialog).getMessage().toString());
        // Confirming the unpaid dialog opens the result screen and closes the Alipay screen.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent result = nextStarted(alipay, PayResultActivity.class);
        assertTrue(alipay.isFinishing());

        PayResultActivity screen = launch(PayResultActivity.class, result);
        waitFor(() -> "未支付".equals(text(screen.getWindow().getDecorView(), R.id.state)));
        // The result screen keeps itself in a static instance field.
        assertEquals(screen, PayResultActivity.instance);
        click(screen, R.id.order);
        // Its order button opens the bill for the same order id.
        assertEquals(result.getStringExtra("id"),
                ((BillDetailActivity.IntentData) nextStarted(screen, BillDetailActivity.class).getSerializableExtra("data")).id);
    }

    /** Checks out an event by WeChat and returns the WeChat pay screen it opens. */
    private static Intent payByWeChat() {
        login();
        install("com.tencent.mm");
        PayActivity checkout = checkout(data(SnowType.TYPE_EVENT, "e1", 399, ticket("et11", "成人票", 399)));
        contact(checkout, "张三", "13811112222");
        click(checkout, R.id.iv_pay_weixin);
        return waitForStarted(checkout, WXPayEntryActivity.class);
    }

    @Test
    public void weChatAnswersUnpaidAndItsDialogOpensTheResult() {
        Intent wx = payByWeChat();

        // An older result screen, given id "0", is open before paying by WeChat.
        PayResultActivity old = launch(PayResultActivity.class, new Intent().putExtra("id", "0"));
        WXPayEntryActivity pay = launch(WXPayEntryActivity.class, wx);
        AlertDialog dialog = dialog();
        assertEquals("支付结果：您取消了支付！", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the WeChat dialog closes that older result screen and opens a new one for
        // this order.
        assertTrue(old.isFinishing());
        assertEquals(wx.getStringExtra("id"), nextStarted(pay, PayResultActivity.class).getStringExtra("id"));
    }

    @Test
    public void aRecreatedWeChatScreenDoesNotPayAgainAndOpensTheResultOnReturn() {
        Intent wx = payByWeChat();
        ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        AlertDialog dialog = dialog();
        pay.recreate();
        // After recreation the newest dialog is still the first one, so no second payment dialog
        // was made.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(wx.getStringExtra("id"), nextStarted(pay.get(), PayResultActivity.class).getStringExtra("id"));
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromItsBill() {
        login();
        install("com.eg.android.AlipayGphone");
        PayActivity checkout = checkout(data(SnowType.TYPE_TICKET, "101", 280, ticket("t1011", "全天票", 280)));
        contact(checkout, "张三", "13811112222");
        // Keeps the id of the order made but left unpaid.
        String id = payByAlipay(checkout).getStringExtra("id");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class);
        BillDetailActivity.IntentData data = new BillDetailActivity.IntentData();
        data.id = id;
        BillDetailActivity bill = launch(BillDetailActivity.class, intent.putExtra("data", data));
        View root = bill.getWindow().getDecorView();
        // The bill shows the order unpaid and offers the pay-again buttons.
        waitFor(() -> "未支付".equals(text(root, R.id.tv_pay_type)));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.repay_layout).getVisibility());
        click(bill, R.id.iv_pay_zhifubao);
        // Paying again by Alipay signs the order's 280.00, and WeChat receives the same order id.
        assertTrue(waitForStarted(bill, AlipayClientActivity.class).getStringExtra("signInfo").contains("280.00"));
        click(bill, R.id.iv_pay_weixin);
        assertEquals(id, waitForStarted(bill, WXPayEntryActivity.class).getStringExtra("id"));
    }
}
