/*
 * Click handler that keeps the owning activity and passes each tap on to calculator.reset().
 */
package com.blogspot.bellelin;

import android.view.View;

class ResetClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ResetClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.reset();
	}

}
