/*
 * Drives the account flows end to end through the real screens against the test server. It covers
 * logging in with the seeded account, refusing empty fields and a wrong password, sending a
 * logged-out user from the drawer to the login screen, signing up with a texted code, and
 * resetting a password. Each test starts logged out, because the base class logs out before every
 * test. Codes are read back from the server, and waitFor keeps the main looper running until the
 * server's answer has been handled.
 */
package com.quavetia.orange;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;

import com.quavetia.orange.model.LoginModel;
import com.quavetia.orange.ui.LoginActivity;
import com.quavetia.orange.ui.MainActivity;
import com.quavetia.orange.ui.mine.MyStoreActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /** The action bar's home button opens the drawer. */
    static MainActivity launchWithDrawer() {
        // settle runs the drawer's opening animation to its end before the open state is checked.
        MainActivity main = launch(MainActivity.class);
        shadowOf(main).clickMenuItem(android.R.id.home);
        settle(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return main;
    }

    private LoginActivity openLogin() {
        MainActivity main = launchWithDrawer();
        click(main, R.id.login);
        // Robolectric records the started intent without opening the screen, so the test launches
        // LoginActivity itself with that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return launch(LoginActivity.class, intent);
    }

    private static void type(LoginActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void loginSavesTheUserAndTheDrawerShowsItsName() {
        LoginActivity login = openLogin();
        // The seeded account, the same one that the base class's login helper uses.
        type(login, R.id.phone, "13800000000");
        type(login, R.id.passwd, "123456");
        click(login, R.id.login);
        // The login screen finishes only once the server has accepted the login, so waiting for
        // that means the user is saved.
        waitFor(login::isFinishing);
        assertEquals("滑雪爱好者", LoginModel.getInstance().getUser().uname);

        // A fresh MainActivity is launched so that the drawer is built from the saved login.
        MainActivity main = launchWithDrawer();
        assertEquals("滑雪爱好者", text(main.getWindow().getDecorView(), R.id.name_value));
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
        click(main, R.id.tv_my_store);
        assertEquals(MyStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() {
        LoginActivity login = openLogin();
        // Both fields are empty here, and the phone is checked first.
        click(login, R.id.login);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.phone, "13800000000");
        click(login, R.id.login);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.passwd, "wrong-one");
        click(login, R.id.login);
        // The wrong-password message comes from the server, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(LoginModel.getInstance().isLogin());
    }

    @Test
    public void drawerSendsALoggedOutUserToLogIn() {
        MainActivity main = launchWithDrawer();
        // Each of these drawer entries needs a login and starts LoginActivity for a logged-out
        // user.
        for (int id : new int[]{R.id.my_waybill, R.id.tv_my_store, R.id.tv_my_oftenmes}) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signUpWithTheTextedCodeLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        shadowOf(login).clickMenuItem(R.id.sign_up);
        // Switching to sign-up replaces the form, and the code button exists only once the new
        // form is shown.
        waitFor(() -> login.findViewById(R.id.get_code) != null);
        assertEquals("注册", text(login.getWindow().getDecorView(), R.id.submit));
        assertFalse(login.findViewById(R.id.sign_up_hint).isShown());

        click(login, R.id.submit);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.phone, "13900000001");
        click(login, R.id.submit);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.set_passwd, "secret1");
        click(login, R.id.submit);
        assertEquals("请输入验证码", lastToast());

        click(login, R.id.get_code);
        waitFor(() -> server.codeFor("13900000001") != null);
        // A leading "x" makes the typed code wrong while the correct one stays on the server.
        type(login, R.id.code, "x" + server.codeFor("13900000001"));
        click(login, R.id.submit);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(LoginModel.getInstance().isLogin());

        // A fresh code is requested before the right one is typed, and its success toast confirms
        // that it was sent.
        click(login, R.id.get_code);
        waitFor(() -> "发送成功，请注意查收".equals(lastToast()));
        type(login, R.id.code, server.codeFor("13900000001"));
        click(login, R.id.submit);
        waitFor(login::isFinishing);
        assertEquals("13900000001", LoginModel.getInstance().getUser().phone);
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.find_passwd);
        waitFor(() -> login.findViewById(R.id.get_code) != null);
        assertEquals("确定", text(login.getWindow().getDecorView(), R.id.submit));
        // The sign-up hint is shown in the reset form but hidden in the sign-up form.
        assertTrue(login.findViewById(R.id.sign_up_hint).isShown());
        assertFalse(text(login.getWindow().getDecorView(), R.id.sign_up_hint).isEmpty());
        type(login, R.id.phone, "13800000000");
        click(login, R.id.get_code);
        waitFor(() -> server.codeFor("13800000000") != null);
        type(login, R.id.set_passwd, "newpass1");
        type(login, R.id.code, server.codeFor("13800000000"));
        click(login, R.id.submit);
        waitFor(login::isFinishing);
        // Logging out first means the later login can succeed only through the new password, not
        // through the session kept from the reset.
        LoginModel.getInstance().logout();
        assertNull(LoginModel.getInstance().getUser());

        LoginActivity again = launch(LoginActivity.class);
        type(again, R.id.phone, "13800000000");
        type(again, R.id.passwd, "newpass1");
        click(again, R.id.login);
        waitFor(again::isFinishing);
        assertTrue(LoginModel.getInstance().isLogin());
    }
}
