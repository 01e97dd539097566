// Stand-in for the ad service's SDK (not rebuilt here): the banner's place, marked "Ad" once an
// ad is asked for; no ad is fetched.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView; the SDK's is a ViewGroup.
 */
public class PublisherAdView extends TextView {

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(PublisherAdRequest request) {
        setText("Ad");
    }
}
