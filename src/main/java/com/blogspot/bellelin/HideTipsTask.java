/*
 * Runnable that does nothing once the activity is finishing; otherwise it sets the host's
 * tipsVisible flag to false and calls toggleTips, logging any exception instead of throwing it.
 */
package com.blogspot.bellelin;

import android.util.Log;

class HideTipsTask implements Runnable
{
	final TipsHost host;


	HideTipsTask(TipsHost parent)
	{
		host = parent;
	}

	@Override
	public void run()
	{
		if (! host.activity.isFinishing())
		{
			try
			{
				host.tipsVisible = false;
				host.toggleTips();
			}
			catch (Exception e)
			{
				Log.e("BelleLin", "Error in thread for hiding tips");
			}
		}
	}

}
