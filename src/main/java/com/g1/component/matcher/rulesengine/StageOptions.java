/*
 * Holds the options for one matching stage as a mutable set of fields written through setters.
 * Fields never set keep the Java defaults: false, 0, or null for the two strings. Several flags
 * are read back as "Y"/"N" strings, and some of them are also read as booleans.
 */
package com.g1.component.matcher.rulesengine;

public class StageOptions
{
	private String groupBy = null;
	private boolean sort;
	private int maximumDuplicateCandidates;
	private int slidingWindowSize;
	private boolean outputUniques;
	private String expressKeyField;
	private boolean shouldDoMatchAnalysis;
	private long collectionNumber;
	/**
	 * NonDroolsMatcher.addMatchInfo reads this flag to decide whether flat MatchInfo.<name>.Score
	 * and MatchInfo.<name>.IsMatch entries are written into records during matching.
	 */
	private boolean addMatchInfo;
	/**
	 * When true, NonDroolsMatcher.match stores the root node's hierarchical score JSON under the
	 * "MatchInfo" key of the candidate record.
	 */
	private boolean addDetailedMatchInfo;
	private boolean isZeroCollectionNumberForUnique;
	private boolean isOutputMatchRuleName;

	private String matchRuleName = null;
    
	/**
	 * When true, NonDroolsMatcher changes how it writes MatchInfo. It adds detailed info only for
	 * matched pairs, and it removes flat MatchInfo.* keys from the candidate again when the root
	 * rule did not match.
	 */
	private boolean nonTransactionalStage;

	public boolean isNonTransactionalStage()
	{
		return nonTransactionalStage;
	}

	public void setNonTransactionalStage(boolean nonTransactionalStage)
	{
		this.nonTransactionalStage = nonTransactionalStage;
	}

	public void setAddDetailedMatchInfo(boolean addDetailedMatchInfo)
	{
    	this.addDetailedMatchInfo = addDetailedMatchInfo;
	}
	
	public boolean isAddDetailedMatchInfo()
	{
	    return addDetailedMatchInfo;
	}
	
	public void setGroupByField(String groupBy)
	{
		this.groupBy = groupBy;
	}

	public String getGroupByField()
	{
		return groupBy;
	}

	public void setSort(boolean sort)
	{
		this.sort = sort;
	}

	/**
	 * Returns "Y" or "N" rather than a boolean, because no boolean getter exists for sort.
	 */
	public String getSort()
	{
		return sort ? "Y" : "N";
	}

	public void setMaximumDuplicateCandidates(int maximumDuplicateCandidates)
	{
		this.maximumDuplicateCandidates = maximumDuplicateCandidates;
	}

	public int getMaximumDuplicateCandidates()
	{
		return maximumDuplicateCandidates;
	}

	public void setSlidingWindowSize(int slidingWindowSize)
	{
		this.slidingWindowSize = slidingWindowSize;
	}

	public int getSlidingWindowSize()
	{
		return slidingWindowSize;
	}

	public void setOutputUniques(boolean outputUniques)
	{
		this.outputUniques = outputUniques;
	}

	public String getOutputUniques()
	{
		return outputUniques ? "Y" : "N";
	}

	/**
	 * Boolean form of the same flag that getOutputUniques returns as "Y" or "N".
	 */
	public boolean isOutputUniques()
	{
		return outputUniques;
	}

	public void setExpressKeyField(String expressKeyField)
	{
		this.expressKeyField = expressKeyField;
	}

	public String getExpressKeyField()
	{
		return expressKeyField;
	}

	public void setShouldDoMatchAnalysis(boolean shouldDoMatchAnalysis)
	{
		this.shouldDoMatchAnalysis = shouldDoMatchAnalysis;
	}

	public String getShouldDoMatchAnalysis()
	{
		return shouldDoMatchAnalysis ? "Y" : "N";
	}

	public void setCollectionNumber(long collectionNumber)
	{
		this.collectionNumber = collectionNumber;
	}

	public long getCollectionNumber()
	{
		return collectionNumber;
	}

	public void setAddMatchInfo(boolean addMatchInfo)
	{
		this.addMatchInfo = addMatchInfo;
	}

	public boolean isAddMatchInfo()
	{
		return addMatchInfo;
	}

	public String getZeroCollectionNumberForUnique()
	{
		return isZeroCollectionNumberForUnique ? "Y" : "N";
	}

	public boolean isZeroCollectionNumberForUnique()
	{
		return isZeroCollectionNumberForUnique;
	}

	public void setZeroCollectionNumberForUnique(boolean isZeroCollectionNumberForUnique)
	{
		this.isZeroCollectionNumberForUnique = isZeroCollectionNumberForUnique;
	}

	public boolean isOutputMatchRuleName()
	{
		return isOutputMatchRuleName;
	}

	public void setOutputMatchRuleName(boolean outputMatchRuleName)
	{
		isOutputMatchRuleName = outputMatchRuleName;
	}
	
	public String getMatchRuleName()
	{
		return matchRuleName;
	}
	
	public void setMatchRuleName(String matchRuleName)
	{
		this.matchRuleName = matchRuleName;
	}
}
