/*
 * Wraps InAppBillingService calls and reports each answer synchronously to the listener passed in,
 * with the response code wrapped in a BillingResult. startSetup must run first, because it creates
 * the service that the other calls use.
 */
package com.blogspot.bellelin.billing;

import java.util.ArrayList;

import com.android.vending.billing.InAppBillingService;

/**
 * Talks to the store's in-app billing service and turns its answers into results, inventories
 * and purchases for the listeners.
 */
public class BillingHelper
{
	private InAppBillingService service = null;


	public void startSetup(SetupFinishedListener listener)
	{
		service = new InAppBillingService();
		listener.onSetupResult(new BillingResult(service.isBillingSupported()));
	}

	// Owned purchases, and the details of the given SKU where the store sells it:
	public void queryInventory(String sku, OnInventoryListener listener)
	{
		Inventory inventory = new Inventory();

		// Owned SKUs come back without payloads, so each Purchase here has a null developer
		// payload.
		ArrayList owned = service.getPurchases();
		for (int i = 0; i < owned.size(); ++i)
		{
			String ownedSku = (String) owned.get(i);
			inventory.purchases.put(ownedSku, new Purchase(ownedSku, null));
		}

		// A null price leaves the SKU out of details, so getSkuDetails returns null for it.
		String price = service.getPrice(sku);
		if (price != null)
		{
			inventory.details.put(sku, new SkuDetails(price));
		}

		listener.onInventoryResult(new BillingResult(InAppBillingService.RESULT_OK), inventory);
	}

	// An unpaid purchase comes back as a cancelled one, with no purchase:
	public void launchPurchaseFlow(String sku, String payload, OnPurchaseListener listener)
	{
		String[] bought = service.buy(sku, payload);

		if (bought == null)
		{
			listener.onPurchaseResult(new BillingResult(InAppBillingService.RESULT_USER_CANCELED), null);
		}
		else
		{
			// The service's answer holds the SKU first and the payload second.
			listener.onPurchaseResult(new BillingResult(InAppBillingService.RESULT_OK), new Purchase(bought[0], bought[1]));
		}
	}

	public void dispose()
	{
		service = null;
	}

}
