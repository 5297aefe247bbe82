/*
 * Keeps a kinship chain as a list of RelationTerm steps from 我 and turns it into a title through
 * RelationGraph.resolveTerm. Each button action either edits the chain or the mode and redraws
 * through MainActivity.updateUi, or resolves the whole chain again in showResult; every message
 * reaches the screen through resultText. A result that depends on relative age parks the
 * calculator in QUERYING, holding the result in pending until compare answers it on the last step.
 * The chain also travels through preferences, the clipboard and a share intent, and switchSides
 * rebuilds it from the other person's side.
 */
package com.blogspot.bellelin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Spinner;

/**
 * The calculator: a chain of relation steps from 我, the title it reaches, the age questions on
 * the way, and the user's gender that picks the table.
 */
class Calculator
{
	final MainActivity activity;
	final RelationGraph graph;
	final RelationResolver resolver;
	final JokeProvider jokes;

	/**
	 * Steps in order from 我. switchSides, load and importData replace the list rather than edit
	 * it, so nothing should keep a reference to it.
	 */
	ArrayList history = new ArrayList();
	/**
	 * The user's gender as passed to resolveTerm. It is kept equal to the gender toggle, which is
	 * checked for male.
	 */
	boolean male = true;
	/**
	 * Text shown under the chain. It is written only through show, so the view is redrawn with it.
	 */
	String resultText = "";

	// QUERYING while an age question waits for its answer, else the chosen mode:
	QueryMode mode = QueryMode.NORMAL;
	/**
	 * The mode that showResult and clear return to. toggleJoke flips it between NORMAL and EASTER.
	 */
	QueryMode chosenMode = QueryMode.NORMAL;
	/**
	 * The result whose question is waiting. compare and showHint read it only while mode is
	 * QUERYING.
	 */
	private ResolveResult pending = null;


	Calculator(MainActivity parent, TipsHost host)
	{
		activity = parent;
		graph = new RelationGraph(activity.getString(R.string.relation_rules), "我", "我");
		resolver = new RelationResolver(graph);
		jokes = new JokeProvider(host);
	}

	// The chain as 我的…的…, each step with its age answer:
	String chainText()
	{
		// Starting from 我 means an empty chain reads as 我 alone.
		StringBuilder text = new StringBuilder("我");
		for (int i = 0; i < history.size(); ++i)
		{
			text.append("的");
			text.append(((RelationTerm) history.get(i)).toDisplayString());
		}

		return text.toString();
	}

	private void show(String text)
	{
		resultText = text;
		activity.updateUi();
	}

	private RelationTerm lastTerm()
	{
		return history.isEmpty() ? null : (RelationTerm) history.get(history.size() - 1);
	}

	// Checks the toggle, whose listener applies the gender when it changes:
	private void setGender(boolean isMale)
	{
		// Setting the field directly matters when the toggle already has this state, because a
		// CompoundButton calls its listener only when the state changes.
		male = isMale;
		((CompoundButton) activity.findViewById(R.id.toggleGender)).setChecked(isMale);
	}

	void select()
	{
		// The new step has no age answer yet, and the result is not resolved again until
		// showResult runs.
		RelationTerm term = new RelationTerm();
		term.term = (String) ((Spinner) activity.findViewById(R.id.spinnerTerm)).getSelectedItem();
		history.add(term);
		activity.updateUi();
	}

	void showResult()
	{
		// The whole chain is resolved from scratch each time. Mode falls back to chosenMode first,
		// so an earlier question does not linger.
		ResolveResult result = graph.resolveTerm(null, history, male);
		mode = chosenMode;

		// When there is no title, HEHE, SHESHE and OUT_SCOPE each have their own message, and any
		// other status shows msg_not_found.
		if (result.text == null)
		{
			int message = R.string.msg_not_found;
			if (result.status == ResolveStatus.HEHE)
			{
				message = R.string.msg_hehe;
			}
			else if (result.status == ResolveStatus.SHESHE)
			{
				message = R.string.msg_sheshe;
			}
			else if (result.status == ResolveStatus.OUT_SCOPE)
			{
				message = R.string.msg_out_scope;
			}
			show(activity.getString(message));
		}
		else if (result.comparative)
		{
			pending = result;
			mode = QueryMode.QUERYING;
			show(result.text);
		}
		else if (mode == QueryMode.EASTER)
		{
			// In joke mode a joke goes on the line after the title.
			show(result.text + "\n" + jokes.nextJoke());
		}
		else
		{
			show(result.text);
		}
	}

	// Answers the pending question: the last step's person is the elder one.
	void compare()
	{
		// Without a waiting question pending may be stale, so the call stops here.
		if (mode != QueryMode.QUERYING)
		{
			show(activity.getString(R.string.msg_no_question));
			return;
		}

		// Marks the last step's person as the elder and copies the question's comparedTo and
		// comparedBy onto that step, then resolves again. For 哥哥的弟弟 the result becomes 哥哥.
		RelationTerm last = lastTerm();
		last.elder = true;
		last.compareWith = pending.comparedTo;
		last.compareWhoWith = pending.comparedBy;
		showResult();
	}

	void swap()
	{
		RelationTerm last = lastTerm();
		// Swap works on any step that already has an age answer, whether or not a question is
		// waiting. Flipping turns 哥哥的弟弟 from 哥哥 into 弟弟.
		if (last == null || last.elder == null)
		{
			show(activity.getString(R.string.msg_no_question));
			return;
		}

		last.elder = ! last.elder;
		showResult();
	}

	void undo()
	{
		// On an empty chain undo only redraws. The result text and mode stay as they were.
		if (! history.isEmpty())
		{
			history.remove(history.size() - 1);
		}
		activity.updateUi();
	}

	void clear()
	{
		// Keeps the chain but drops any waiting question by going back to chosenMode.
		mode = chosenMode;
		show("");
	}

	void clearAll()
	{
		history.clear();
		// Clearing the joke counter lets showJoke work again after its limit.
		jokes.clearCounter();
		clear();
	}

	void reset()
	{
		history.clear();
		jokes.resetCounter();
		chosenMode = QueryMode.NORMAL;
		setGender(true);
		clear();
		activity.refreshUi();
	}

	void setGenderMode(boolean isMale)
	{
		// A new gender changes the title, so a non-empty chain is resolved again. An empty chain
		// keeps its result text.
		male = isMale;
		if (! history.isEmpty())
		{
			showResult();
		}
	}

	// The chain as the other person sees it, with that person's gender: the title is what they call me.
	void switchSides()
	{
		if (history.isEmpty())
		{
			show(activity.getString(R.string.msg_empty));
			return;
		}

		// The other person's gender is read from the old chain, so lastMaleFlag must run before
		// history is replaced. For example, 父親的哥哥 becomes 弟弟的兒子 with the title 姪子.
		ArrayList reversed = new ArrayList();
		resolver.rebuildHistory(male, history, reversed);
		boolean otherIsMale = resolver.lastMaleFlag(history);
		history = reversed;
		setGender(otherIsMale);
		showResult();
	}

	void showHint()
	{
		if (mode == QueryMode.QUERYING)
		{
			// While a question waits, the hint repeats its text inside hint_question.
			show(activity.getString(R.string.hint_question, pending.text));
		}
		else
		{
			show(activity.getString(R.string.hint_usage));
		}
	}

	void save()
	{
		// Clearing first removes keys left by an earlier, longer chain, so load reads only this
		// chain's entries.
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit().clear();
		editor.putBoolean("male", male);
		editor.putInt("size", history.size());
		for (int i = 0; i < history.size(); ++i)
		{
			RelationTerm term = (RelationTerm) history.get(i);
			editor.putString("term" + i, term.term);
			// Age keys are written only for answered steps. load tells answered steps apart by
			// whether elder<i> exists.
			if (term.elder != null)
			{
				editor.putBoolean("elder" + i, term.elder);
				editor.putString("compareWith" + i, term.compareWith);
				editor.putString("compareWhoWith" + i, term.compareWhoWith);
			}
		}
		// apply writes to disk in the background, but the in-memory preferences already hold the
		// change, so a load right away sees it.
		editor.apply();
		show(activity.getString(R.string.msg_saved));
	}

	void load()
	{
		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		// Every save writes size, so its absence means nothing was saved.
		if (! prefs.contains("size"))
		{
			show(activity.getString(R.string.msg_nothing_saved));
			return;
		}

		ArrayList chain = new ArrayList();
		for (int i = 0; i < prefs.getInt("size", 0); ++i)
		{
			RelationTerm term = new RelationTerm();
			term.term = prefs.getString("term" + i, null);
			if (prefs.contains("elder" + i))
			{
				term.elder = prefs.getBoolean("elder" + i, true);
				term.compareWith = prefs.getString("compareWith" + i, null);
				term.compareWhoWith = prefs.getString("compareWhoWith" + i, null);
			}
			chain.add(term);
		}
		history = chain;
		// The gender is restored before showResult, so the title is resolved with it.
		setGender(prefs.getBoolean("male", true));
		showResult();
	}

	private ClipboardManager clipboard()
	{
		return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	void exportData()
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < history.size(); ++i)
		{
			// Only bare terms are written, without 我 or age answers, so an import brings the chain
			// back unanswered. For example, 父親 then 哥哥 exports as 父親的哥哥.
			text.append((i > 0) ? "的" : "");
			text.append(((RelationTerm) history.get(i)).term);
		}
		clipboard().setPrimaryClip(ClipData.newPlainText("chain", text));
		show(activity.getString(R.string.msg_exported));
	}

	// Takes the clipboard text as the chain when every part between 的 is one of the steps:
	void importData()
	{
		ClipData clip = clipboard().getPrimaryClip();
		// Only the first clip item is read, coerced to text.
		String text = (clip == null) ? "" : String.valueOf(clip.getItemAt(0).coerceToText(activity));
		List steps = Arrays.asList(activity.getResources().getStringArray(R.array.terms));

		ArrayList chain = new ArrayList();
		String[] parts = text.split("的");
		for (int i = 0; i < parts.length; ++i)
		{
			// One unknown part, such as 表哥 in 父親的表哥, rejects the whole text and leaves the chain
			// unchanged.
			if (! steps.contains(parts[i].trim()))
			{
				show(activity.getString(R.string.msg_import_failed));
				return;
			}

			RelationTerm term = new RelationTerm();
			term.term = parts[i].trim();
			chain.add(term);
		}
		history = chain;
		showResult();
	}

	void share()
	{
		if (history.isEmpty())
		{
			show(activity.getString(R.string.msg_empty));
			return;
		}

		// Resolving first makes resultText match the chain, so the shared text reads like
		// 我的父親的哥哥：伯父.
		showResult();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, chainText() + "：" + resultText);
		activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)));
	}

	void showJoke()
	{
		// The limit is checked before the counter goes up. The tests show ten jokes and then the
		// limit message.
		if (jokes.isLimitReached())
		{
			show(activity.getString(R.string.msg_joke_limit));
			return;
		}

		jokes.incrementCounter();
		show(jokes.nextJoke());
	}

	void toggleJoke()
	{
		chosenMode = (chosenMode == QueryMode.EASTER) ? QueryMode.NORMAL : QueryMode.EASTER;
		// While a question waits, mode stays QUERYING. The new mode takes effect when showResult
		// or clear next runs.
		if (mode != QueryMode.QUERYING)
		{
			mode = chosenMode;
		}
		activity.refreshUi();
	}

}
