/*
 * Stand-in for the native ad service's ad-choices view: a small label that marks the ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class $ extends TextView {

    public $(Context context, lpt1 nativeAd, boolean expandable) {
        super(context);
        setText("Ad");
        setTextSize(10);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
        setPadding(4, 0, 4, 0);
    }
}
