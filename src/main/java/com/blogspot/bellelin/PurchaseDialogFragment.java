/*
 * Dialog fragment that builds the purchase prompt from the host activity's purchaseButtonText and
 * purchaseMessage, with a confirm button that starts the purchase and a decline button that does
 * nothing.
 */
package com.blogspot.bellelin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class PurchaseDialogFragment extends android.support.v4.app.DialogFragment
{

	MainActivity activity = null;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    	// The host must be a MainActivity; the field is set here so that PurchaseConfirmListener
    	// can reach it when clicked.
    	activity = (MainActivity) getActivity();
        String btnText = activity.purchaseButtonText;
    	String messageText = activity.purchaseMessage;

    	builder.setTitle(getString(R.string.iab_dialog_title));
    	builder.setMessage(messageText);

    	builder.setPositiveButton(btnText, new PurchaseConfirmListener(this));

        builder.setNegativeButton(R.string.iab_dialog_nothanks, new PurchaseDeclineListener(this));

        return builder.create();
    }

}
