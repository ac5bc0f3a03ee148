/* Stand-in for ConvenientBanner (a UI library not served here): a small working replacement with the members the app calls. */
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
