package com.g1.cdq.common.algorithm;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * Stand-in for the platform's DateMatch algorithm, which this project cannot have: parses both
 * dates and scores 100 less the share of a year between them; an unparsable date scores 0.
 */
public class DateMatch implements MatchAlgorithm
{
	private DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	@Override
	public void setOptions(Map<String, String> options)
	{
		String pattern = options == null ? null : options.get("dateFormat");
		format = DateTimeFormatter.ofPattern(pattern == null ? "yyyy-MM-dd" : pattern);
	}

	@Override
	public double compare(String value1, String value2)
	{
		try
		{
			long days = Math.abs(ChronoUnit.DAYS.between(LocalDate.parse(value1.strip(), format),
				LocalDate.parse(value2.strip(), format)));
			return Math.max(0, 100 * (1 - days / 365.0));
		}
		catch (DateTimeParseException e)
		{
			return 0;
		}
	}
}
