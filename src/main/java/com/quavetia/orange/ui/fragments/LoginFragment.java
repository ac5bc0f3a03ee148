/*
 * Collects a phone number and a password, sends them to the login service and, on success, saves
 * the returned user and closes the activity. Both fields must be non-empty before a request goes
 * out. A progress dialog covers the request and is dismissed on success and on failure. The
 * options menu item and the find-password link both open LoginActivity's sign-up fragment, with
 * arguments 1 and 2.
 */
package com.quavetia.orange.ui.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.User;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.LoginActivity;
import com.quavetia.orange.ui.fragments.util.BaseFragment;
import com.quavetia.orange.util.ProgressUtil;
import com.quavetia.orange.util.ToastUtil;

public class LoginFragment extends BaseFragment {
    @Bind(R.id.passwd)
    EditText passwdView;
    @Bind(R.id.phone)
    EditText phoneView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("雪橙登录");
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @OnClick(R.id.find_passwd)
    public void onSignUp() {
        ((LoginActivity) getActivity()).showSignUpFragment(2);
    }

    @OnClick(R.id.login)
    public void onLogin() {
        // The phone is checked first, so with both fields empty only the phone prompt is shown.
        if (TextUtils.isEmpty(phoneView.getText())) {
            ToastUtil.show(getActivity(), "请输入手机号", true);
            return;
        } else if (TextUtils.isEmpty(passwdView.getText())) {
            ToastUtil.show(getActivity(), "请输入密码", true);
            return;
        }
        // Declared final so the anonymous callback can dismiss it on either outcome.
        final ProgressDialog progressDialog = ProgressUtil.showProgress(getActivity(), "加载中");
        ApiService.getLoginService().login(
                phoneView.getText().toString(), passwdView.getText().toString()
        ).enqueue(new LifecycleCallBack<User>(LoginFragment.this) {
            @Override
            public void onSuccess(User loginBean) {
                ToastUtil.show(getActivity(), "登录成功", true);
                progressDialog.dismiss();
                // Copies the typed phone number into the user before it is saved, so the stored
                // user carries the number used to log in.
                loginBean.phone = phoneView.getText().toString();
                LoginModel.getInstance().saveUser(loginBean);
                getActivity().finish();
            }

            @Override
            public void onFail(ResponseError error) {
                progressDialog.dismiss();
                ToastUtil.show(getActivity(), error.msg, true);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the existing menu items so only menu_login's items are shown while this fragment
        // is active.
        menu.clear();
        inflater.inflate(R.menu.menu_login, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only sign_up is handled here; the result of super is returned for every item, sign_up
        // included.
        if (item.getItemId() == R.id.sign_up) {
            ((LoginActivity) getActivity()).showSignUpFragment(1);
        }
        return super.onOptionsItemSelected(item);
    }
}
