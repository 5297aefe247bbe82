/*
 * Ad listener for the fallback ad: a successful load hides the fallback layout and calls
 * showAds(false), and both outcomes clear the activity's fallbackAdLoading flag.
 */
package com.blogspot.bellelin;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FallbackAdListener extends AdListener
{
	final MainActivity activity;

	FallbackAdListener(MainActivity parent)
	{
		activity = parent;
	}

	// Event handler
	@Override
	public void onAdLoaded()
	{
		super.onAdLoaded();

		activity.findViewById(R.id.layoutFallbackAD).setVisibility(View.GONE);
		activity.showAds(false);

		activity.fallbackAdLoading = false;
	}

	@Override
	public void onAdFailedToLoad(int errCode)
	{
		activity.fallbackAdLoading = false;
	}

}
