/*
 * Click handler that keeps the owning activity and calls its toggleTips on each tap.
 */
package com.blogspot.bellelin;

import android.view.View;

class ShowAboutClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ShowAboutClickListener(MainActivity parent)
	{
		activity = parent;
	}

	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.toggleTips();
	}


}
