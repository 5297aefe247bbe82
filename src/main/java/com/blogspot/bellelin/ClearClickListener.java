/*
 * Click handler that keeps the owning activity and passes each tap on to calculator.clear().
 */
package com.blogspot.bellelin;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ClearClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.clear();
	}

}
