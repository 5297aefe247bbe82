/*
 * Inventory callback that, on a successful query, reads the premium SKU's price and stores the
 * purchase button text with that price filled in.
 */
package com.blogspot.bellelin;

import com.blogspot.bellelin.billing.BillingResult;
import com.blogspot.bellelin.billing.Inventory;
import com.blogspot.bellelin.billing.OnInventoryListener;

class PriceLoadCallback implements OnInventoryListener
{
	final MainActivity activity;

    PriceLoadCallback(MainActivity parent)
    {
        activity = parent;
    }

    // Event handler of IAB
    @Override
    public void onInventoryResult(BillingResult result, Inventory inventory)
    {
        if (! result.isFailure() && result.isSuccess())
        {
            // Get price
            String priceText = inventory.getSkuDetails(activity.premiumSku).getPrice();
            String rawText = activity.getString(R.string.iab_dialog_purchase_withprice);
            // Every {price} placeholder in the resource string is replaced; after a failed query,
            // purchaseButtonText keeps its previous value.
            activity.purchaseButtonText = rawText.replace("{price}", priceText);
        }
        
    }
    
}
