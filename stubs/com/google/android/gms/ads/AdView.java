/*
 * Stand-in for the AdView of Google's Mobile Ads SDK, which no registry here serves. A plain empty
 * view that takes a banner's place in the layouts; loadAd only logs the request. It requests and
 * shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike the SDK's AdView, which fetches and shows a banner, this stub makes no request.
	 * NavigationActivityTest relies on the log entry written here.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner requested (stand-in: no ad is fetched)");
	}
}
