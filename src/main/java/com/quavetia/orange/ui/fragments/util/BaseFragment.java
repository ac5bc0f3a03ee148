package com.quavetia.orange.ui.fragments.util;

import android.support.v4.app.Fragment;

import com.quavetia.orange.bus.BusProvider;

/**
 * Base of every fragment: child fragments replace each other in a container, and the fragment is
 * registered on the bus while it is shown.
 */
public abstract class BaseFragment extends Fragment {

    public void showChildFragment(int containerId, Fragment fragment) {
        // Allows the commit after state is saved; a replace made then can be lost when the
        // fragment is restored.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause. Events posted while the fragment is paused do not
        // reach it.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
}
