package com.quavetia.orange.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavetia.orange.ui.fragments.util.BaseFragment;

/**
 * Coaching has no service in this version: the list says it is coming.
 */
public class CoachListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated; this single centred TextView is the whole screen, so there is no
        // list, request or state behind it.
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("该服务尽请期待");
        return textView;
    }
}
