// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView: a banner view that loads nothing
// (there is no ad server here), so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("Ads", "No ad loaded: there is no ad server (" + adRequest + ")");
    }

    public void destroy() {
        removeAllViews();
    }
}
