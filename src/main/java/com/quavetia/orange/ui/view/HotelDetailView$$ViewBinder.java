/*
 * Binds HotelDetailView's five text fields and its room list container by id, and wires the map
 * control to a click listener built from this binder and the target; unbind nulls the six fields.
 * Any missing id or wrong view type stops binding with a message naming the field.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quavetia.orange.R;

public class HotelDetailView$$ViewBinder<T extends HotelDetailView>
    implements ViewBinder<T>
{

    @Override
    public void bind(Finder finder, T t, Object obj)
    {
        t.titleView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'");
        t.addressView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.address, "field 'addressView'"), R.id.address, "field 'addressView'");
        t.distanceTitleView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.distance_title, "field 'distanceTitleView'"), R.id.distance_title, "field 'distanceTitleView'");
        t.distanceValueView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.distance_value, "field 'distanceValueView'"), R.id.distance_value, "field 'distanceValueView'");
        t.noticeView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.notice, "field 'noticeView'"), R.id.notice, "field 'noticeView'");
        // pickLayout is cast to LinearLayout because HotelDetailView adds room rows into it.
        t.pickLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.pick_layout, "field 'pickLayout'"), R.id.pick_layout, "field 'pickLayout'");
        ((View)finder.findRequiredView(obj, R.id.map, "method 'jumpToMap'")).setOnClickListener(new HotelMapClickListener(this, t));
    }

    /**
     * The map control is never stored in a field, so unbind has nothing to clear for it.
     */
    @Override
    public void unbind(T t)
    {
        t.titleView = null;
        t.addressView = null;
        t.distanceTitleView = null;
        t.distanceValueView = null;
        t.noticeView = null;
        t.pickLayout = null;
    }
}
