/*
 * Wraps a subclass view in a shared layout that adds a loading overlay with a progress bar and a
 * message text. onCreateView places createView's result in the container and wires the overlay;
 * onAttach ties the fragment to a BaseLoadingActivity host when there is one. Finishing calls then
 * go to that host, otherwise they drive this fragment's own overlay. Tapping the message restarts
 * loading through onReloadData.
 */
package com.quavetia.orange.ui.fragments.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavetia.orange.R;
import com.quavetia.orange.ui.BaseLoadingActivity;

/**
 * 带有加载布局的Fragment
 */
public abstract class BaseLoadingFragment extends BaseFragment implements BaseLoadingActivity.OnReloadDataListener {

    public ProgressBar progressBar;
    public TextView textView;
    public FrameLayout loadingView;
    BaseLoadingActivity baseLoadingActivity;
    private boolean isLoadingFail;

    public BaseLoadingFragment() {
    }

    /**
     * Final so every subclass gets the overlay; subclasses supply their content through
     * createView.
     */
    @Nullable @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_layout, container, false);

        // 加载容器必须添加View
        View addingView = createView(inflater, container, savedInstanceState);
        ViewGroup containerLayout = (ViewGroup) view.findViewById(R.id.container);
        // MATCH_PARENT in both directions so the subclass content fills the container.
        containerLayout.addView(addingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 加载状态
        loadingView = (FrameLayout) view.findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) loadingView.findViewById(R.id.progress);
        textView = (TextView) loadingView.findViewById(R.id.textview);
        // The message text doubles as the retry control once an error is shown.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRestartLoading();
            }
        });
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    // 重新加载数据
    @Override public abstract void onReloadData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With any other host, baseLoadingActivity stays null and the fragment's own overlay
        // handles both finishing calls.
        if (activity instanceof BaseLoadingActivity) {
            baseLoadingActivity = (BaseLoadingActivity) activity;
            baseLoadingActivity.onBindFragment(this);
        }

    }

    // 完成加载流程
    public void onFinishLoading() {
        if (baseLoadingActivity != null) {
            baseLoadingActivity.onFinishLoading();
        } else {
            // Hides the overlay only when it is showing; otherwise nothing changes.
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    // 完成加载流程后出现错误
    public void onFinishLoadingError(String errMsg) {
        if (baseLoadingActivity != null) {
            baseLoadingActivity.onFinishLoadingError(errMsg);
        } else {
            isLoadingFail = true;
            // Overlay becomes visible with the progress hidden and the error text shown, which a
            // tap turns into onRestartLoading.
            loadingView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(errMsg);
        }
    }

    // 重新加载
    public void onRestartLoading() {
        // Always uses this fragment's overlay, even with a BaseLoadingActivity host, then leaves
        // the reload itself to the subclass.
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        onReloadData();
    }

}
