/*
 * Serves two flows with one form, registering a new account or resetting a forgotten password,
 * chosen by the int "type" argument. onViewCreated reads type and sets the title, agreement text,
 * hint and button label to match, then rebuilds the menu so the login item appears only for
 * sign-up. onSubmit checks that phone, password and code are filled, shows a progress dialog and
 * calls register or resetPasswd; on success it saves the returned user with the typed phone and
 * closes the activity. getCode asks the server to send a verification code to the typed phone.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavetia.orange.R;
import com.quavetia.orange.bean.EmptyBean;
import com.quavetia.orange.bean.User;
import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.net.ApiService;
import com.quavetia.orange.net.LifecycleCallBack;
import com.quavetia.orange.net.ResponseError;
import com.quavetia.orange.ui.BaseWebActivity;
import com.quavetia.orange.ui.fragments.util.BaseFragment;
import com.quavetia.orange.util.ProgressUtil;
import com.quavetia.orange.util.ToastUtil;

public class SignUpFragment extends BaseFragment{

    @Bind(R.id.set_passwd)EditText passwdView;
    @Bind(R.id.phone)EditText phoneView;
    @Bind(R.id.tip)TextView tipView;
    @Bind(R.id.submit)Button submitButton;
    @Bind(R.id.sign_up_hint)TextView signUpHint;
    @Bind(R.id.code)EditText codeView;
    /**
     * Holds SIGN_UP or FIND_PWD; any other value acts like FIND_PWD, since every check here is
     * only type == SIGN_UP.
     */
    private int type;
    public static final int SIGN_UP = 1;
    public static final int FIND_PWD = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up,container,false);
        ButterKnife.bind(this,view);
        // Needed so onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key gives SIGN_UP, but the arguments bundle itself must have been set or
        // getArguments returns null.
        type = getArguments().getInt("type",SIGN_UP);
        if(type == SIGN_UP){
            getActivity().setTitle("雪橙注册");
            // The agreement text is formatted with the same word as the submit button.
            tipView.setText(getString(R.string.sign_agree, "注册"));
            submitButton.setText("注册");
        } else {
            getActivity().setTitle("找回密码");
            tipView.setText(getString(R.string.sign_agree, "确定"));
            signUpHint.setVisibility(View.VISIBLE);
            submitButton.setText("确定");
        }

        // The menu depends on type, which is only known now, so the menu is rebuilt here.
        getActivity().supportInvalidateOptionsMenu();

    }

    @OnClick(R.id.submit)
    public void onSubmit(){
        // Checks run in order phone, password, code and the first empty one shows its toast and
        // stops; for example empty phone and empty code show only the phone message.
        if(TextUtils.isEmpty(phoneView.getText())){
            ToastUtil.show(getActivity(),"请输入手机号",true);
            return;
        }else if(TextUtils.isEmpty(passwdView.getText())){
            ToastUtil.show(getActivity(),"请输入密码",true);
            return;
        }else if(TextUtils.isEmpty(codeView.getText())){
            ToastUtil.show(getActivity(),"请输入验证码",true);
            return;
        }
        // Both callbacks below dismiss this dialog, on success and on failure.
        final ProgressDialog dialog = ProgressUtil.showProgress(getActivity(), "加载中");
        if(type == SIGN_UP){
            ApiService.getLoginService().register(phoneView.getText().toString(),codeView.getText().toString(),passwdView.getText().toString())
                    .enqueue(new LifecycleCallBack<User>(this) {
                        @Override
                        public void onSuccess(User user) {
                            ToastUtil.show(getActivity(),"注册成功",true);
                            dialog.dismiss();
                            // The typed phone is stored on the returned user before it is saved.
                            user.phone = phoneView.getText().toString();
                            LoginModel.getInstance().saveUser(user);
                            getActivity().finish();
                        }

                        @Override
                        public void onFail(ResponseError error) {
                            dialog.dismiss();
                            ToastUtil.show(getActivity(),error.msg,true);
                        }
                    });
        } else {
            ApiService.getLoginService().resetPasswd(phoneView.getText().toString(),codeView.getText().toString(),passwdView.getText().toString())
                    .enqueue(new LifecycleCallBack<User>(this) {
                        @Override
                        public void onSuccess(User user) {
                            ToastUtil.show(getActivity(),"找回密码成功",true);
                            dialog.dismiss();
                            user.phone = phoneView.getText().toString();
                            LoginModel.getInstance().saveUser(user);
                            // Both flows end the same way: the saved user stays and the hosting
                            // activity closes.
                            getActivity().finish();
                        }

                        @Override
                        public void onFail(ResponseError error) {
                            dialog.dismiss();
                            ToastUtil.show(getActivity(),error.msg,true);
                        }
                    });
        }
    }

    @OnClick(R.id.get_code)
    public void getCode(){
        // Each callback dismisses this dialog; the phone text is sent as it stands.
        final ProgressDialog dialog = ProgressUtil.showProgress(getActivity(), "发送中");
        ApiService.getLoginService().getCaptcha(phoneView.getText().toString())
                .enqueue(new LifecycleCallBack<EmptyBean>(this) {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        ToastUtil.show(getActivity(),"发送成功，请注意查收",true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail(ResponseError error) {
                        ToastUtil.show(getActivity(),error.msg,true);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items the activity added, so in reset mode the menu ends up empty.
        menu.clear();
        if(type == SIGN_UP){
            inflater.inflate(R.menu.menu_sign_up,menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The login item goes back to the previous screen, and the event is still passed on to
        // super.
        if(item.getItemId() == R.id.login){
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tip_value)
    public void onWeb(){
        // Opens the user agreement in the app's web screen.
        BaseWebActivity.start(getActivity(),"http://m.skiapp.example//Service/userProtocol",2);
    }
}
