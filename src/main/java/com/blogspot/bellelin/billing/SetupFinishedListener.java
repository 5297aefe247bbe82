/*
 * Gets startSetup's result, which carries the service's billing-supported code.
 */
package com.blogspot.bellelin.billing;

public interface SetupFinishedListener
{
	void onSetupResult(BillingResult result);
}
