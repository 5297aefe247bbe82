/*
 * Click handler that keeps the owning activity and passes each tap on to calculator.load().
 */
package com.blogspot.bellelin;

import android.view.View;

class LoadClickListener implements View.OnClickListener
{
	final MainActivity activity;

	LoadClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.load();
	}

}
