/*
 * Click handler that keeps the owning activity and passes each tap on to the calculator's
 * switchSides method.
 */
package com.blogspot.bellelin;

import android.view.View;

class SwitchClickListener implements View.OnClickListener
{
	final MainActivity activity;

	SwitchClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.switchSides();
	}

}
