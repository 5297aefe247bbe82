/*
 * Gets launchPurchaseFlow's result; the purchase is null when cancelled.
 */
package com.blogspot.bellelin.billing;

public interface OnPurchaseListener
{
	void onPurchaseResult(BillingResult result, Purchase purchase);
}
