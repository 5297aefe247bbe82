/*
 * Click handler that keeps the owning activity and passes each tap on to the calculator's
 * importData method.
 */
package com.blogspot.bellelin;

import android.view.View;

class ImportClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ImportClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.importData();
	}

}
