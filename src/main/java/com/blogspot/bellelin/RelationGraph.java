/*
 * Resolves a chain of relation steps to one term by walking per-gender lookup tables built from a
 * rule string. The constructor parses the rules into maleMap and femaleMap, which map a relation
 * term to a subtable keyed by the current person's term. resolveTermWithElder starts from
 * selfTerm, turns each label into a person term with resolveLabel, and finds the next label with
 * lookupRelation. Conditional labels choose between two answers by an elder flag, and a final
 * conditional label with no answer makes the result comparative.
 */
package com.blogspot.bellelin;

import java.util.ArrayList;
import java.util.HashMap;

public class RelationGraph
{
	/**
	 * Each table maps a relation term to a HashMap from person term to RelationLabel; loadTables
	 * fills both once, in the constructor.
	 */
	private HashMap maleMap = null;
	private HashMap femaleMap = null;
	private String selfTerm = null;
	private String selfPerson = null;


	public RelationGraph(String def, String self, String person)
	{
		loadTables(def);
		selfTerm = self;
		selfPerson = person;
	}


	// Looks up the label of a relation as seen from the given person:
	private RelationLabel lookupRelation(String termPerson, RelationTerm relation, boolean isMale)
	{
		// A null result means the person is null or the relation or person is missing from the
		// table, and the caller then treats that step as unsupported.
		HashMap table;
		if (isMale)
		{
			table = maleMap;
		}
		else
		{
			table = femaleMap;
		}

		RelationLabel label;
		// The self term resolves directly to the relation term:
		if (termPerson != null && termPerson.equals(selfTerm))
		{
			// While the chain is still at self, the label is simply the step's own term; for
			// example, step term T from self yields label T with no table lookup.
			label = new RelationLabel(relation.term);
		}
		// Unknown person or relation term not found in the table:
		else if (termPerson == null || !table.containsKey(relation.term))
		{
			label = null;
		}
		else
		{
			HashMap subtable = (HashMap) table.get(relation.term);
			
			// Not found in subtable:
			if (!subtable.containsKey(termPerson))
			{
				label = null;
			}
			else
			{
				label = (RelationLabel) subtable.get(termPerson);
			}
		}

		// A husband in the male table and a wife in the female table become error markers:
		if (label != null && !label.conditional && label.text != null)
		{
			// Only unconditional labels are checked; the replacement text makes the RelationLabel
			// constructor set errorType to HEHE or SHESHE.
			if (isMale && label.text.equals("丈夫"))
			{
				label = new RelationLabel("HeHe");
			}
			if (!isMale && label.text.equals("妻子"))
			{
				label = new RelationLabel("SheShe");
			}
		}
				
		return label;
	}

	/**
	 * Turns a label into the person term for the next lookup. A conditional label uses lastElder
	 * when it is given and the relation's elder flag otherwise; with neither, toString gives the
	 * comparison question.
	 */
	private String resolveLabel(RelationLabel label, RelationTerm relation, Boolean lastElder)
	{
		String text;

		if (label.conditional)
		{
			Boolean elder = relation.elder;
			elder = (lastElder != null)? lastElder: elder;
			if (relation == null || elder == null)
			{
				text = label.toString();
			}
			else
			{
				// Example: with ifElder A and ifYounger B, elder true gives A and elder false
				// gives B.
				text = (elder)? label.ifElder: label.ifYounger;
			}
		}
		else
		{
			text = label.text;
		}

		return text;
	}

	/**
	 * Parses comma-separated person:definition entries, and each entry needs a ':' because its
	 * index goes straight into substring. filterByGender drops definitions meant for the other
	 * gender, a lone '?' is skipped, and any other text containing '?' becomes a conditional
	 * label.
	 */
	private HashMap parseRelationMap(String values, boolean isMale)
	{
		HashMap table = new HashMap();
		String[] entries = values.split(",");

		for(int i = 0; i < entries.length; ++i)
		{
			String entry = entries[i];
			int pos = entry.indexOf(":");
			String person = entry.substring(0, pos).trim();
			String personDefine = entry.substring(pos + 1).trim();
			personDefine = filterByGender(personDefine, isMale);

			// Example: 'p:a?b|c' stores a conditional label under p with compareWith a, 'p:x'
			// stores plain x, and 'p:?' stores nothing.
			if (personDefine != null && ! personDefine.equals("?"))
			{
				if (personDefine.contains("?"))
				{
					RelationLabel label = RelationLabel.parseConditional(personDefine);
					table.put(person, label);
				}
				else
				{
					table.put(person, new RelationLabel(personDefine));
				}
			}
		}

		return table;
	}

	// Rule sets are separated by ';', each given as "relation/definitions":
	private void loadTables(String ruleList)
	{
		// A call replaces both tables entirely.
		maleMap = new HashMap();
		femaleMap = new HashMap();

		String[] subsets = ruleList.split(";");

		for(int i = 0; i < subsets.length; ++i)
		{
			String subset = subsets[i].trim();

			// Text before the first '/' names the relation, so each segment needs a '/'. The rest
			// is parsed twice, once per gender; for example, 'R/a:x,b:y(Iam=M)' gives maleMap R to
			// {a:x, b:y} and femaleMap R to {a:x}.
			int pos = subset.indexOf("/");
			String relation = subset.substring(0, pos).trim();
			HashMap maleEntries = parseRelationMap(subset.substring(pos + 1), true);
			maleMap.put(relation, maleEntries);
			HashMap femaleEntries = parseRelationMap(subset.substring(pos + 1), false);
			femaleMap.put(relation, femaleEntries);
		}
	}

	/**
	 * Returns the text before '(' when the condition in parentheses matches the gender, null when
	 * it does not, and the input unchanged when there is no '(' followed by ')'. Example:
	 * 'y(Iam=F)' gives 'y' for female and null for male.
	 */
	private String filterByGender(String input, boolean preferMale)
	{
		String output = null;

		int left = input.indexOf("(");
		int right = input.indexOf(")");
		if (left < 0 || right < left)
		{
			output = input;
		}
		else
		{
			String condition = input.substring(left + 1, right).trim();
			// && binds tighter than ||, so this reads as (male and Iam=M) or (female and Iam=F).
			if (preferMale && condition.equals("Iam=M") || !preferMale && condition.equals("Iam=F"))
			{
				output = input.substring(0, left).trim();
			}
			else
			{
				output = null;
			}
		}

		return output;
	}

	/**
	 * Same as resolveTermWithElder with no carried elder flag.
	 */
	public ResolveResult resolveTerm(String selfTitle, ArrayList details, boolean isMale)
	{
		return resolveTermWithElder(selfTitle, details, isMale, null);
	}

	public ResolveResult resolveTermWithElder(String selfTitle, ArrayList details, boolean isMale, Boolean lastElder)
	{
		ResolveResult resolve = new ResolveResult(this);

		// The walk starts at selfTerm with relation null, which causes no trouble on the first
		// step because resolveLabel reads the relation only for conditional labels.
		RelationLabel label = new RelationLabel(selfTerm);
		RelationTerm relation = null;
		boolean supported = true;
		ResolveStatus reason = null;
		// The loop stops at the first step that has no label or carries an error marker. An empty
		// list skips the loop, so the text equals selfTerm when selfTitle is null.
		for (int i = 0; i < details.size() && supported; ++i)
		{
			String person = resolveLabel(label, relation, lastElder);
			relation = (RelationTerm) details.get(i);
			label = lookupRelation(person, relation, isMale);

			if (label == null)
			{
				supported = false;
			}
			else if (label.errorType != null)
			{
				supported = false;
				reason = label.errorType;
			}
		}

		// A plain missing lookup leaves status null with text null; only error markers set a
		// status.
		if (! supported)
		{
			resolve.text = null;
			resolve.status = reason;
		}
		else
		{
			// A non-null selfTitle acts as one more step from the current person, using a relation
			// with person selfPerson and no elder flag.
			if (selfTitle != null)
			{
				RelationTerm selfRelation = new RelationTerm();
				selfRelation.person = selfPerson;
				selfRelation.term = selfTitle;
				selfRelation.elder = null;

				String person = resolveLabel(label, relation, lastElder);
				label = lookupRelation(person, selfRelation, isMale);
				relation = selfRelation;
			}
			// The comparative test that follows reads only relation.elder, not lastElder.
			resolve.text = (label == null)? null: resolveLabel(label, relation, lastElder);

			// Use incomplete conditional situation for refining:
			if (label != null && label.conditional && relation.elder == null)
			{
				resolve.comparative = true;
				resolve.comparedTo = label.compareWith;
				resolve.comparedBy = label.prefix;
			}
			else
			{
				resolve.comparative = false;
			}

		}

		return resolve;
	}

}
