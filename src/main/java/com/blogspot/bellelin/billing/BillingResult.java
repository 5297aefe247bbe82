/*
 * Holds a store response code: success means exactly RESULT_OK, and every other code counts as
 * failure.
 */
package com.blogspot.bellelin.billing;

import com.android.vending.billing.InAppBillingService;

/**
 * The store's answer to one request, by its response code.
 */
public class BillingResult
{
	final int response;

	public BillingResult(int code)
	{
		response = code;
	}

	public boolean isSuccess()
	{
		return (response == InAppBillingService.RESULT_OK);
	}

	public boolean isFailure()
	{
		return (! isSuccess());
	}

}
