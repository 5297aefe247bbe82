/*
 * Holds the store's price text for one SKU, unchanged.
 */
package com.blogspot.bellelin.billing;

public class SkuDetails
{
	final String price;

	public SkuDetails(String priceText)
	{
		price = priceText;
	}

	public String getPrice()
	{
		return price;
	}

}
