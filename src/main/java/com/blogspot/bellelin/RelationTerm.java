/*
 * Mutable record of one relation step: the person, the term, an optional elder flag with the
 * comparison it answers, and an optional nested history of further steps. copy and clone both give
 * deep copies, toDisplayString gives the display form and toString gives a debug form.
 */
package com.blogspot.bellelin;

import java.util.ArrayList;

public class RelationTerm
{
	public String person;
	public String term;
	/**
	 * null means the elder question is unanswered; RelationGraph then falls back to any carried
	 * flag or to the comparison question.
	 */
	public Boolean elder;
	public String compareWith;
	public String compareWhoWith;
	public ArrayList history = null;

	
	public String toDisplayString()
	{
		StringBuilder text = new StringBuilder();
		// With elder set, the term is followed by a comparison in parentheses, built from
		// compareWhoWith if present and compareWith and ending in an elder or younger word.
		if (elder == null)
		{
			text.append(term);
		}
		else
		{
			text.append(term);
			text.append("(");
			if (compareWhoWith != null)
			{
				text.append(compareWhoWith);
			}
			text.append("比");
			text.append(compareWith);
			text.append(elder ? "年長" : "年輕");
			text.append(")");
		}

		return text.toString();
	}

	// Deep copy, including the history:
	public RelationTerm copy()
	{
		RelationTerm newObj = new RelationTerm();

		newObj.person = person;
		newObj.term = term;
		newObj.elder = elder;
		newObj.compareWith = compareWith;
		newObj.compareWhoWith = compareWhoWith;

		// Each history entry is copied recursively, so changes to the copy's history never reach
		// the original; the strings are shared because they are immutable.
		if (history != null)
		{
			int len = history.size();
			newObj.history = new ArrayList(len);

			for (int i = 0; i < len; ++i)
			{
				RelationTerm old = (RelationTerm) history.get(i);
				newObj.history.add(old.copy());
			}
		}


		return newObj;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();

		text.append("{");

		text.append(person);
		text.append(" ");

		text.append(term);
		
		if (elder != null)
		{
			text.append(" (isElder: ");
			text.append(elder);
			text.append(")");
		}

		if (compareWhoWith != null)
		{
			text.append(" (compareWhoWith: ");
			text.append(compareWhoWith);
			text.append(")");
		}

		if (compareWith != null)
		{
			text.append(" (compareWith: ");
			text.append(compareWith);
			text.append(")");
		}
		

		// Nested entries print through their own toString, each on a new line.
		if (history != null)
		{
			text.append("\n, history: [");
			for (int i = 0; i < history.size(); ++i)
			{
				Object object = history.get(i);
				text.append("\n.     " + object);
			}
			text.append("\n]");
		}

		text.append("}");

		return text.toString();
	}


}
