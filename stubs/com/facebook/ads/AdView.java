/*
 * Stand-in for the ad service: there is no ad network here. Only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view that takes no room, since no ad ever comes to fill it. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Shows nothing: there is no ad to load. */
    public void loadAd() {
    }

    /** Nothing to free: no ad was ever loaded. */
    public void destroy() {
    }
}
