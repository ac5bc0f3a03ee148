/*
 * Binds the six TextView fields of a BriefCommonView to their children by id and attaches a click
 * listener to the phone number view; unbind nulls those fields again. Each lookup is required, so
 * a layout missing any id stops binding with a message naming the field.
 */
package com.quavetia.orange.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quavetia.orange.R;

public class BriefCommonView$$ViewBinder<T extends BriefCommonView>
    implements ViewBinder<T>
{

    @Override
    public void bind(Finder finder, T t, Object obj)
    {
        t.phoneTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.phone_title, "field 'phoneTitle'"), R.id.phone_title, "field 'phoneTitle'");
        // The phone content view is fetched once, cast for the field, and given a listener built
        // from this binder, the target and the finder; its description names both the field and
        // the method 'call'.
        View view = (View)finder.findRequiredView(obj, R.id.phone_content, "field 'phoneContent' and method 'call'");
        t.phoneContent = (TextView)finder.castView(view, R.id.phone_content, "field 'phoneContent'");
        view.setOnClickListener(new PhoneClickListener(this, t, finder));
        t.briefOneTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.brief_one_title, "field 'briefOneTitle'"), R.id.brief_one_title, "field 'briefOneTitle'");
        t.briefOneContent = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.brief_one_content, "field 'briefOneContent'"), R.id.brief_one_content, "field 'briefOneContent'");
        t.briefTwoTitle = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.brief_two_title, "field 'briefTwoTitle'"), R.id.brief_two_title, "field 'briefTwoTitle'");
        t.briefTwoContent = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.brief_two_content, "field 'briefTwoContent'"), R.id.brief_two_content, "field 'briefTwoContent'");
    }

    /**
     * Only the fields are cleared; the listener on the phone content view stays in place.
     */
    @Override
    public void unbind(T t)
    {
        t.phoneTitle = null;
        t.phoneContent = null;
        t.briefOneTitle = null;
        t.briefOneContent = null;
        t.briefTwoTitle = null;
        t.briefTwoContent = null;
    }
}
