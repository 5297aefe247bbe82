/*
 * Click handler that keeps the owning activity and passes each tap on to calculator.share().
 */
package com.blogspot.bellelin;

import android.view.View;

class ShareClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ShareClickListener(MainActivity parent)
	{
		activity = parent;
	}

	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.share();
	}

}
