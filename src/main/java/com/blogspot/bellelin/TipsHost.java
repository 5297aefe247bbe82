/*
 * Flips the activity's tips panel between shown and gone on each toggle; the first toggle, made in
 * onCreate, shows it.
 */
package com.blogspot.bellelin;

import android.view.View;

/**
 * Shows and hides the tips panel of the activity.
 */
class TipsHost
{
	final MainActivity activity;

	// The state that the next toggle gives the panel
	boolean tipsVisible = true;


	TipsHost(MainActivity parent)
	{
		activity = parent;
	}

	// Shows or hides the panel as tipsVisible says, then turns it around for the next toggle:
	void toggleTips()
	{
		activity.findViewById(R.id.layoutTips).setVisibility(tipsVisible ? View.VISIBLE : View.GONE);
		tipsVisible = ! tipsVisible;
	}

}
