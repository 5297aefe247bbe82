/*
 * Called once per queryInventory, on the calling thread.
 */
package com.blogspot.bellelin.billing;

public interface OnInventoryListener
{
	void onInventoryResult(BillingResult result, Inventory inventory);
}
