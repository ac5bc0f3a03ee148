package com.quavetia.orange.ui.fragments.util;

import com.quavetia.orange.bean.Contact;

import java.util.List;

/**
 * 联系人列表回调
 */
public interface FragmentCallBack {

    /**
     * Delivers a loaded contact list to the receiver.
     */
    public void callbackFun1(List<Contact> response);

}
