/*
 * Click handler that keeps the owning activity and passes each tap on to calculator.select().
 */
package com.blogspot.bellelin;

import android.view.View;

class SelectClickListener implements View.OnClickListener
{
	final MainActivity activity;

	SelectClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.select();
	}

}
