/*
 * Click handler that keeps the owning activity and passes each tap on to calculator.swap().
 */
package com.blogspot.bellelin;

import android.view.View;

class SwapClickListener implements View.OnClickListener
{
	final MainActivity activity;

	SwapClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.swap();
	}

}
