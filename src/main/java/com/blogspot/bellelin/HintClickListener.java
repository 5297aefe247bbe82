/*
 * Click handler that keeps the owning activity and passes each tap on to calculator.showHint().
 */
package com.blogspot.bellelin;

import android.view.View;

class HintClickListener implements View.OnClickListener
{
	final MainActivity activity;

	HintClickListener(MainActivity parent)
	{
		activity = parent;
	}

	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.showHint();
	}
}
