/* Stand-in for ConvenientBanner (a UI library not served here): a small working replacement with the members the app calls. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;

/**
 * Makes one page's view and fills it with its data.
 */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
