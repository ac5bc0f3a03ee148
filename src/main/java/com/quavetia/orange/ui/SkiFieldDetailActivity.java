/*
 * Loads the field for the chosen date, binds the result into the gallery, intro, position and
 * ticket views, and collects the tickets that the ticket view announces over the bus. Date and
 * pick events arrive through the bus registration that BaseActivity holds only while the screen is
 * resumed. The favourite icon mirrors isStore, which is set from collectid after each load and
 * after each toggle. Buying packs the picks into a PayIntentData for PayActivity.
 */
package com.quavetia.orange.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.EmptyBean;
import com.quavetia.orange.bean.PayIntentData;
import com.quavetia.orange.bean.SkiField;
import com.quavetia.orange.bean.Store;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.bus.events.DateEvent;
import com.quavetia.orange.bus.events.PickEvent;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.view.ChooseTicketView;
import com.quavetia.orange.ui.view.IntroView;
import com.quavetia.orange.ui.view.OrangeGallery;
import com.quavetia.orange.ui.view.PositionView;
import com.quavetia.orange.util.DateUtil;
import com.quavetia.orange.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One ski field: gallery, intro, position and its tickets for a date; tickets picked here are
 * bought through PayActivity.
 */
public class SkiFieldDetailActivity extends BaseLoadingActivity {
    OrangeGallery orangeGallery;
    IntroView introView;
    PositionView positionView;
    ChooseTicketView chooseTicketView;
    String id;
    SkiField mField;
    /**
     * Defaults to tomorrow; the detail request sends it in seconds, while the pay data takes it in
     * milliseconds.
     */
    Date date = DateUtil.getTomorrow();
    /**
     * Holds the picked tickets in pick order; a ticket picked twice appears twice.
     */
    List<Ticket> tickets = new ArrayList<>();
    private boolean isStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ski_detail);
        setHomeAsUpEnable(true);
        setTitle("雪场");
        orangeGallery = (OrangeGallery) findViewById(R.id.orange_gallery);
        introView = (IntroView) findViewById(R.id.intro);
        positionView = (PositionView) findViewById(R.id.position);
        chooseTicketView = (ChooseTicketView) findViewById(R.id.choose_ticket);
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuy();
            }
        });
        id = getIntent().getStringExtra("id");
        loadData();
    }

    private void loadData() {
        // Dividing by 1000 turns milliseconds into seconds, so 86,400,000 ms becomes 86,400.
        ApiService.getSkiFieldService().getSkiDetail(id, date.getTime() / 1000).enqueue(new LifecycleCallBack<SkiField>(this) {
            @Override
            public void onSuccess(SkiField field) {
                field.wrapUrl();
                mField = field;
                // A collectid of 0 means not collected; invalidating the menu rebuilds it so that
                // the icon shows the new state.
                isStore = field.collectid != 0;
                supportInvalidateOptionsMenu();
                setTitle(field.title);
                orangeGallery.setImages(field.imgs);
                introView.bindDetail(field);
                positionView.bindDetail(field);
                chooseTicketView.bindDetail(field);
                // Picks from an earlier load are dropped, so the list only holds tickets of the
                // field now bound.
                tickets.clear();
                onFinishLoading();
            }

            @Override
            public void onFail(ResponseError error) {
                onFinishLoadingError(error.getMsg());
            }
        });
    }

    @Override
    protected void reloadData() {
        loadData();
    }

    @Subscribe
    public void onDateChoose(DateEvent event) {
        // Only the stored date and the ticket view change here; this handler does not request the
        // detail again.
        date = event.start;
        chooseTicketView.resetDate(date);
    }

    @Subscribe
    public void onPick(PickEvent event) {
        if (event.isAdd) {
            tickets.add((Ticket) event.object);
        } else {
            // Ticket has no equals of its own, so removal matches the very object that was added,
            // and only its first occurrence.
            tickets.remove(event.object);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The gallery and the position view need the activity's resume and pause; onDestroy
        // forwards only to the position view.
        orangeGallery.onResume();
        positionView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orangeGallery.onPause();
        positionView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        positionView.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meun_ski_detail, menu);
        // Runs again after each supportInvalidateOptionsMenu, which is how store() and loadData
        // refresh the icon.
        menu.findItem(R.id.store).setIcon(isStore ? R.drawable.title_shoucang_icon_sel : R.drawable.title_shoucang_icon);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.store) {
            store();
            return true;
        } else if (item.getItemId() == R.id.share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Before the field has loaded, the shared text is empty.
            sendIntent.putExtra(Intent.EXTRA_TEXT, mField == null ? "" : mField.title);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "请选择分享方式"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles the collection on the server, as the hotel detail does; nothing before the field has
     * loaded.
     */
    private void store() {
        if (mField == null) {
            return;
        }
        if (isStore) {
            // Removing uses the collection record's id, while adding below uses the field id with
            // the ticket type. Each success updates isStore and collectid together, so the next
            // tap takes the other branch.
            ApiService.getStoreService().deleteStore(String.valueOf(mField.collectid))
                    .enqueue(new LifecycleCallBack<EmptyBean>(this) {
                        @Override
                        public void onSuccess(EmptyBean empty) {
                            isStore = false;
                            mField.collectid = 0;
                            supportInvalidateOptionsMenu();
                            ToastUtil.show(SkiFieldDetailActivity.this, "取消收藏成功", true);
                        }

                        @Override
                        public void onFail(ResponseError error) {
                            ToastUtil.show(SkiFieldDetailActivity.this, error.getMsg(), true);
                        }
                    });
        } else {
            ApiService.getStoreService().addStore(SnowType.TYPE_TICKET.getType(), id).enqueue(new LifecycleCallBack<Store>(this) {
                @Override
                public void onSuccess(Store store) {
                    isStore = true;
                    // The id of the new record is kept so that a later tap can delete it.
                    mField.collectid = Long.valueOf(store.id);
                    supportInvalidateOptionsMenu();
                    ToastUtil.show(SkiFieldDetailActivity.this, "收藏成功", true);
                }

                @Override
                public void onFail(ResponseError error) {
                    ToastUtil.show(SkiFieldDetailActivity.this, error.getMsg(), true);
                }
            });
        }
    }

    public void onBuy() {
        // Checks run in order: no picks shows a prompt, then a user who is not logged in is sent
        // to login, and only then is the order built.
        if (tickets.isEmpty()) {
            ToastUtil.show(this, "请选择门票", true);
        } else if (!LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().startLogin(this, false);
        } else {
            PayIntentData data = new PayIntentData();
            data.id = id;
            data.brief = mField.title;
            // The list is copied, so the pay data does not share this activity's list.
            data.tickets = new ArrayList<>(tickets);
            data.startTime = date.getTime();
            data.type = SnowType.TYPE_TICKET;
            for (Ticket ticket : tickets) {
                // total sums each entry's price, so tickets of 100 and 80 give 180, and a ticket
                // picked twice counts twice; num is not read here.
                data.total += ticket.price;
            }
            data.freeinsurance = mField.freeinsurance;
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
    }

    /**
     * The only extra is id, read in onCreate.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, SkiFieldDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
