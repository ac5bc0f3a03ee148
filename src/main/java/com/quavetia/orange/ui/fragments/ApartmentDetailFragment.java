/*
 * Shows one apartment's details for a date range and lets the user pick rooms, toggle a favourite
 * and go to payment. onViewCreated reads the ids and the check-in and check-out times from the
 * arguments and calls loadData. The success callback of loadData fills the views, stores the
 * apartment and gives PickView a Ticket. PickEvent messages then add or remove tickets and keep
 * the running total in price, and onBuy hands the chosen tickets to PayActivity. The map,
 * favourite and buy actions depend on apartment having been set by a finished load.
 */
package com.quavetia.orange.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.Apartment;
import com.quavetia.orange.bean.EmptyBean;
import com.quavetia.orange.bean.Store;
import com.quavetia.orange.bean.Ticket;
import com.quavetia.orange.bus.events.PickEvent;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.model.SnowType;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.MapActivity;
import com.quavetia.orange.ui.PayActivity;
import com.quavetia.orange.ui.fragments.util.BaseLoadingFragment;
import com.quavetia.orange.ui.view.OrangeGallery;
import com.quavetia.orange.ui.view.PickView;
import com.quavetia.orange.util.DateUtil;
import com.quavetia.orange.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公寓详情
  */
 public class ApartmentDetailFragment extends BaseLoadingFragment {
    @Bind(R.id.orange_gallery)
    OrangeGallery orangeGallery;
    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.address)
    TextView addressView;
    @Bind(R.id.price)
    TextView priceView;
    @Bind(R.id.checkin)
    TextView checkInView;
    @Bind(R.id.checkout)
    TextView checkOutView;
    @Bind(R.id.distance_title)
    TextView distanceTitleView;
    @Bind(R.id.distance_value)
    TextView distanceValueView;
    @Bind(R.id.desc)
    TextView descView;
    @Bind(R.id.total)
    TextView totalView;
    /**
     * Formats the millisecond check-in and check-out stamps as year.month.day for the two date
     * labels.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    long checkin;
    long checkout;
    Apartment apartment;
    @Bind(R.id.pick_view)
    PickView pickView;
    String resortid;
    String id;
    /**
     * Running total of the picked tickets' prices. It starts at 0.0, so the total label first
     * reads ￥0.0.
     */
    double price;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apartment_detail,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
         setHasOptionsMenu(true);
         // The arguments must carry resortid, checkin, checkout and id. A missing long reads as 0
         // and a missing string reads as null.
         resortid= getArguments().getString("resortid");
         checkin= getArguments().getLong("checkin");
         checkout= getArguments().getLong("checkout");
        id = getArguments().getString("id");
        getActivity().setTitle("公寓");
        totalView.setText("￥"+price);
        loadData();
    }

    List<Ticket> tickets = new ArrayList<>();

    /**
     * The request sends checkin and checkout divided by 1000, turning millisecond stamps into
     * seconds; for example, 86400000 becomes 86400.
     */
    private void loadData () {
        ApiService.getHotelService().getApartmentDetail(id,resortid,checkin/1000,checkout/1000)
                .enqueue(new LifecycleCallBack<Apartment>(this) {
                    @Override
                    public void onSuccess(Apartment apartment) {
                        apartment.wrapImages();
                        // A non-zero collectid means the apartment is already a favourite.
                        // Invalidating the options menu makes onCreateOptionsMenu run again and
                        // pick the matching icon.
                        isStore = apartment.collectid !=0;
                        getActivity().supportInvalidateOptionsMenu();
                        ApartmentDetailFragment.this.apartment = apartment;
                        getActivity().setTitle(apartment.title);
                        titleView.setText(apartment.title);
                        priceView.setText(getString(R.string.price,apartment.price));
                        descView.setText(apartment.info);
                        addressView.setText(apartment.desc);
                        checkInView.setText("入住时间 "+(dateFormat.format(checkin)));
                        checkOutView.setText("离店时间 "+(dateFormat.format(checkout)));
                        // distance is divided by 1000.0 before formatting, so a value of 2500 is
                        // shown as 2.5 through R.string.distance.
                        distanceValueView.setText(getString(R.string.distance,apartment.distance/1000.0));
                        orangeGallery.setImages(apartment.imgs);

                        // The single Ticket given to PickView prices the whole stay as the nightly
                        // price times DateUtil.getInterval of the two stamps; for example, 300 × 2
                        // = 600 when the interval is 2. count also caps how many rooms can be
                        // picked.
                        Ticket ticket = new Ticket();
                        ticket.price = apartment.price*
                                DateUtil.getInterval(checkin,checkout);
                        ticket.title = apartment.title;
                        ticket.count = apartment.count;
                        pickView.bindData(ticket);
                        pickView.setMaxPick(apartment.count);
                        // The loading state ends on success here and on failure through
                        // onFinishLoadingError. A failed load is retried through onReloadData.
                        onFinishLoading();
                    }
                    @Override
                    public void onFail(ResponseError error) {
                        onFinishLoadingError(error.msg);
                    }
                });
    }

    @OnClick({R.id.tomap,R.id.distance_title})
    public void onMap (){
        // Opens MapActivity only when the loaded apartment has a position.
        if (apartment.position!=null)
        MapActivity.start(getActivity(),apartment.position);
    }

    @Override
    public void onReloadData() {
        loadData();
    }


    /**
     * The gallery is resumed here and paused in onPause, following the fragment's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        orangeGallery.onResume();
    }

    /**
     * Each PickEvent carries a Ticket in object. An add appends it and adds its price; a removal
     * drops one equal entry and subtracts its price. With two picks of 600 the total becomes 1200,
     * and one removal brings it back to 600.
     */
    @Subscribe
    public void onPickRoom (PickEvent event){
        if (event.isAdd){
            tickets.add((Ticket)event.object);
            this.price+=((Ticket)event.object).price;
        }else {
            tickets.remove(event.object);
            this.price -=((Ticket)event.object).price;
        }
        totalView.setText("￥"+this.price);
    }

    @Override
    public void onPause() {
        super.onPause();
        orangeGallery.onPause();
    }

    private boolean isStore;

    /**
     * Runs again whenever the menu is invalidated, so the store item's icon follows isStore: the
     * selected icon when the apartment is a favourite, the plain icon otherwise.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.meun_ski_detail,menu);
        if (isStore){
            menu.findItem(R.id.store).setIcon(R.drawable.title_shoucang_icon_sel);
        }else
            menu.findItem(R.id.store).setIcon(R.drawable.title_shoucang_icon);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns true for the store and share items it handles itself and leaves every other item to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (item.getItemId()==R.id.store){
            store();
        }else if (item.getItemId()==R.id.share){
            share();
        }else ret = super.onOptionsItemSelected(item);
        return ret;
    }

    /**
     * Does nothing until loadData has set apartment. When the apartment is a favourite it deletes
     * by collectid; otherwise it adds it with the apartment type and id. Each success flips
     * isStore, updates collectid and invalidates the menu so the icon changes.
     */
    public void store (){
        if (apartment!=null){
            if (isStore)
                ApiService.getStoreService().deleteStore(String.valueOf(apartment.collectid))
                        .enqueue(new LifecycleCallBack<EmptyBean>(this) {
                            @Override
                            public void onSuccess(EmptyBean s) {
                                isStore = false;
                                apartment.collectid =0;
                                getActivity().supportInvalidateOptionsMenu();
                                ToastUtil.show(getActivity(),"取消收藏成功",true);
                            }

                            @Override
                            public void onFail(ResponseError error) {
                                ToastUtil.show(getActivity(),error.msg,true);
                            }
                        });
            else ApiService.getStoreService().addStore(SnowType.TYPE_APARTMENT.getType(),id)
                    .enqueue(new LifecycleCallBack<Store>(this) {
                        @Override
                        public void onSuccess(Store s) {
                            isStore = true;
                            // The returned store id is parsed as an int; Integer.valueOf throws
                            // NumberFormatException if the id is not numeric.
                            apartment.collectid = Integer.valueOf(s.id);
                            getActivity().supportInvalidateOptionsMenu();
                            ToastUtil.show(getActivity(),"收藏成功",true);
                        }

                        @Override
                        public void onFail(ResponseError error) {
                            ToastUtil.show(getActivity(),error.msg,true);
                        }
                    });
        }
    }

    public void share (){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent,"请选择分享方式"));
    }

    /**
     * Requires at least one picked ticket and then a logged-in user. Only then are the id, dates,
     * title and picked tickets passed to PayActivity, with 0 in the argument between title and
     * tickets.
     */
    @OnClick(R.id.buy)
    public void onBuy(){
        if (tickets.isEmpty()){
            ToastUtil.show(getActivity(),"请选择房间数",true);
        }else {
            if (!LoginModel.getInstance().isLogin()){
                LoginModel.getInstance().startLogin(getActivity(),false);
            }else {
                PayActivity.startPayActivity(getActivity(),id,SnowType.TYPE_APARTMENT,checkin,checkout,
                        apartment.title,0,tickets);
            }
        }
    }
}
