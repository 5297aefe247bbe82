/*
 * Result holder filled by RelationGraph: the text and status, plus comparison details for when the
 * final label still needs an elder or younger answer.
 */
package com.blogspot.bellelin;

public class ResolveResult
{
	final RelationGraph owner;

	public String text;
	public ResolveStatus status;
	public boolean comparative;
	public String comparedTo;
	public String comparedBy;

	public ResolveResult(RelationGraph parent)
	{
		owner = parent;
		text = null;
		status = null;
		comparative = false;
		comparedTo = null;
		comparedBy = null;
	}

}
