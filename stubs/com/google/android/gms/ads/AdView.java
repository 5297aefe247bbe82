package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad view of Google's mobile ads SDK, which no registry here serves. There is no
 * ad network here, so every load ends, on the main thread, in onAdFailedToLoad.
 */
public class AdView extends FrameLayout
{
	private AdListener listener = null;


	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	/**
	 * The request is ignored and every load fails with no fill, unlike the SDK, which fetches an
	 * ad and may call onAdLoaded.
	 */
	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (listener != null)
				{
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

}
