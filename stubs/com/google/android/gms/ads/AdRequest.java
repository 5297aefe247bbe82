package com.google.android.gms.ads;

/**
 * Stand-in for the ad request of Google's mobile ads SDK, which no registry here serves.
 */
public class AdRequest
{
	// Error code for a load that found no ad
	public static final int ERROR_CODE_NO_FILL = 3;


	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}

}
