package com.g1.component.matcher.rulesengine;

/**
 * Scores and matches a rule whose fields are blank.
 */
public interface MissingDataTreatment
{
	void treatMissingData(MatchResultNode node);

	/**
	 * The name MissingDataMethodFactory knows this treatment by.
	 */
	default String getName()
	{
		return getClass().getSimpleName();
	}
}
