/*
 * Builds algorithms that need no database: the QueryManager is ignored, and the algorithm for the
 * code comes from the MatcherAlgorithmsFactory singleton.
 */
package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;

/**
 * Builds a RecordMatchAlgorithm on the MatcherAlgorithmsFactory algorithm of one code.
 */
public class DefaultRecordAlgorithmFactory implements RecordMatcherInstanceFactory
{
	private String code;

	public DefaultRecordAlgorithmFactory(String code)
	{
		this.code = code;
	}

	@Override
	public RecordMatchAlgorithm createMatcher(QueryManager queryManager)
	{
		// The wrapper is new on each call, so its weight, fields and code belong to one rule only.
		return new RecordMatchAlgorithm(MatcherAlgorithmsFactory.getInstance().createMatchAlgorithm(code));
	}
}
