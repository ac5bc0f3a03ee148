/*
 * Binds each view field of an ApartmentDetailView to its child by resource id, wires click
 * listeners onto the distance title and map views, and nulls those fields again on unbind. bind
 * must run on an inflated hierarchy before any field is used. findRequiredView fails when an id is
 * absent, and castView checks the view's type. Each lookup carries a description naming the field,
 * so a failure points at the layout entry involved. Both listeners are built from this binder and
 * the target object.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quavetia.orange.R;

public class ApartmentDetailView$$ViewBinder<T extends ApartmentDetailView>
    implements ViewBinder<T>
{

    @Override
    public void bind(Finder finder, T t, Object obj)
    {
        t.titleView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'");
        t.addressView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.address, "field 'addressView'"), R.id.address, "field 'addressView'");
        t.priceView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.price, "field 'priceView'"), R.id.price, "field 'priceView'");
        // The distance title is looked up once and that single instance serves both as the field
        // and as the click target, so the field and the listener share one view.
        View view = (View)finder.findRequiredView(obj, R.id.distance_title, "field 'distanceTitleView' and method 'onMap'");
        t.distanceTitleView = (TextView)finder.castView(view, R.id.distance_title, "field 'distanceTitleView'");
        view.setOnClickListener(new ApartmentDistanceClickListener(this, t));
        t.distanceValueView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.distance_value, "field 'distanceValueView'"), R.id.distance_value, "field 'distanceValueView'");
        t.descView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.desc, "field 'descView'"), R.id.desc, "field 'descView'");
        t.totalView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.total, "field 'totalView'"), R.id.total, "field 'totalView'");
        t.pickView = (PickView)finder.castView((View)finder.findRequiredView(obj, R.id.pick_view, "field 'pickView'"), R.id.pick_view, "field 'pickView'");
        // pickFrameLayout is typed as a plain View, so it is assigned straight from the lookup
        // with no castView step.
        t.pickFrameLayout = (View)finder.findRequiredView(obj, R.id.fl_pick, "field 'pickFrameLayout'");
        ((View)finder.findRequiredView(obj, R.id.tomap, "method 'onMap'")).setOnClickListener(new ApartmentMapClickListener(this, t));
    }

    /**
     * Only the fields are cleared: the listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T t)
    {
        t.titleView = null;
        t.addressView = null;
        t.priceView = null;
        t.distanceTitleView = null;
        t.distanceValueView = null;
        t.descView = null;
        t.totalView = null;
        t.pickView = null;
        t.pickFrameLayout = null;
    }
}
