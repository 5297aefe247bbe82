/*
 * Click handler that keeps the owning activity but ignores every tap.
 */
package com.blogspot.bellelin;

import android.view.View;

class NoOpClickListener implements View.OnClickListener
{
	final MainActivity activity;

	NoOpClickListener(MainActivity parent)
	{
		activity = parent;
	}


	// Event handler
	@Override
	public void onClick(View v)
	{
	}

}
