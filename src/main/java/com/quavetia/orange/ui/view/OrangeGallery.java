/*
 * A banner pager that shows one image per page from a list of addresses, loading each image
 * through Picasso into a center-cropped view. setImages sets the pages and the two-state page
 * indicator. The hosting screen must call onResume and onPause to start and stop the automatic
 * page turning.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.Holder;
import com.quavetia.orange.R;
import com.quavetia.orange.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Image pager of the detail screens; it turns while the screen is shown.
 */
public class OrangeGallery extends ConvenientBanner<String> {

    public OrangeGallery(Context context) {
        super(context);
    }

    public OrangeGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(String image) {
        // A single image is wrapped into a one-item list.
        setImages(Collections.singletonList(image));
    }

    public void setImages(List<String> images) {
        // A null list is replaced by an empty one before it reaches setPages.
        setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, images == null ? new ArrayList<String>() : images);
        setPageIndicator(new int[]{R.drawable.image_qiehuan, R.drawable.image_qiehuan_yellow});
    }

    public void test() {
        setImages(Constants.TEST_IMG_URL);
    }

    public void onResume() {
        // Turns the page every 3000 ms, that is, three seconds per page.
        startTurning(3000);
    }

    public void onPause() {
        stopTurning();
    }

    public static class LocalImageHolderView implements Holder<String> {
        /**
         * Set by createView and used by updateUI, so createView must run first for each holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void updateUI(Context context, int position, String data) {
            Picasso.with(context).load(data).placeholder(R.drawable.default_bg).into(imageView);
        }
    }
}
