package com.blogspot.bellelin;

/**
 * Either plain text or, when conditional, a choice between ifElder and ifYounger decided by an age
 * comparison.
 */
public class RelationLabel
{
	public String text;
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
	public RelationLabel(String result, boolean conditionality, String comparisonTitle, String compareSuffix, String ifYounger, String ifOlder)
	{
		ResolveStatus errorReason = null;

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
		prefix = compareSuffix;
		ifElder = ifYounger;
		this.ifYounger = ifOlder;

		errorType = errorReason;
	}

	// Parses "prefix#compareWith?ifElder|ifYounger" (prefix part optional):
	public static RelationLabel parseConditional(String term)
	{
		String subject;
		String ifYes;
		String ifNo;

		// Example: "A#B?C|D" gives prefix A, compareWith B, ifElder C and ifYounger D. Missing '?'
		// or '|' makes substring throw.
		int comma = term.indexOf("?");
		int semicolon = term.indexOf("|");
		subject = term.substring(0, comma);
		ifYes = term.substring(comma + 1, semicolon);
		ifNo = term.substring(semicolon + 1);

		int bracket;
		String refinements = null;
		String refined = null;
		bracket = subject.indexOf("#");
		if (bracket >= 0)
		{
			refinements = subject.substring(0, bracket);
			refined = subject.substring(bracket + 1);
		}
		else
		{
			refined = subject;
		}

		RelationLabel label = new RelationLabel(null, true, refined, refinements, ifYes, ifNo);
		return label;
	}

	/**
	 * A conditional label with a comparison target renders as a question, e.g. "A比B年長／年輕？". A null
	 * prefix is omitted.
	 */
	@Override
	public String toString()
	{
		String text;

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
