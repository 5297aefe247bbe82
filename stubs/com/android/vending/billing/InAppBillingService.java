package com.android.vending.billing;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for Google Play's in-app billing service, which cannot be reached here. Setup
 * succeeds, its catalogue holds the premium SKU with a price, nothing is owned, and a purchase
 * comes back unpaid, as a cancelled one does. Only a test's own call sets paid or owned.
 */
public class InAppBillingService
{
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	// Set by a test's own call only:
	public static boolean paid = false;
	public static final ArrayList owned = new ArrayList();

	private final HashMap catalogue = new HashMap();


	public InAppBillingService()
	{
		catalogue.put("premium", "NT$30");
	}

	public int isBillingSupported()
	{
		return RESULT_OK;
	}

	// Null for a SKU that is not in the catalogue:
	public String getPrice(String sku)
	{
		return (String) catalogue.get(sku);
	}

	public ArrayList getPurchases()
	{
		return new ArrayList(owned);
	}

	/**
	 * Returns the SKU and the payload of the purchase, or null when it is not paid. A paid SKU
	 * is owned from then on.
	 */
	public String[] buy(String sku, String payload)
	{
		if (! paid || ! catalogue.containsKey(sku))
		{
			return null;
		}

		owned.add(sku);
		return new String[] { sku, payload };
	}

}
