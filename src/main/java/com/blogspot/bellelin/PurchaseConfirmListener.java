/*
 * Dialog button handler that starts the purchase through the fragment's activity field, read at
 * click time; onCreateDialog sets that field before it creates this listener.
 */
package com.blogspot.bellelin;

import android.content.DialogInterface;

class PurchaseConfirmListener implements DialogInterface.OnClickListener
{
	final PurchaseDialogFragment fragment;

	PurchaseConfirmListener(PurchaseDialogFragment parent)
	{
		fragment = parent;
	}


	// Event handler
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		fragment.activity.startPurchase();
	}

}
