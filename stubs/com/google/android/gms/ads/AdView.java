// Stand-in for the ad service's AdView: a request shows a grey placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Unlike the real AdView, nothing is fetched or shown; only a grey background.
        setBackgroundColor(Color.GRAY);
    }
}
