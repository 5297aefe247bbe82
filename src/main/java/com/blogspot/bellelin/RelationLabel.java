/*
 * Value object for one table entry: either plain text, or a conditional pair chosen by an elder
 * flag, plus the comparison target and prefix used to phrase the question. The constructor turns
 * the marker texts Out, HeHe and SheShe into an errorType, which stops resolution in
 * RelationGraph.
 */
package com.blogspot.bellelin;

public class RelationLabel
{
	public String text;
	/**
	 * Labels built by parseConditional have this set with null text, and their answers are in
	 * ifElder and ifYounger.
	 */
	public boolean conditional;

	// Conditional label:
	public String compareWith;
	public String prefix;
	public String ifElder;
	public String ifYounger;

	// Error handling:
	public ResolveStatus errorType = null;

	// Constructor for unconditional label:
	public RelationLabel(String result)
	{
		this(result, false, null, null, null, null);
	}

	// Constructor for any label; error markers in the result set the error type:
	public RelationLabel(String result, boolean conditionality, String comparisonTitle, String comparePrefix, String ifElder, String ifYounger)
	{
		ResolveStatus errorReason = null;

		// Any other text, including null, leaves errorType null.
		if (result != null)
		{
			if (result.equals("Out"))
			{
        errorReason = ResolveStatus.OUT_SCOPE;
			}
			else if (result.equals("HeHe"))
			{
        errorReason = ResolveStatus.HEHE;
			}
			else if (result.equals("SheShe"))
			{
        errorReason = ResolveStatus.SHESHE;
			}
		}


		text = result;

		conditional = conditionality;
		compareWith = comparisonTitle;
		prefix = comparePrefix;
		this.ifElder = ifElder;
		this.ifYounger = ifYounger;

		errorType = errorReason;
	}

	// Parses "prefix#compareWith?ifElder|ifYounger" (prefix part optional):
	public static RelationLabel parseConditional(String term)
	{
		String subject;
		String ifYes;
		String ifNo;

		// Both '?' and '|' must be present, with '|' after '?', because their indexes go straight
		// into substring. Example: 'P#C?E|Y' gives prefix P, compareWith C, ifElder E and
		// ifYounger Y, while 'C?E|Y' leaves prefix null.
		int question = term.indexOf("?");
		int bar = term.indexOf("|");
		subject = term.substring(0, question);
		ifYes = term.substring(question + 1, bar);
		ifNo = term.substring(bar + 1);

		int hash;
		String prefix = null;
		String compareWith = null;
		hash = subject.indexOf("#");
		if (hash >= 0)
		{
			prefix = subject.substring(0, hash);
			compareWith = subject.substring(hash + 1);
		}
		else
		{
			compareWith = subject;
		}

		return new RelationLabel(null, true, compareWith, prefix, ifYes, ifNo);
	}

	@Override
	public String toString()
	{
		String text;

		// A conditional label renders as a question built from prefix, compareWith and fixed text;
		// parsed labels always have compareWith set, though it may be empty.
		if (conditional)
		{
			if (compareWith == null)
			{
				text = this.text;
			}
			else
			{
				StringBuilder str = new StringBuilder();
				str.append((prefix != null)? prefix: "");
				str.append("比");
				str.append(compareWith);
				str.append("年長／年輕？");

				text = str.toString();
			}
		}
		else
		{
			text = this.text;
		}

		return text;
	}

}
