/*
 * Drops results whose screen has gone away. Each callback holds a weak reference to either a
 * Fragment or a BaseActivity, and forwards to ICallback only while that owner is still alive. So
 * onSuccess and onFail never fire for a detached fragment or a hidden activity.
 */
package com.quavetia.orange.net;

import android.support.v4.app.Fragment;

import com.quavetia.orange.ui.BaseActivity;

import java.lang.ref.WeakReference;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * 生命周期Callback
 *
 * @param <T>
 */
public abstract class LifecycleCallBack<T> extends ICallback<T> {

    /**
     * Exactly one of the two references is set, chosen by the constructor.
     */
    private final WeakReference<Fragment> fragmentWeakReference;
    private final WeakReference<BaseActivity> activityWeakReference;

    public LifecycleCallBack(Fragment fragment) {
        this.fragmentWeakReference = new WeakReference<>(fragment);
        this.activityWeakReference = null;
    }

    public LifecycleCallBack(BaseActivity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
        this.fragmentWeakReference = null;
    }

    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        if (isAlive()) {
            super.onResponse(response, retrofit);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (isAlive()) {
            super.onFailure(t);
        }
    }

    /**
     * A collected reference counts as dead. A fragment must still be added, and an activity must
     * report isVisible().
     */
    private boolean isAlive() {
        if (fragmentWeakReference != null && fragmentWeakReference.get() != null
                && fragmentWeakReference.get().isAdded()) {
            return true;
        }
        if (activityWeakReference != null && activityWeakReference.get() != null
                && activityWeakReference.get().isVisible()) {
            return true;
        }
        return false;
    }
}
