/*
 * Purchase callback that sets purchased and refreshes the UI only when billingHelper is still set,
 * the result did not fail, the SKU is the premium one and verifyPurchase accepts it.
 */
package com.blogspot.bellelin;

import com.blogspot.bellelin.billing.BillingResult;
import com.blogspot.bellelin.billing.OnPurchaseListener;
import com.blogspot.bellelin.billing.Purchase;

class PurchaseCallback implements OnPurchaseListener
{
	final MainActivity activity;

    PurchaseCallback(MainActivity parent)
    {
        activity = parent;
    }

    // Event handler
    @Override
    public void onPurchaseResult(BillingResult result, Purchase purchase)
    {
        if (activity.billingHelper == null)
        {
            // Ignore purchase due to handler already invalid
            return;
        }

        // Failure is checked before the purchase object is read, so getSku runs only on results
        // that did not fail.
        if (result.isFailure())
        {
            return;
        }
        else if (purchase.getSku().equals(activity.premiumSku))
        {
            if (! MainActivity.verifyPurchase(activity, purchase))
            {
                return;
            }

            // Purchase succeeded
            activity.purchased = true;

            activity.refreshUi();

        }
    }

}
