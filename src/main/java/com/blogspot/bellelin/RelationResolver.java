/*
 * Answers the reverse question for a chain of relation steps. It inverts each step with
 * gender-specific term maps, reverses the order into a history list and resolves that list through
 * RelationGraph. resolve and rebuildHistory both clear and refill the caller's history list in
 * place. Elder information is carried as the negation of the latest explicit elder flag in the
 * input.
 */
package com.blogspot.bellelin;

import java.util.ArrayList;
import java.util.HashMap;

public class RelationResolver
{
	private RelationGraph graph = null;
	private HashMap maleTerms = null;
	private HashMap femaleTerms = null;


	public RelationResolver(RelationGraph relationGraph)
	{
		graph = relationGraph;

		// Inverse relation terms, used when the previous person is male / female:
		maleTerms = parseTermMap("我:我,父親:兒子,母親:兒子,哥哥:弟弟,弟弟:哥哥,姐姐:弟弟,妹妹:哥哥,兒子:父親,女兒:父親,丈夫:N/A,妻子:丈夫");
		femaleTerms = parseTermMap("我:我,父親:女兒,母親:女兒,哥哥:妹妹,弟弟:姐姐,姐姐:妹妹,妹妹:姐姐,兒子:母親,女兒:母親,丈夫:妻子,妻子:N/A");

		init();
	}

	// Initialization:
	public void init()
	{
		
	}

	/**
	 * Replaces the term in place; a term missing from the chosen map becomes null, because
	 * HashMap.get returns null for it.
	 */
	private void translateTerm(RelationTerm term, boolean prevIsMale)
	{
		if (prevIsMale)
		{
			term.term = (String) maleTerms.get(term.term);
		}
		else
		{
			term.term = (String) femaleTerms.get(term.term);
		}
	}

	/**
	 * Clears dest, then fills it with inverted copies of source in reverse order. The map for
	 * entry i is chosen by whether entry i-1 is male; entry 0 uses targetIsMale. Every copy gets
	 * elder = lastElder and compareWith = null.
	 */
	private void fillHistory(Boolean lastElder, boolean targetIsMale, ArrayList source, ArrayList dest)
	{
		int length = source.size();
		dest.clear();

		// source must be non-null. Example: source [A, B, C] becomes [C', B', A'], where C' uses
		// B's gender, B' uses A's, and A' uses targetIsMale.
		for (int i = length - 1; i >= 0; --i)
		{
			// Decide gender of this subject by the previous term:
			boolean prevIsMale = targetIsMale;
			RelationTerm copy;
			if (i > 0)
			{
				RelationTerm prevPerson = (RelationTerm) source.get(i - 1);
				prevIsMale = isMaleTerm(prevPerson.term);
			}
			RelationTerm relation = (RelationTerm) source.get(i);
			// Working on a copy leaves the caller's input unchanged; only the copy's term,
			// compareWith and elder are altered.
			copy = relation.copy();
			translateTerm(copy, prevIsMale);

			copy.compareWith = null;
			copy.elder = lastElder;
			dest.add(copy);
		}
	}

	/**
	 * Only these five terms count as male; any other term, including an unknown one, counts as not
	 * male.
	 */
	private boolean isMaleTerm(String term)
	{
		return (term.equals("父親") || term.equals("哥哥") || term.equals("弟弟") ||
				term.equals("兒子") || term.equals("丈夫"));
	}

	/**
	 * Scans from the end for the first non-null elder flag and returns its negation, or null when
	 * the input is null or has no flag. Example: flags [true, null] skip index 1 and return false.
	 */
	private Boolean findLastElder(ArrayList source)
	{
		Boolean lastElder = null;

		if (source != null)
		{
			int length = source.size();

			for (int i = length - 1; i >= 0 && lastElder == null; --i)
			{
				RelationTerm relation = (RelationTerm) source.get(i);
				if (relation.elder != null)
				{
					lastElder = !relation.elder;
				}
			}
		}

		return lastElder;
	}

	/**
	 * Splits comma-separated key:value pairs and trims both sides; each pair needs a ':', and a
	 * later duplicate key overwrites an earlier one.
	 */
	private HashMap parseTermMap(String termList)
	{
		HashMap table = new HashMap();
		String[] entries = termList.split(",");

		for(int i = 0; i < entries.length; ++i)
		{
			String entry = entries[i];
			int pos = entry.indexOf(":");
			String key = entry.substring(0, pos).trim();
			String value = entry.substring(pos + 1).trim();

			table.put(key, value);
		}

		return table;
	}


	/**
	 * Gender of the last input term, or null for a null or empty input so that resolve can fall
	 * back to targetIsMale.
	 */
	public Boolean lastMaleFlag(ArrayList source)
	{
		Boolean result = null;

		if (source != null)
		{
			int length = source.size();
			if (length > 0)
			{
				RelationTerm person = (RelationTerm) source.get(length - 1);
				result = isMaleTerm(person.term);
			}
		}

		return result;
	}

	/**
	 * Returns null for a null query and for any graph result with an error status or no text; the
	 * query is only compared with one literal, and any other value starts resolution.
	 */
	public String resolve(String query, boolean targetIsMale, ArrayList input, ArrayList history)
	{

		if (query != null)
		{
			if (query.equals("我"))
			{
				return "我";
			}
			else
			{
				Boolean lastElder = findLastElder(input);

				boolean lastIsMale = false;

				Boolean lastIsMaleFlag = lastMaleFlag(input);
				if (lastIsMaleFlag == null)
				{
					lastIsMale = targetIsMale;
				}
				else
				{
					lastIsMale = lastIsMaleFlag;
				}
				// input must be non-null here because fillHistory reads its size; history is
				// cleared and refilled.
				fillHistory(lastElder, targetIsMale, input, history);

				// lastIsMale is the gender of the last input step, or targetIsMale when the input
				// is empty.
				ResolveResult resolve = graph.resolveTermWithElder(null, history, lastIsMale, lastElder);
				if (resolve.status == null)
				{
					return resolve.text;
				}
			}
		}

		return null;
	}


	/**
	 * Builds the same history that resolve would build, without querying the graph.
	 */
	public void rebuildHistory(boolean targetIsMale, ArrayList input, ArrayList history)
	{
		Boolean lastElder = findLastElder(input);

		fillHistory(lastElder, targetIsMale, input, history);
	}

}
