/*
 * Runs MainActivity's purchase paths under Robolectric against InAppBillingService, whose static
 * fields paid and owned decide whether a buy succeeds and which SKUs are owned at start. While
 * unpaid, tapping the joke toggle opens the purchase dialog; once purchased, the tap switches joke
 * mode instead. The tests cover an unpaid attempt, a paid one, premium owned at start, and
 * purchases refused for a wrong payload or after destroy.
 */
package com.blogspot.bellelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.blogspot.bellelin.billing.BillingResult;
import com.blogspot.bellelin.billing.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
	@After
	public void unpaid()
	{
		// Static fields outlive a test, so they are reset after each one to keep the tests
		// independent.
		InAppBillingService.paid = false;
		InAppBillingService.owned.clear();
	}

	// Taps the joke toggle and returns the purchase dialog it opens, or null:
	private AlertDialog tapToggle(MainActivity activity)
	{
		// Resetting first means a null return shows that this tap opened no dialog. idle runs the
		// dialog's pending show on the main looper.
		ShadowDialog.reset();
		activity.findViewById(R.id.buttonToggleJoke).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void press(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String toggleText(MainActivity activity)
	{
		return ((TextView) activity.findViewById(R.id.buttonToggleJoke)).getText().toString();
	}

	@Test
	public void unpaidStartShowsAdsAndTheDialogWithThePrice()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(activity.purchased);
		assertTrue(activity.billingReady);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAds).getVisibility());

		AlertDialog dialog = tapToggle(activity);
		// By the time the activity is set up, the positive button's label includes the price.
		assertEquals("購買（NT$30）", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// With paid false the buy fails: nothing is bought, joke mode stays NORMAL, and the next
		// tap opens the dialog again.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(activity.purchased);
		assertEquals(QueryMode.NORMAL, activity.calculator.chosenMode);
		assertTrue(tapToggle(activity).isShowing());

		// Pressing the negative button buys nothing, and the ads stay shown.
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.purchased);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAds).getVisibility());
	}

	@Test
	public void paidPurchaseHidesAdsAndLetsTheToggleSwitchJokeMode()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With paid set, the positive button completes a purchase with a matching payload, so
		// purchased turns true and the ads hide.
		InAppBillingService.paid = true;
		press(tapToggle(activity), DialogInterface.BUTTON_POSITIVE);

		assertTrue(activity.purchased);
		assertEquals(View.GONE, activity.findViewById(R.id.layoutAds).getVisibility());

		// Once purchased, the toggle opens no dialog and turns joke mode on. A result for the
		// spinner's first step then starts with the title 父親, followed by a joke line.
		assertNull(tapToggle(activity));
		assertEquals(QueryMode.EASTER, activity.calculator.mode);
		assertEquals(activity.getString(R.string.joke_mode_on), toggleText(activity));
		activity.findViewById(R.id.buttonSelect).performClick();
		activity.findViewById(R.id.buttonResult).performClick();
		assertTrue(((TextView) activity.findViewById(R.id.textResult)).getText().toString().startsWith("父親\n"));

		// A second tap turns joke mode back off.
		tapToggle(activity);
		assertEquals(QueryMode.NORMAL, activity.calculator.mode);
		assertEquals(activity.getString(R.string.joke_mode_off), toggleText(activity));
	}

	@Test
	public void premiumOwnedAtStartIsPurchased()
	{
		// Owning premium at start marks the activity purchased with no dialog at all.
		InAppBillingService.owned.add("premium");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(activity.purchased);
		assertEquals(View.GONE, activity.findViewById(R.id.layoutAds).getVisibility());
	}

	@Test
	public void purchaseIsRefusedWithoutTheStoreWithAnotherPayloadOrAfterDestroy()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// Forcing billingReady false makes startPurchase toast iab_unavailable and create no
		// payload.
		activity.billingReady = false;
		activity.startPurchase();
		assertEquals(activity.getString(R.string.iab_unavailable), ShadowToast.getTextOfLatestToast());
		assertNull(activity.purchasePayload);

		activity.billingReady = true;
		activity.startPurchase();

		// A premium purchase whose payload differs from the one just created is refused.
		new PurchaseCallback(activity).onPurchaseResult(new BillingResult(InAppBillingService.RESULT_OK), new Purchase("premium", "forged"));
		assertFalse(activity.purchased);

		String payload = activity.purchasePayload;
		// After destroy, even the matching payload does not mark the activity purchased.
		controller.pause().stop().destroy();
		new PurchaseCallback(activity).onPurchaseResult(new BillingResult(InAppBillingService.RESULT_OK), new Purchase("premium", payload));
		assertFalse(activity.purchased);
	}

}
