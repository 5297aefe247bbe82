/*
 * Checked-change handler that first applies the gender view through the activity's static helper,
 * then passes the same checked state to the calculator's gender mode.
 */
package com.blogspot.bellelin;

import android.widget.CompoundButton;

class GenderToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final MainActivity activity;

	GenderToggleListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		MainActivity.applyGenderView(activity, isChecked);
		activity.calculator.setGenderMode(isChecked);
	}


}
