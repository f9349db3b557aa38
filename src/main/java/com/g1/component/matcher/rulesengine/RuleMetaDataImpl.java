/*
 * Mutable implementation of RuleMetaData: plain fields with setters, plus two lists that grow
 * through addChild and addAlgorithmMetaData. Parent links and child lists are kept apart, because
 * addChild does not set the child's parent; whoever builds the tree must also call setParent on
 * each child, unlike Type.addChild, which does both. Matching, scoring and missing data methods
 * are kept here as names, not as the objects that Settings holds.
 */
package com.g1.component.matcher.rulesengine;

import com.g1.component.matcher.AlgorithmMetaData;
import com.g1.component.matcher.RuleMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * The metadata of one rule, filled by NonDroolsMatcher when it is built.
 */
public class RuleMetaDataImpl implements RuleMetaData
{
	private String ruleName;
	private int ID;
	private String matchingMethod;
	private String scoringMethod;
	private boolean matchWhenNotTrue;
	private String missingDataTreatment;
	private double threshold;
	private double weight;
	/**
	 * Null for the root rule, and for any rule whose parent was never set.
	 */
	private RuleMetaData parent;
	/**
	 * getChildren returns this live list, so any change a caller makes shows in the metadata.
	 */
	private List<RuleMetaData> children = new ArrayList<RuleMetaData>();
	private List<AlgorithmMetaData> algorithmMetaData = new ArrayList<AlgorithmMetaData>();

	@Override
	public String getRuleName()
	{
		return ruleName;
	}

	public void setRuleName(String ruleName)
	{
		this.ruleName = ruleName;
	}

	@Override
	public int getID()
	{
		return ID;
	}

	public void setID(int ID)
	{
		this.ID = ID;
	}

	@Override
	public String getMatchingMethod()
	{
		return matchingMethod;
	}

	public void setMatchingMethod(String matchingMethod)
	{
		this.matchingMethod = matchingMethod;
	}

	@Override
	public String getScoringMethod()
	{
		return scoringMethod;
	}

	public void setScoringMethod(String scoringMethod)
	{
		this.scoringMethod = scoringMethod;
	}

	@Override
	public boolean isMatchWhenNotTrue()
	{
		return matchWhenNotTrue;
	}

	public void setMatchWhenNotTrue(boolean matchWhenNotTrue)
	{
		this.matchWhenNotTrue = matchWhenNotTrue;
	}

	@Override
	public String getMissingDataTreatment()
	{
		return missingDataTreatment;
	}

	public void setMissingDataTreatment(String missingDataTreatment)
	{
		this.missingDataTreatment = missingDataTreatment;
	}

	@Override
	public double getThreshold()
	{
		return threshold;
	}

	public void setThreshold(double threshold)
	{
		this.threshold = threshold;
	}

	@Override
	public double getWeight()
	{
		return weight;
	}

	public void setWeight(double weight)
	{
		this.weight = weight;
	}

	@Override
	public RuleMetaData getParent()
	{
		return parent;
	}

	public void setParent(RuleMetaData parent)
	{
		this.parent = parent;
	}

	@Override
	public List<RuleMetaData> getChildren()
	{
		return children;
	}

	public void addChild(RuleMetaData child)
	{
		children.add(child);
	}

	@Override
	public List<AlgorithmMetaData> getAlgorithmMetaData()
	{
		return algorithmMetaData;
	}

	/**
	 * Duplicates are kept, and getAlgorithmMetaData returns entries in the order they were added.
	 */
	public void addAlgorithmMetaData(AlgorithmMetaData algorithm)
	{
		algorithmMetaData.add(algorithm);
	}
}
