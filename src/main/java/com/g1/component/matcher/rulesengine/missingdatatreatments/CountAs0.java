package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MissingDataTreatment;

/**
 * A rule with blank data scores 0 and does not match.
 */
public class CountAs0 implements MissingDataTreatment
{
	@Override
	public void treatMissingData(MatchResultNode node)
	{
		node.setScore(0);
		node.setIsMatched(false);
	}
}
