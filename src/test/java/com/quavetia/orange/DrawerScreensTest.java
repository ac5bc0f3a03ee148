/*
 * Drives the screens reached from the side drawer against the test server: orders and bill detail,
 * collections, frequent contacts, service and web pages, sharing, rating and settings. Most tests
 * log in and create data, either through the UI or straight through ApiService calls. They then
 * open a list screen, wait until its adapter reaches a row count, and act on the rows. Paging is
 * checked by adding more than 20 items, seeing that the first page holds 20, and scrolling to the
 * end to load the rest. The helpers at the top find the shared list view, trigger the next page
 * and place an event order through checkout.
 */
package com.quavetia.orange;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.quavetia.orange.bean.Contact;
import com.quavetia.orange.bean.Order;
import com.quavetia.orange.bean.PayIntentData;
import com.quavetia.orange.bean.Store;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.tools.AlipayClientActivity;
import com.quavetia.orange.ui.BaseWebActivity;
import com.quavetia.orange.ui.MainActivity;
import com.quavetia.orange.ui.PayActivity;
import com.quavetia.orange.ui.SkiFieldDetailActivity;
import com.quavetia.orange.ui.fragments.util.PullRefreshListFragment;
import com.quavetia.orange.ui.mine.AddEditContactActivity;
import com.quavetia.orange.ui.mine.MyServiceActivity;
import com.quavetia.orange.ui.mine.MySettingActivity;
import com.quavetia.orange.ui.mine.MyStoreActivity;
import com.quavetia.orange.ui.mine.MyTellFriendActivity;
import com.quavetia.orange.ui.mine.MyWaybillActivity;
import com.quavetia.orange.ui.mine.OftenContactListActivity;
import com.quavetia.orange.ui.mine.StoreListFragmentActivity;
import com.quavetia.orange.ui.window.BillDetailActivity;
import com.quavetia.orange.util.DateUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerScreensTest extends AppTest {

    /**
     * Every list screen here uses R.id.listview, so this one lookup serves orders, collections and
     * contacts.
     */
    private static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    /** Scrolls to the last row and stops there, as a person does, so the list loads its next page. */
    private static void scrollToTheEnd(FragmentActivity activity) {
        // setSelection moves the list but fires no scroll-state event. settle lays the rows out
        // first, and then the fragment's onScrollStateChanged is called with SCROLL_STATE_IDLE,
        // which is what starts loading the next page.
        list(activity).setSelection(rows(list(activity)).getCount() - 1);
        settle(activity);
        ((PullRefreshListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_container))
                .onScrollStateChanged(list(activity), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** An event order, made through checkout as a user makes it. */
    private static void orderEvent() {
        // Installing the Alipay package lets checkout hand off to AlipayClientActivity, and the
        // helper waits for that hand-off as proof that the order was placed.
        install("com.eg.android.AlipayGphone");
        PayIntentData data = new PayIntentData();
        data.type = SnowType.TYPE_EVENT;
        data.id = "e1";
        data.brief = "新手滑雪训练营";
        data.startTime = DateUtil.getTomorrow().getTime();
        Ticket ticket = new Ticket();
        ticket.id = "et11";
        ticket.title = "成人票";
        // The order is one adult ticket at 399 for event e1, which the order test later reads back
        // as the price "399.00".
        ticket.price = 399;
        data.tickets = new ArrayList<>();
        data.tickets.add(ticket);
        PayActivity pay = launch(PayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("data", data));
        ((EditText) pay.findViewById(R.id.user)).setText("张三");
        ((EditText) pay.findViewById(R.id.phone)).setText("13811112222");
        // Name and phone must be filled in before the Alipay option is tapped, because that tap
        // submits the order.
        click(pay, R.id.iv_pay_zhifubao);
        waitForStarted(pay, AlipayClientActivity.class);
    }

    @Test
    public void ordersListTheUsersOrdersAndABillShowsItsLinesAndState() throws Exception {
        login();
        orderEvent();
        MyWaybillActivity orders = launch(MyWaybillActivity.class);
        // Only the order from orderEvent exists, so the list holds one row; the server returns its
        // type and price as strings.
        waitFor(() -> rows(list(orders)).getCount() == 1);
        Order order = (Order) rows(list(orders)).getItem(0);
        assertEquals("5", order.type);
        assertEquals("399.00", order.price);
        settle(orders);
        assertEquals("活动", text(list(orders).getChildAt(0), R.id.tv_bill_type));
        // Tapping the all-orders tab reloads the list, and the list must still hold the same
        // single order.
        click(orders, R.id.tv_all);
        waitFor(() -> rows(list(orders)).getCount() == 1);
        settle(orders);
        // settle runs first, so the row exists as a laid-out child when the click is performed.
        shadowOf(list(orders)).performItemClick(0);

        BillDetailActivity bill = launch(BillDetailActivity.class, nextStarted(orders, BillDetailActivity.class));
        View root = bill.getWindow().getDecorView();
        // The bill loads asynchronously. Once its state reads unpaid, the other fields are filled
        // in, and for an unpaid bill the repay section must show.
        waitFor(() -> "未支付".equals(text(root, R.id.tv_pay_type)));
        assertEquals("张三", text(root, R.id.person));
        assertEquals("￥399.00", text(root, R.id.tv_pay_price));
        assertTrue(text(root, R.id.brief).endsWith("更多信息>>"));
        assertEquals(1, ((android.widget.LinearLayout) bill.findViewById(R.id.ticket_layout)).getChildCount());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.repay_layout).getVisibility());

        // Twenty more orders sent straight through the event service bring the total to 21, one
        // more than a page.
        for (int i = 0; i < 20; i++) {
            ApiService.getEventService().order(new HashMap<String, String>(), "e1", "张三", "13811112222", 1, "[{\"id\":\"et11\",\"count\":1}]").execute();
        }
        MyWaybillActivity more = launch(MyWaybillActivity.class);
        waitFor(() -> rows(list(more)).getCount() == 20);
        scrollToTheEnd(more);
        // Scrolling to the end loads the second page, which adds the one remaining order.
        waitFor(() -> rows(list(more)).getCount() == 21);
        click(more, R.id.tv_all);
        // Tapping the all tab reloads only the first page of 20.
        waitFor(() -> rows(list(more)).getCount() == 20);
        // Position 20 is one past the last of the 20 loaded rows, and the click listener must
        // start no activity for it.
        list(more).getOnItemClickListener().onItemClick(list(more), null, 20, 20);
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    @Test
    public void collectionsAreCountedListedOpenedAndDeleted() throws Exception {
        login();
        SkiFieldDetailActivity field = launch(SkiFieldDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkiFieldDetailActivity.class).putExtra("id", "103"));
        waitFor(() -> "云顶滑雪场".equals(field.getTitle().toString()));
        // The menu's store item collects field 103. A second field collection is then added
        // directly with kind 3, the same value MyStoreActivity later passes as the type extra.
        shadowOf(field).clickMenuItem(R.id.store);
        waitFor(() -> "收藏成功".equals(lastToast()));
        ApiService.getStoreService().addStore(3, "101").execute();

        MyStoreActivity store = launch(MyStoreActivity.class);
        // The collection counts appear only in the header labels, so the test waits on their text.
        waitFor(() -> "雪场收藏 (2)".equals(text(store.getWindow().getDecorView(), R.id.store_field)));
        assertEquals("酒店收藏 (0)", text(store.getWindow().getDecorView(), R.id.store_hotel));
        click(store, R.id.store_field);
        Intent kind = nextStarted(store, StoreListFragmentActivity.class);
        assertEquals(3, kind.getIntExtra("type", 0));

        StoreListFragmentActivity stored = launch(StoreListFragmentActivity.class, kind);
        waitFor(() -> rows(list(stored)).getCount() == 2);
        assertEquals("云顶滑雪场", ((Store) rows(list(stored)).getItem(0)).title);
        String kept = ((Store) rows(list(stored)).getItem(1)).title;
        settle(stored);
        // Tapping a stored field opens its detail screen with the collected id.
        shadowOf(list(stored)).performItemClick(0);
        assertEquals("103", nextStarted(stored, SkiFieldDetailActivity.class).getStringExtra("id"));

        // A long press puts the rows into delete mode, which shows each row's delete icon.
        list(stored).getOnItemLongClickListener().onItemLongClick(list(stored), list(stored).getChildAt(0), 0, 0);
        settle(stored);
        View row = list(stored).getChildAt(0);
        View delete = row.findViewById(R.id.iv_delete_item);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // While holding the server object's monitor, the test taps delete and at once rebinds the
        // same row view to position 1, the way a scrolling list recycles views. Afterwards only
        // the tapped collection may be gone, and the kept title must remain.
        synchronized (server) {
            click(delete);
            rows(list(stored)).getView(1, row, list(stored));
        }
        waitFor(() -> rows(list(stored)).getCount() == 1);
        assertEquals(kept, ((Store) rows(list(stored)).getItem(0)).title);
        // A fresh MyStoreActivity reloads the counts, which are now down to one field.
        MyStoreActivity after = launch(MyStoreActivity.class);
        waitFor(() -> "雪场收藏 (1)".equals(text(after.getWindow().getDecorView(), R.id.store_field)));
    }

    @Test
    public void contactsAreAddedEditedDeletedAndPaged() throws Exception {
        login();
        OftenContactListActivity contacts = launch(OftenContactListActivity.class);
        click(contacts, R.id.btn_add_new_contact);
        AddEditContactActivity form = launch(AddEditContactActivity.class, nextStarted(contacts, AddEditContactActivity.class));
        ((EditText) form.findViewById(R.id.name)).setText("李四");
        click(form, R.id.save);
        // Saving with a name but no phone shows a prompt and keeps the form open.
        assertEquals("请输入手机号", lastToast());
        ((EditText) form.findViewById(R.id.phone)).setText("13822223333");
        ((EditText) form.findViewById(R.id.card)).setText("110101199001011234");
        click(form, R.id.save);
        // A valid save finishes the form, and the new contact only appears when the list is opened
        // again.
        waitFor(form::isFinishing);

        OftenContactListActivity back = launch(OftenContactListActivity.class);
        waitFor(() -> rows(list(back)).getCount() == 1);
        assertEquals("李四", ((Contact) rows(list(back)).getItem(0)).name);
        settle(back);
        shadowOf(list(back)).performItemClick(0);
        Intent edit = nextStarted(back, AddEditContactActivity.class);
        // Tapping a contact opens the form in edit mode, with "from" set to "edit" and the current
        // fields already filled in.
        assertEquals("edit", edit.getStringExtra("from"));
        AddEditContactActivity editing = launch(AddEditContactActivity.class, edit);
        assertEquals("李四", ((EditText) editing.findViewById(R.id.name)).getText().toString());
        ((EditText) editing.findViewById(R.id.name)).setText("李四四");
        click(editing, R.id.save);
        waitFor(editing::isFinishing);

        OftenContactListActivity again = launch(OftenContactListActivity.class);
        waitFor(() -> rows(list(again)).getCount() == 1 && "李四四".equals(((Contact) rows(list(again)).getItem(0)).name));
        settle(again);
        // A long press followed by a tap on the row's delete icon must leave the list empty, so
        // the paging check starts from zero contacts.
        list(again).getOnItemLongClickListener().onItemLongClick(list(again), list(again).getChildAt(0), 0, 0);
        settle(again);
        click(list(again).getChildAt(0).findViewById(R.id.iv_delete_item));
        waitFor(() -> rows(list(again)).getCount() == 0);

        for (int i = 1; i <= 23; i++) {
            // Running i from 1 to 23 gives phones 13822223311 to 13822223333 and 18-character card
            // numbers, so every contact is distinct.
            ApiService.getContactsService().addContact("联系人" + i, "138222233" + (10 + i), "1101011990010112" + (10 + i)).execute();
        }
        OftenContactListActivity many = launch(OftenContactListActivity.class);
        // The first page shows 20 contacts, and scrolling to the end loads the remaining 3.
        waitFor(() -> rows(list(many)).getCount() == 20);
        scrollToTheEnd(many);
        waitFor(() -> rows(list(many)).getCount() == 23);
        // Position 22 is the last loaded row, the 23rd contact added, and its name reaches the
        // edit form as contact_name.
        list(many).getOnItemClickListener().onItemClick(list(many), null, 22, 22);
        assertEquals("联系人23", nextStarted(many, AddEditContactActivity.class).getStringExtra("contact_name"));
    }

    @Test
    public void serviceTellAFriendRateAndWebPages() {
        MyServiceActivity service = launch(MyServiceActivity.class);
        click(service, R.id.feedback);
        // Feedback opens BaseWebActivity, whose WebView is the first child of the content view;
        // the loaded URL is the site base followed by the feedback path.
        Intent page = nextStarted(service, BaseWebActivity.class);
        BaseWebActivity web = launch(BaseWebActivity.class, page);
        android.webkit.WebView view = (android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://m.shop.example//Service/feedback", shadowOf(view).getLastLoadedUrl());

        MyTellFriendActivity tell = launch(MyTellFriendActivity.class);
        click(tell, R.id.share);
        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(tell).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        MainActivity main = AccountTest.launchWithDrawer();
        click(main, R.id.tv_my_evaluate);
        // Rating opens the market page for the app's own package.
        assertEquals("market://details?id=com.quavetia.orange", shadowOf(main).getNextStartedActivity().getDataString());
        // With checkActivities on, Robolectric throws for any intent that no activity can handle.
        // The second tap therefore finds no market, and the app must show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.tv_my_evaluate);
        assertEquals("未检查到应用市场", lastToast());
    }

    @Test
    public void settingsCheckForUpdatesAndLogOut() {
        // When the installed version matches the newest one the server reports, the check ends in
        // a toast; with "1.0" it opens a dialog naming version 1.1.
        AppInfo.appVersion = "1.1";
        MySettingActivity settings = launch(MySettingActivity.class);
        // The logout button stays hidden while no user is logged in.
        assertEquals(View.GONE, settings.findViewById(R.id.logout).getVisibility());
        click(settings, R.id.check_update);
        waitFor(() -> "已是最新版本".equals(lastToast()));

        AppInfo.appVersion = "1.0";
        click(settings, R.id.check_update);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        login();
        MySettingActivity logged = launch(MySettingActivity.class);
        click(logged, R.id.logout);
        // Logging out clears the user immediately, and the drawer then shows the login entry
        // again.
        assertNull(LoginModel.getInstance().getUser());
        MainActivity main = AccountTest.launchWithDrawer();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
    }
}
