/*
 * One owned or bought item; the payload is null for purchases listed by queryInventory.
 */
package com.blogspot.bellelin.billing;

public class Purchase
{
	final String sku;
	final String developerPayload;

	public Purchase(String itemSku, String payload)
	{
		sku = itemSku;
		developerPayload = payload;
	}

	public String getSku()
	{
		return sku;
	}

	public String getDeveloperPayload()
	{
		return developerPayload;
	}

}
