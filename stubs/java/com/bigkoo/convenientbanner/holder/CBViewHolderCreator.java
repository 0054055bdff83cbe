// Small replacement of ConvenientBanner's CBViewHolderCreator for this app: the page layout and
// the holder built over it.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
