package com.g1.component.matcher.rulesengine.algorithms;

import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.rulesengine.RecordMatchAlgorithm;

import java.sql.SQLException;
import java.util.Locale;

/**
 * Builds the name-variant algorithm: two names score 100 when they are the same or variants of
 * one another in the NAME_VARIANT table (name_variants.sql), ignoring case, and 0 otherwise.
 */
public class NameVariantRecordMatcherFactory implements RecordMatcherInstanceFactory
{
	/**
	 * Names of one VARIANT_GROUP are variants of one another.
	 */
	private static final String VARIANT_QUERY = "SELECT 1 FROM NAME_VARIANT a JOIN NAME_VARIANT b"
			+ " ON a.VARIANT_GROUP = b.VARIANT_GROUP WHERE a.NAME = ? AND b.NAME = ?";

	@Override
	public RecordMatchAlgorithm createMatcher(QueryManager queryManager)
	{
		return new RecordMatchAlgorithm((name1, name2) -> name1.equalsIgnoreCase(name2)
				|| isVariant(queryManager, name1.toUpperCase(Locale.ROOT), name2.toUpperCase(Locale.ROOT)) ? 100 : 0);
	}

	private static boolean isVariant(QueryManager queryManager, String name1, String name2)
	{
		try
		{
			return !queryManager.executeQuery(VARIANT_QUERY, name1, name2).isEmpty();
		}
		catch (SQLException e)
		{
			throw new IllegalStateException("Name variant lookup failed", e);
		}
	}
}
