package com.g1.component.matcher.rulesengine.missingdatatreatments;

import com.g1.component.matcher.rulesengine.MatchResultNode;
import com.g1.component.matcher.rulesengine.MissingDataTreatment;

/**
 * A rule with blank data is ignored by its parent and does not match.
 */
public class IgnoreBlanks implements MissingDataTreatment
{
	@Override
	public void treatMissingData(MatchResultNode node)
	{
		node.setShouldIgnore(true);
		node.setIsMatched(false);
	}
}
