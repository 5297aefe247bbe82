/*
 * Drives Calculator through the real MainActivity under Robolectric, pressing buttons and reading
 * the chain and result text views, so each test checks the listeners and layout as well as the
 * calculator. Steps are chosen in the spinner by their index in R.array.terms. Within one test,
 * buttonClearAll separates the cases.
 */
package com.blogspot.bellelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest
{
	private MainActivity activity;

	@Before
	public void start()
	{
		// setup() takes the activity through create, start and resume, so the listeners,
		// calculator and billing are ready.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void click(int id)
	{
		activity.findViewById(id).performClick();
	}

	// Picks each step in the spinner and adds it, then shows the result:
	private String chain(String... steps)
	{
		String[] terms = activity.getResources().getStringArray(R.array.terms);
		for (String step : steps)
		{
			((Spinner) activity.findViewById(R.id.spinnerTerm)).setSelection(Arrays.asList(terms).indexOf(step));
			// The result is asked for only once, after all steps.
			click(R.id.buttonSelect);
		}
		click(R.id.buttonResult);
		return result();
	}

	private String result()
	{
		return ((TextView) activity.findViewById(R.id.textResult)).getText().toString();
	}

	private String chainShown()
	{
		return ((TextView) activity.findViewById(R.id.textChain)).getText().toString();
	}

	private void female()
	{
		((CompoundButton) activity.findViewById(R.id.toggleGender)).setChecked(false);
	}

	private ClipboardManager clipboard()
	{
		return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Test
	public void selectBuildsTheChainAndShowResultNamesIt()
	{
		// 父親的哥哥 is 伯父 and 母親的哥哥 is 舅舅, so the side of the family changes the title.
		assertEquals("伯父", chain("父親", "哥哥"));
		assertEquals("我的父親的哥哥", chainShown());
		click(R.id.buttonClearAll);
		assertEquals("舅舅", chain("母親", "哥哥"));
	}

	@Test
	public void eachMissAndErrorHasItsMessage()
	{
		// 丈夫 for a male user gives HEHE, 父親的丈夫 is out of scope, 父親的哥哥的兒子 has no title, and 妻子 for
		// a female user gives SHESHE.
		assertEquals(activity.getString(R.string.msg_hehe), chain("丈夫"));
		click(R.id.buttonClearAll);
		assertEquals(activity.getString(R.string.msg_out_scope), chain("父親", "丈夫"));
		click(R.id.buttonClearAll);
		assertEquals(activity.getString(R.string.msg_not_found), chain("父親", "哥哥", "兒子"));
		click(R.id.buttonClearAll);
		female();
		assertEquals(activity.getString(R.string.msg_sheshe), chain("妻子"));

		// A self title with no entry from the last person is a plain miss:
		ArrayList steps = new ArrayList();
		steps.add(new RelationTerm());
		((RelationTerm) steps.get(0)).term = "父親";
		// Calls resolveTerm directly with 某 as its first argument, without going through
		// Calculator.
		assertNull(new RelationGraph(activity.getString(R.string.relation_rules), "我", "我").resolveTerm("某", steps, true).text);
	}

	@Test
	public void compareAnswersTheQuestionAndSwapFlipsIt()
	{
		// 哥哥的弟弟 needs an age answer, so the result is the question and mode stays QUERYING until
		// compare answers it.
		assertEquals("他比我年長／年輕？", chain("哥哥", "弟弟"));
		assertEquals(QueryMode.QUERYING, activity.calculator.mode);

		click(R.id.buttonCompare);
		assertEquals("哥哥", result());
		// An answered step shows its answer in brackets in the chain text.
		assertEquals("我的哥哥的弟弟(他比我年長)", chainShown());
		assertEquals(QueryMode.NORMAL, activity.calculator.mode);

		click(R.id.buttonSwap);
		assertEquals("弟弟", result());
		assertEquals("我的哥哥的弟弟(他比我年輕)", chainShown());
	}

	@Test
	public void compareAndSwapWithNoQuestionSaySo()
	{
		// A plain 父親 asks nothing, so neither button has a question or an answer to act on, and
		// the chain is untouched.
		chain("父親");
		click(R.id.buttonCompare);
		assertEquals(activity.getString(R.string.msg_no_question), result());
		click(R.id.buttonSwap);
		assertEquals(activity.getString(R.string.msg_no_question), result());
		assertEquals("我的父親", chainShown());
	}

	@Test
	public void undoClearClearAllAndResetEditTheChain()
	{
		chain("父親", "哥哥");
		// Undo removes only the last step, Clear keeps the chain, and ClearAll empties it back to
		// 我.
		click(R.id.buttonUndo);
		assertEquals("我的父親", chainShown());

		click(R.id.buttonClear);
		assertEquals("", result());
		assertEquals("我的父親", chainShown());

		click(R.id.buttonClearAll);
		assertEquals("我", chainShown());

		chain("哥哥", "弟弟");
		female();
		// Reset after a waiting question and a female gender restores male, a checked toggle and
		// NORMAL mode.
		click(R.id.buttonReset);
		assertEquals("我", chainShown());
		assertEquals("", result());
		assertTrue(activity.calculator.male);
		assertTrue(((CompoundButton) activity.findViewById(R.id.toggleGender)).isChecked());
		assertEquals(QueryMode.NORMAL, activity.calculator.mode);
	}

	@Test
	public void genderPicksTheTable()
	{
		// The same chain 兒子的父親 is 我 for a male user and 丈夫 for a female one. Unchecking the toggle
		// alone resolves again and relabels it.
		assertEquals("我", chain("兒子", "父親"));
		female();
		assertEquals("丈夫", result());
		assertEquals(activity.getString(R.string.gender_female), ((TextView) activity.findViewById(R.id.toggleGender)).getText().toString());
	}

	@Test
	public void switchSidesShowsWhatTheOtherPersonCallsMe()
	{
		chain("父親", "哥哥");
		// From 父親的哥哥 the other person is male and calls me 姪子. From a female user's 母親的姐姐 the
		// other person is female and the title is 外甥女.
		click(R.id.buttonSwitch);
		assertEquals("姪子", result());
		assertEquals("我的弟弟的兒子", chainShown());
		assertTrue(activity.calculator.male);

		click(R.id.buttonClearAll);
		female();
		chain("母親", "姐姐");
		click(R.id.buttonSwitch);
		assertEquals("外甥女", result());
		assertFalse(activity.calculator.male);

		click(R.id.buttonClearAll);
		click(R.id.buttonSwitch);
		assertEquals(activity.getString(R.string.msg_empty), result());
	}

	@Test
	public void hintNamesTheButtonForAPendingQuestion()
	{
		// Without a question the hint is hint_usage. 姐姐的妹妹 asks with 她, and the hint then names
		// the compare button.
		click(R.id.buttonHint);
		assertEquals(activity.getString(R.string.hint_usage), result());
		chain("兒子", "父親");
		click(R.id.buttonClearAll);
		chain("姐姐", "妹妹");
		click(R.id.buttonHint);
		assertTrue(result().startsWith("她比我年長／年輕？"));
		assertTrue(result().contains(activity.getString(R.string.compare)));
	}

	@Test
	public void saveAndLoadKeepTheChainItsAnswersAndTheGender()
	{
		// Load before any save reports nothing saved. The Reset in between shows that the chain,
		// its answer and the female gender come back from preferences.
		click(R.id.buttonLoad);
		assertEquals(activity.getString(R.string.msg_nothing_saved), result());

		female();
		chain("父親", "兒子");
		click(R.id.buttonCompare);
		click(R.id.buttonSave);
		click(R.id.buttonReset);

		click(R.id.buttonLoad);
		assertEquals("我的父親的兒子(他比我年長)", chainShown());
		assertEquals("哥哥", result());
		assertFalse(((CompoundButton) activity.findViewById(R.id.toggleGender)).isChecked());
	}

	@Test
	public void exportAndImportGoThroughTheClipboard()
	{
		chain("父親", "哥哥");
		click(R.id.buttonExport);
		// Export writes the bare steps, and importing them rebuilds 我的父親的哥哥. Importing 父親的表哥 then
		// fails and keeps that chain.
		assertEquals("父親的哥哥", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

		click(R.id.buttonClearAll);
		click(R.id.buttonImport);
		assertEquals("伯父", result());
		assertEquals("我的父親的哥哥", chainShown());

		clipboard().setPrimaryClip(ClipData.newPlainText("chain", "父親的表哥"));
		click(R.id.buttonImport);
		assertEquals(activity.getString(R.string.msg_import_failed), result());
		assertEquals("我的父親的哥哥", chainShown());
	}

	@Test
	public void shareSendsTheChainAndItsTitle()
	{
		click(R.id.buttonShare);
		assertEquals(activity.getString(R.string.msg_empty), result());
		// An empty chain shares nothing. Otherwise the chooser wraps an ACTION_SEND intent whose
		// text is the chain and its title.
		assertNull(shadowOf(activity).getNextStartedActivity());

		chain("父親", "哥哥");
		click(R.id.buttonShare);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("我的父親的哥哥：伯父", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void jokesStopAtTheLimitUntilResetOrClearAll()
	{
		String joke = activity.getString(R.string.msg_joke_limit);
		// Ten jokes pass and the eleventh tap gets the limit message; both Reset and ClearAll let
		// jokes start again.
		for (int i = 0; i < 10; ++i)
		{
			click(R.id.buttonJoke);
			assertFalse(result().equals(joke));
		}
		click(R.id.buttonJoke);
		assertEquals(joke, result());

		click(R.id.buttonReset);
		click(R.id.buttonJoke);
		assertFalse(result().equals(joke));

		for (int i = 0; i < 10; ++i)
		{
			click(R.id.buttonJoke);
		}
		click(R.id.buttonClearAll);
		click(R.id.buttonJoke);
		assertFalse(result().equals(joke));
	}

}
