/*
 * Billing setup callback: on failure it only refreshes the UI; on success it calls queryInventory
 * and then sets billingReady, so the flag becomes true only after that call returns.
 */
package com.blogspot.bellelin;

import com.blogspot.bellelin.billing.BillingResult;
import com.blogspot.bellelin.billing.SetupFinishedListener;

class SetupCallback implements SetupFinishedListener
{
	final MainActivity activity;

    SetupCallback(MainActivity parent)
    {
        activity = parent;
    }

    // Event handler
    @Override
    public void onSetupResult(BillingResult result)
    {
        if (! result.isSuccess())
        {
            activity.refreshUi();
        }
        else
        {
            activity.queryInventory();

        	activity.billingReady = true;
        }

    }

}
