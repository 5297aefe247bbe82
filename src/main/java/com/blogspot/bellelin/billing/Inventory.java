/*
 * Filled by BillingHelper.queryInventory: purchases maps owned SKUs to Purchase, and details maps
 * the queried SKU to SkuDetails when it has a price.
 */
package com.blogspot.bellelin.billing;

import java.util.HashMap;

/**
 * What the store holds for this user: owned purchases and the details of the queried SKUs, by
 * SKU.
 */
public class Inventory
{
	final HashMap purchases = new HashMap();
	final HashMap details = new HashMap();

	public boolean hasPurchase(String sku)
	{
		return purchases.containsKey(sku);
	}

	// Null for a SKU that was not queried or is not sold:
	public SkuDetails getSkuDetails(String sku)
	{
		return (SkuDetails) details.get(sku);
	}

}
