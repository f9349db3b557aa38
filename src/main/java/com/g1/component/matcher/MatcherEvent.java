package com.g1.component.matcher;

import java.util.EventObject;
import java.util.Map;

/**
 * An event of a Matcher about one suspect and candidate pair.
 */
public class MatcherEvent extends EventObject
{
	private final Map record1;
	private final Map record2;

	public MatcherEvent(Matcher source, Map record1, Map record2)
	{
		super(source);
		this.record1 = record1;
		this.record2 = record2;
	}

	public Map getRecord1()
	{
		return record1;
	}

	public Map getRecord2()
	{
		return record2;
	}
}
