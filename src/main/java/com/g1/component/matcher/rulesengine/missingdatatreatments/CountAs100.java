package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MissingDataTreatment;

/**
 * A rule with blank data scores 100 and matches.
 */
public class CountAs100 implements MissingDataTreatment
{
	@Override
	public void treatMissingData(MatchResultNode node)
	{
		node.setScore(100);
		node.setIsMatched(true);
	}
}
