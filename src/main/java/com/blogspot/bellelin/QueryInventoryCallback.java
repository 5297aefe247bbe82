/*
 * Inventory callback that sets purchased from whether the inventory holds the premium SKU, then
 * refreshes and updates the UI.
 */
package com.blogspot.bellelin;

import com.blogspot.bellelin.billing.BillingResult;
import com.blogspot.bellelin.billing.Inventory;
import com.blogspot.bellelin.billing.OnInventoryListener;

class QueryInventoryCallback implements OnInventoryListener
{
	final MainActivity activity;

    QueryInventoryCallback(MainActivity parent)
    {
        activity = parent;
    }

    // Event handler of IAB
    @Override
    public void onInventoryResult(BillingResult result, Inventory inventory)
    {
        if (! result.isFailure())
        {
            // Check if premium edition
            activity.purchased = inventory.hasPurchase(activity.premiumSku);
        }

        // Both UI calls run even after a failed query, with purchased left at its previous value.
        activity.refreshUi();
        activity.updateUi();
    }
    
}
