/*
 * Click handler that keeps the owning activity and passes each tap on to the calculator's
 * exportData method.
 */
package com.blogspot.bellelin;

import android.view.View;

class ExportClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ExportClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.exportData();
	}

}
