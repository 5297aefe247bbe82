/*
 * Click handler that keeps the owning activity and passes each tap on to calculator.undo().
 */
package com.blogspot.bellelin;

import android.view.View;

class UndoClickListener implements View.OnClickListener
{
	final MainActivity activity;

	UndoClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.undo();
	}

}
