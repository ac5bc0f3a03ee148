/*
 * Drawer panel that shows either the signed-in user's name or a login button, plus rows that open
 * account screens. onResume reads LoginModel every time and switches between the name row and the
 * login button. The waybill, store and frequent-contact rows send a signed-out user to login
 * instead of opening their screen. The service, tell-a-friend and settings rows open directly, and
 * the evaluate row opens this app's store listing. onAttach requires the host activity to
 * implement NavigationDrawerCallbacks.
 */
package com.quavetia.orange.ui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.ui.fragments.util.BaseFragment;
import com.quavetia.orange.ui.mine.MyServiceActivity;
import com.quavetia.orange.ui.mine.MySettingActivity;
import com.quavetia.orange.ui.mine.MyStoreActivity;
import com.quavetia.orange.ui.mine.MyTellFriendActivity;
import com.quavetia.orange.ui.mine.MyWaybillActivity;
import com.quavetia.orange.ui.mine.OftenContactListActivity;
import com.quavetia.orange.util.ToastUtil;

public class NavigationDrawerFragment extends BaseFragment {

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public static interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks mCallbacks;

    @Bind(R.id.login)
    Button loginButton;
    @Bind(R.id.name)
    View nameView;
    @Bind(R.id.name_value)
    TextView nameValue;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so a login or logout made while another screen was in
        // front appears when the drawer returns.
        if (LoginModel.getInstance().isLogin()) {
            nameView.setVisibility(View.VISIBLE);
            nameValue.setText(LoginModel.getInstance().getUser().uname);
            loginButton.setVisibility(View.GONE);
        } else {
            // When logged out, nameValue is not updated, but hiding nameView keeps any stale name
            // from showing.
            nameView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.login)
    public void onLogin() {
        LoginModel.getInstance().startLogin(getActivity(), false);
    }

    @OnClick(R.id.my_waybill)
    public void jumpToMyWaybill() {
        // Rows that need an account start the login flow when signed out, so the target screen
        // opens only for a signed-in user.
        if (!LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().startLogin(getActivity(), false);
        } else {
            getActivity().startActivity(new Intent(getActivity(), MyWaybillActivity.class));
        }

    }

    @OnClick(R.id.tv_my_store)
    public void jumpToMyStore() {
        if (!LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().startLogin(getActivity(), false);
        } else
            getActivity().startActivity(new Intent(getActivity(), MyStoreActivity.class));
    }

    @OnClick(R.id.tv_my_redbag)
    public void jumpToMyRedBag() {
        // Shows a toast instead of opening a screen.
        ToastUtil.show(getActivity(), "该服务敬请期待", true);
    }

    @OnClick(R.id.tv_my_oftenmes)
    public void jumpToMyOftenMes() {
        if (!LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().startLogin(getActivity(), false);
        } else
            getActivity().startActivity(new Intent(getActivity(), OftenContactListActivity.class));
    }

    @OnClick(R.id.tv_my_service)
    public void jumpToMyService() {
        getActivity().startActivity(new Intent(getActivity(), MyServiceActivity.class));
    }

    @OnClick(R.id.tv_my_tellfriend)
    public void jumpToMyTellFriend() {
        getActivity().startActivity(new Intent(getActivity(), MyTellFriendActivity.class));
    }

    @OnClick(R.id.tv_my_evaluate)
    public void jumpToMyEvaluate() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show(getActivity(), "未检查到应用市场", true);
        }
    }

    @OnClick(R.id.tv_my_setting)
    public void jumpToMySetting() {
        getActivity().startActivity(new Intent(getActivity(), MySettingActivity.class));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails for a host that does not implement the interface. It is rethrown with
            // a message naming that interface, so the fragment fails as soon as it attaches.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the old activity.
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
