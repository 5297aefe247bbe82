/*
 * Click handler that keeps the owning activity and passes each tap on to the calculator's showJoke
 * method.
 */
package com.blogspot.bellelin;

import android.view.View;

class ShowJokeClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ShowJokeClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
		activity.calculator.showJoke();
	}

}
