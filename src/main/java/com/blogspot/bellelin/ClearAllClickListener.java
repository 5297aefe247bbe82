/*
 * Click handler that keeps the owning activity and passes every tap on to the calculator's
 * clearAll method.
 */
package com.blogspot.bellelin;

import android.view.View;

class ClearAllClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ClearAllClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.clearAll();
	}

}
