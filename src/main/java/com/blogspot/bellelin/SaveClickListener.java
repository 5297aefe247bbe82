/*
 * Click handler that keeps the owning activity and passes each tap on to calculator.save().
 */
package com.blogspot.bellelin;

import android.view.View;

class SaveClickListener implements View.OnClickListener
{
	final MainActivity activity;

	SaveClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.save();
	}

}
