/*
 * Dialog button handler for the decline button; its onClick does nothing, so the click has no
 * further effect.
 */
package com.blogspot.bellelin;

import android.content.DialogInterface;

class PurchaseDeclineListener implements DialogInterface.OnClickListener
{
	final PurchaseDialogFragment fragment;

	PurchaseDeclineListener(PurchaseDialogFragment parent)
	{
		fragment = parent;
	}


	// Event handler
	@Override
	public void onClick(DialogInterface dialog, int which)
	{

	}

}
