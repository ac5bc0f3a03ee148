/*
 * Home screen fragment with a rotating image banner and five shortcut buttons. When its view is
 * created, it first draws the banner from the index cached in AppPrefs. It then requests a fresh
 * index from the server, and re-caches and redraws only when the version string differs. Rotation
 * starts in onResume and stops in onPause, and updateAdView maps each banner's type code to a
 * detail screen when a page is tapped. Views are bound in onCreateView and unbound in
 * onDestroyView, so the banner field is only usable between those two calls.
 */
package com.quavetia.orange.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.OnItemClickListener;
import com.quavetia.orange.AppPrefs;
import com.quavetia.orange.R;
import com.quavetia.orange.bean.Index;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.BaseWebActivity;
import com.quavetia.orange.ui.BuyTicketActivity;
import com.quavetia.orange.ui.EventActivity;
import com.quavetia.orange.ui.EventDetailActivity;
import com.quavetia.orange.ui.HotelActivity;
import com.quavetia.orange.ui.HotelDetailActivity;
import com.quavetia.orange.ui.SkiFieldDetailActivity;
import com.quavetia.orange.ui.TripActivity;
import com.quavetia.orange.ui.TripDetailActivity;
import com.quavetia.orange.ui.fragments.util.BaseFragment;
import com.quavetia.orange.ui.view.OrangeGallery;
import com.quavetia.orange.util.DateUtil;
import com.quavetia.orange.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainFragment extends BaseFragment {
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached index is read once and captured by the callback below, so the later
        // comparison is against the index that was actually drawn.
        final Index lastIndex = AppPrefs.getIndex();
        if (lastIndex != null) {
            updateAdView(lastIndex);
        }
        // onFail is empty, so a failed request leaves the cached banner on screen, or no banner
        // when nothing was cached.
        ApiService.getSnowService().getIndex().enqueue(new LifecycleCallBack<Index>(this) {
            @Override
            public void onSuccess(Index index) {
                // Example: cached version "3" with server version "3" skips the redraw, while a
                // missing cache or server version "4" saves and redraws. TextUtils.equals also
                // treats two null versions as equal.
                if (lastIndex == null || !TextUtils.equals(lastIndex.version, index.version)) {
                    AppPrefs.saveIndex(index);
                    updateAdView(index);
                }
            }

            @Override
            public void onFail(ResponseError responseError) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 3000 is the delay in milliseconds between pages. Pairing this with stopTurning in
        // onPause keeps the banner from turning while the fragment is not resumed.
        convenientBanner.startTurning(3000);
    }


    /**
     * Does nothing when the index has no banner list. Pages are built from each banner's img_url
     * in list order, so page position i matches index.banner.get(i) in the click handler.
     */
    private void updateAdView(final Index index) {
        if (index.banner != null) {
            List<String> localImages = new ArrayList<>();

            for (Index.Banner banner : index.banner) {
                localImages.add(banner.img_url);
            }
            // The creator returns a fresh LocalImageHolderView for every page the banner asks for.
            convenientBanner.setPages(new CBViewHolderCreator<OrangeGallery.LocalImageHolderView>() {
                @Override
                public OrangeGallery.LocalImageHolderView createHolder() {
                    return new OrangeGallery.LocalImageHolderView();
                }
            }, localImages)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Index.Banner currentBanner = index.banner.get(position);
                            // Types 1 and 2 both open a hotel detail screen, as "hotel" or
                            // "apartment". A type with no case here does nothing on tap.
                            switch (currentBanner.type) {
                                case 0:
                                    BaseWebActivity.start(getActivity(), currentBanner.url, 2);
                                    break;
                                case 5:
                                    // The event screen receives tomorrow as epoch milliseconds,
                                    // while the trip screen below receives the Date itself.
                                    EventDetailActivity.start(getActivity(), currentBanner.url, DateUtil.getTomorrow().getTime());
                                    break;
                                case 6:
                                    TripDetailActivity.start(getActivity(), currentBanner.url, DateUtil.getTomorrow());
                                    break;
                                case 3:
                                    SkiFieldDetailActivity.start(getActivity(), currentBanner.url);
                                    break;
                                case 1:
                                case 2:
                                    // Check-in is tomorrow and check-out is one calendar day
                                    // later, with the day added in the DateUtil.china zone. For
                                    // example, a check-in on the 10th gives a check-out on the
                                    // 11th.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeZone(DateUtil.china);
                                    calendar.setTime(DateUtil.getTomorrow());
                                    long checkin = calendar.getTime().getTime();

                                    calendar.add(Calendar.DATE, 1);
                                    long checkout = calendar.getTime().getTime();
                                    HotelDetailActivity.start(getActivity(), currentBanner.type == 1 ? "hotel" : "apartment", currentBanner.url,null, checkin, checkout);
                                    break;
                            }
                        }
                    })
                    .setPageIndicator(new int[]{R.drawable.image_qiehuan, R.drawable.image_qiehuan_yellow});
        }
    }

    @OnClick(R.id.buy)
    public void jumpToBuyList() {
        getActivity().startActivity(new Intent(getActivity(), BuyTicketActivity.class));
    }

    @OnClick(R.id.second)
    public void jumpToCoach() {
        // Shows a toast instead of opening a screen.
        ToastUtil.show(getActivity(), "该服务尽请期待", true);
    }

    @OnClick(R.id.first)
    public void jumpToEvent() {
        getActivity().startActivity(new Intent(getActivity(), EventActivity.class));
    }

    @OnClick(R.id.third)
    public void jumpToHotel() {
        getActivity().startActivity(new Intent(getActivity(), HotelActivity.class));
    }

    @OnClick(R.id.fourth)
    public void jumpToTrip() {
        getActivity().startActivity(new Intent(getActivity(), TripActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears convenientBanner through the binder's unbind, matching the bind in onCreateView.
        ButterKnife.unbind(this);
    }
}
