/*
 * Base for the app's popup windows, which sets up a full-width popup as tall as its content that
 * takes focus and closes when touched outside. Subclasses supply the content view. Callers then
 * choose showFromBottom to pin the popup to the bottom centre of the parent's window, or
 * showFromView to place it just above an anchor through showAsPopUp.
 */
package com.quavetia.orange.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quavetia.orange.R;

public abstract class BasePopWindow extends PopupWindow {
    private Context context;

    public BasePopWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions, and being transparent it leaves the content's
        // own look unchanged.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupAnimation);
    }

    public void showFromBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showFromView(View parent) {
        showAsPopUp(parent, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 向上弹出框
     */
    public void showAsPopUp(View anchor, int offsetX, int offsetY) {
        // This replaces the constructor's animation style and stays set on the popup, so later
        // shows, including showFromBottom, use it too.
        setAnimationStyle(R.style.AnimationUpPopup);
        // The content is measured by hand because the popup is not shown yet, and its height is
        // needed to lift it above the anchor.
        getContentView().measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popupHeight = getContentView().getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // y is the anchor's top in window coordinates minus the popup height, so the popup's
        // bottom meets the anchor's top: an anchor top of 800 and a popup height of 300 give y =
        // 500 before offsetY. With CENTER_HORIZONTAL, x is an offset from the centre rather than a
        // left edge.
        showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.TOP, location[0] + offsetX, (location[1] - popupHeight) + offsetY);
    }
}
