/*
 * Holds a rule's configuration: the pair of fields it compares, the shared scoring, matching and
 * missing data strategies, the threshold, the weight and the algorithms. MatchResultNode reads its
 * weight from here and BasedOnThreshold reads its threshold. The algorithms keep their own copies
 * of the field names, pushed to them by setMatchingFields.
 */
package com.g1.component.matcher.rulesengine;

import java.util.ArrayList;
import java.util.List;

/**
 * How one rule matches: its fields, methods, threshold, weight and algorithms.
 */
public class Settings
{
	private boolean matchWhenNotTrue;
	private String suspectField;
	private String candidateField;
	private int typeID;
	private ScoringMethod scoringMethod;
	private MissingDataTreatment missingData;
	private MatchingMethod matchingMethod;
	/**
	 * BasedOnThreshold matches when score >= threshold, so a threshold of 80 matches a score of 80
	 * but not 79.9.
	 */
	private double threshold;
	private double scoringWeight;
	/**
	 * Starts empty, so a rule given no algorithms, such as a parent rule, gets an empty list
	 * rather than null.
	 */
	private List<RecordMatchAlgorithm> algorithms = new ArrayList<RecordMatchAlgorithm>();

	public boolean isMatchWhenNotTrue()
	{
		return matchWhenNotTrue;
	}

	public void setMatchWhenNotTrue(boolean matchWhenNotTrue)
	{
		this.matchWhenNotTrue = matchWhenNotTrue;
	}

	/**
	 * Also makes these the left and right field of each algorithm already set.
	 */
	public void setMatchingFields(String suspectField, String candidateField)
	{
		this.suspectField = suspectField;
		this.candidateField = candidateField;
		// Only algorithms already in the list are updated, so setAlgorithms must run before this
		// call; algorithms set afterwards keep whatever fields they had.
		for (RecordMatchAlgorithm algorithm : algorithms)
		{
			algorithm.setLeftField(suspectField);
			algorithm.setRightField(candidateField);
		}
	}

	public String getSuspectField()
	{
		return suspectField;
	}

	public String getCandidateField()
	{
		return candidateField;
	}

	public int getTypeID()
	{
		return typeID;
	}

	public void setTypeID(int typeID)
	{
		this.typeID = typeID;
	}

	public ScoringMethod getScoringMethod()
	{
		return scoringMethod;
	}

	public void setScoringMethod(ScoringMethod scoringMethod)
	{
		this.scoringMethod = scoringMethod;
	}

	public MissingDataTreatment getMissingData()
	{
		return missingData;
	}

	public void setMissingData(MissingDataTreatment missingData)
	{
		this.missingData = missingData;
	}

	public MatchingMethod getMatchingMethod()
	{
		return matchingMethod;
	}

	public void setMatchingMethod(MatchingMethod matchingMethod)
	{
		this.matchingMethod = matchingMethod;
	}

	public double getThreshold()
	{
		return threshold;
	}

	public void setThreshold(double threshold)
	{
		this.threshold = threshold;
	}

	public double getScoringWeight()
	{
		return scoringWeight;
	}

	public void setScoringWeight(double scoringWeight)
	{
		this.scoringWeight = scoringWeight;
	}

	/**
	 * Keeps the given list itself, not a copy, and does not touch the algorithms' fields.
	 */
	public void setAlgorithms(List<RecordMatchAlgorithm> algorithms)
	{
		this.algorithms = algorithms;
	}

	/**
	 * Never null: empty for a parent rule.
	 */
	public List<RecordMatchAlgorithm> getAlgorithmsToBeApplied()
	{
		return algorithms;
	}
}
