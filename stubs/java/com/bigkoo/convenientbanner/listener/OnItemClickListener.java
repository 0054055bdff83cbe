// Small replacement of ConvenientBanner's page click listener for this app.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
