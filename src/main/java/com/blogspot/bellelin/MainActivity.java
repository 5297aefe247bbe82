/*
 * Hosts the calculator screen. onCreate builds TipsHost and Calculator, joins each button to its
 * listener class, shows the tips for a while, sets up the ad fallback and starts billing.
 * Calculator calls back into updateUi for the chain and result and into refreshUi for the ads and
 * the joke toggle. refreshUi reads calculator, so calculator must exist before the first
 * refreshUi. Purchase state lives in fields here: startPurchase creates a payload, and
 * verifyPurchase later checks the store's purchase against it.
 */
package com.blogspot.bellelin;

import java.util.UUID;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.blogspot.bellelin.billing.BillingHelper;
import com.blogspot.bellelin.billing.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends FragmentActivity
{
	// Time the tips panel shows at start, in milliseconds
	private static final long TIPS_DELAY = 8000;

	Calculator calculator;
	TipsHost tipsHost;

	// Purchase state:
	BillingHelper billingHelper = null;
	/**
	 * The one SKU that every query and purchase uses; verifyPurchase rejects any other.
	 */
	final String premiumSku = "premium";
	String purchaseButtonText;
	String purchaseMessage;
	/**
	 * A random payload for each purchase flow. It stays null until startPurchase runs with billing
	 * ready.
	 */
	String purchasePayload = null;
	/**
	 * Drives refreshUi: true hides the ad layout and stops ad requests.
	 */
	boolean purchased = false;
	/**
	 * While this is false, startPurchase shows iab_unavailable instead of buying.
	 */
	boolean billingReady = false;

	/**
	 * Set while an ad request is out, so showAds does not ask again. FallbackAdListener clears it.
	 */
	boolean fallbackAdLoading = false;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		tipsHost = new TipsHost(this);
		calculator = new Calculator(this, tipsHost);

		listen(R.id.buttonSelect, new SelectClickListener(this));
		listen(R.id.buttonResult, new ResultClickListener(this));
		listen(R.id.buttonCompare, new CompareClickListener(this));
		listen(R.id.buttonSwap, new SwapClickListener(this));
		listen(R.id.buttonUndo, new UndoClickListener(this));
		listen(R.id.buttonClear, new ClearClickListener(this));
		listen(R.id.buttonClearAll, new ClearAllClickListener(this));
		listen(R.id.buttonReset, new ResetClickListener(this));
		listen(R.id.buttonSwitch, new SwitchClickListener(this));
		listen(R.id.buttonHint, new HintClickListener(this));
		listen(R.id.buttonSave, new SaveClickListener(this));
		listen(R.id.buttonLoad, new LoadClickListener(this));
		listen(R.id.buttonExport, new ExportClickListener(this));
		listen(R.id.buttonImport, new ImportClickListener(this));
		listen(R.id.buttonShare, new ShareClickListener(this));
		listen(R.id.buttonJoke, new ShowJokeClickListener(this));
		listen(R.id.buttonToggleJoke, new ToggleJokeClickListener(this));
		listen(R.id.buttonHelp, new ShowHelpClickListener(this));
		listen(R.id.buttonAbout, new ShowAboutClickListener(this));
		listen(R.id.layoutTips, new NoOpClickListener(this));
		((CompoundButton) findViewById(R.id.toggleGender)).setOnCheckedChangeListener(new GenderToggleListener(this));
		((AdView) findViewById(R.id.adView)).setAdListener(new FallbackAdListener(this));

		// The tips show at start and hide themselves after a while:
		toggleTips();
		// Posted to the main looper, the task hides the panel once TIPS_DELAY has passed.
		new Handler(Looper.getMainLooper()).postDelayed(new HideTipsTask(tipsHost), TIPS_DELAY);

		purchaseButtonText = getString(R.string.iab_dialog_purchase);
		purchaseMessage = getString(R.string.iab_dialog_message);
		// Runs before billing setup, so the ads and the toggle label are shown whatever the store
		// answers.
		refreshUi();

		billingHelper = new BillingHelper();
		billingHelper.startSetup(new SetupCallback(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Null-checked because it is assigned only near the end of onCreate.
		if (billingHelper != null)
		{
			billingHelper.dispose();
		}
		billingHelper = null;
	}

	private void listen(int id, View.OnClickListener listener)
	{
		findViewById(id).setOnClickListener(listener);
	}

	/**
	 * Static and given the activity. A checked toggle means male and shows gender_male.
	 */
	static void applyGenderView(MainActivity activity, boolean isChecked)
	{
		((TextView) activity.findViewById(R.id.toggleGender)).setText(isChecked ? R.string.gender_male : R.string.gender_female);
	}

	void toggleTips()
	{
		tipsHost.toggleTips();
	}

	// Shows the calculator's chain and result again
	void updateUi()
	{
		((TextView) findViewById(R.id.textChain)).setText(calculator.chainText());
		((TextView) findViewById(R.id.textResult)).setText(calculator.resultText);
	}

	// Shows the purchase state: ads only while not purchased, and the joke mode on its toggle
	void refreshUi()
	{
		findViewById(R.id.layoutAds).setVisibility(purchased ? View.GONE : View.VISIBLE);
		showAds(! purchased);

		((TextView) findViewById(R.id.buttonToggleJoke)).setText((calculator.chosenMode == QueryMode.EASTER) ? R.string.joke_mode_on : R.string.joke_mode_off);
	}

	/**
	 * True asks the ad view for an ad, unless one is loading, with the fallback layout shown until
	 * it loads; false stops asking and hides the fallback layout.
	 */
	void showAds(boolean show)
	{
		View fallback = findViewById(R.id.layoutFallbackAD);

		if (! show)
		{
			fallback.setVisibility(View.GONE);
		}
		else if (! fallbackAdLoading)
		{
			fallbackAdLoading = true;
			fallback.setVisibility(View.VISIBLE);
			((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
		}
	}

	void queryInventory()
	{
		// Sends two inventory queries for the same SKU, each reported to its own callback.
		billingHelper.queryInventory(premiumSku, new QueryInventoryCallback(this));
		billingHelper.queryInventory(premiumSku, new PriceLoadCallback(this));
	}

	void launchPurchase()
	{
		new PurchaseDialogFragment().show(getSupportFragmentManager(), "purchase");
	}

	void startPurchase()
	{
		if (billingReady)
		{
			// Each flow gets a new payload that replaces any earlier one, so only a purchase from
			// the latest flow passes verifyPurchase.
			purchasePayload = UUID.randomUUID().toString();
			billingHelper.launchPurchaseFlow(premiumSku, purchasePayload, new PurchaseCallback(this));
		}
		else
		{
			Toast.makeText(this, R.string.iab_unavailable, Toast.LENGTH_SHORT).show();
		}
	}

	// The purchase must be of the premium SKU and carry the payload that startPurchase sent:
	static boolean verifyPurchase(MainActivity activity, Purchase purchase)
	{
		// A null payload, as before any purchase flow, always fails. A premium purchase that
		// carries some other payload fails too.
		return (purchase.getSku().equals(activity.premiumSku) && activity.purchasePayload != null
				&& activity.purchasePayload.equals(purchase.getDeveloperPayload()));
	}

}
