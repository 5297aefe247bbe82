/*
 * Click handler that calls the calculator's toggleJoke when the activity's purchased flag is set,
 * and calls launchPurchase otherwise.
 */
package com.blogspot.bellelin;

import android.view.View;

class ToggleJokeClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ToggleJokeClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		if (activity.purchased)
		{
			activity.calculator.toggleJoke();
		}
		else
		{
			activity.launchPurchase();
		}
	}

}
