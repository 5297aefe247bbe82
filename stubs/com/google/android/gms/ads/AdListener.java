package com.google.android.gms.ads;

/**
 * Stand-in for the listener of Google's mobile ads SDK, which no registry here serves. The ad
 * view calls one of its two methods when a load ends.
 */
public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errCode)
	{
	}

}
