/*
 * Click handler that keeps the owning activity and passes each tap on to the calculator's compare
 * method.
 */
package com.blogspot.bellelin;

import android.view.View;

class CompareClickListener implements View.OnClickListener
{
	final MainActivity activity;

	CompareClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.compare();
	}

}
