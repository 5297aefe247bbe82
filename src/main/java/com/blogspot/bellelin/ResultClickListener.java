/*
 * Click handler that keeps the owning activity and passes each tap on to the calculator's
 * showResult method.
 */
package com.blogspot.bellelin;

import android.view.View;

class ResultClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ResultClickListener(MainActivity parent)
	{
		activity = parent;
	}

	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.showResult();
	}
}
