/*
 * Checks the wiring that MainActivity sets up in onCreate, under Robolectric: each view's click
 * listener class, the gender toggle's label and the calculator's gender, the ad fallback, and the
 * timed tips panel.
 */
package com.blogspot.bellelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startJoinsEveryListenerToItsView()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Each pair joins a view id to the listener class that onCreate must set on it; even the
		// tips panel gets one, NoOpClickListener.
		Object[][] joins = {
			{ R.id.buttonSelect, SelectClickListener.class }, { R.id.buttonResult, ResultClickListener.class },
			{ R.id.buttonCompare, CompareClickListener.class }, { R.id.buttonSwap, SwapClickListener.class },
			{ R.id.buttonUndo, UndoClickListener.class }, { R.id.buttonClear, ClearClickListener.class },
			{ R.id.buttonClearAll, ClearAllClickListener.class }, { R.id.buttonReset, ResetClickListener.class },
			{ R.id.buttonSwitch, SwitchClickListener.class }, { R.id.buttonHint, HintClickListener.class },
			{ R.id.buttonSave, SaveClickListener.class }, { R.id.buttonLoad, LoadClickListener.class },
			{ R.id.buttonExport, ExportClickListener.class }, { R.id.buttonImport, ImportClickListener.class },
			{ R.id.buttonShare, ShareClickListener.class }, { R.id.buttonJoke, ShowJokeClickListener.class },
			{ R.id.buttonToggleJoke, ToggleJokeClickListener.class }, { R.id.buttonHelp, ShowHelpClickListener.class },
			{ R.id.buttonAbout, ShowAboutClickListener.class }, { R.id.layoutTips, NoOpClickListener.class },
		};
		for (Object[] join : joins)
		{
			View view = activity.findViewById((Integer) join[0]);
			// Compares the exact class, so a subclass or a wrapping listener fails.
			assertEquals(join[1], shadowOf(view).getOnClickListener().getClass());
		}

		// The gender toggle's listener shows the gender and hands it to the calculator:
		((CompoundButton) activity.findViewById(R.id.toggleGender)).setChecked(false);
		assertEquals(activity.getString(R.string.gender_female), ((CompoundButton) activity.findViewById(R.id.toggleGender)).getText().toString());
		assertFalse(activity.calculator.male);

		// No ad can load here: FallbackAdListener clears the loading flag and the fallback stays.
		assertFalse(activity.fallbackAdLoading);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutFallbackAD).getVisibility());
	}

	@Test
	public void tipsHideAfterTheDelayAndToggleWithHelpAndAbout()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View tips = activity.findViewById(R.id.layoutTips);
		assertEquals(View.VISIBLE, tips.getVisibility());

		// Ten seconds of main-looper time passes the 8000 ms TIPS_DELAY and runs the posted hide
		// task.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.GONE, tips.getVisibility());

		// Help and About both toggle the same panel, so after the timed hide the first shows it
		// and the second hides it.
		activity.findViewById(R.id.buttonHelp).performClick();
		assertEquals(View.VISIBLE, tips.getVisibility());
		activity.findViewById(R.id.buttonAbout).performClick();
		assertEquals(View.GONE, tips.getVisibility());
	}

	@Test
	public void loadedAdHidesTheFallback()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// onAdLoaded hides only the fallback layout and clears the loading flag; the ad layout
		// stays visible.
		new FallbackAdListener(activity).onAdLoaded();

		assertEquals(View.GONE, activity.findViewById(R.id.layoutFallbackAD).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAds).getVisibility());
		assertFalse(activity.fallbackAdLoading);
	}

}
