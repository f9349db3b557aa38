package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MissingDataTreatment;

/**
 * Blank on both sides scores 100 and matches; blank on one side scores 0 and does not.
 */
public class CompareBlanks implements MissingDataTreatment
{
	@Override
	public void treatMissingData(MatchResultNode node)
	{
		boolean bothBlank = node.isBlankSuspect() && node.isBlankCandidate();
		node.setScore(bothBlank ? 100 : 0);
		node.setIsMatched(bothBlank);
	}
}
