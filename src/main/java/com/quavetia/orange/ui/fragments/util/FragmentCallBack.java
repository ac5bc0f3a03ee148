package com.quavetia.orange.ui.fragments.util;

import com.quavetia.orange.bean.Contact;

import java.util.List;

/**
 * 联系人列表回调
 */
public interface FragmentCallBack {

    /**
     * Delivers the contacts picked in the list to the receiver.
     */
    public void onContactsSelected(List<Contact> contacts);

}
