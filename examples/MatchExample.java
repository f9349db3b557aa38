/*
 * Reads a match rule and a list of records from the JSON files named by the first two arguments.
 * It builds a NonDroolsMatcher from the rule, then scores the first record against each later one.
 * The rule is converted with a QueryManager on an in-memory H2 database that is loaded from
 * name_variants.sql, so algorithms that look names up have a table to query.
 */
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.g1.cdq.platform.datamanager.QueryManager;
import com.g1.component.matcher.MatchResult;
import com.g1.component.matcher.matchrule.FDMatchRule;
import com.g1.component.matcher.matchrule.FDMatchRuleTypeConverter;
import com.g1.component.matcher.rulesengine.NonDroolsMatcher;
import com.g1.component.matcher.rulesengine.StageOptions;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Matches the first record of a JSON file against each of the others by a JSON match rule, and
 * prints each result with the candidate as the matcher left it.
 */
public class MatchExample
{
	public static void main(String[] args) throws Exception
	{
		ObjectMapper mapper = new ObjectMapper();
		FDMatchRule rule = mapper.readValue(new File(args[0]), FDMatchRule.class);
		List<Map<String, String>> records = mapper.readValue(new File(args[1]),
				new TypeReference<List<Map<String, String>>>()
				{
				});

		QueryManager queryManager = new QueryManager("jdbc:h2:mem:names;INIT=RUNSCRIPT FROM 'classpath:name_variants.sql'");
		StageOptions stageOptions = new StageOptions();
		// Both flags are set so that the matcher may write MatchInfo into each candidate, which is
		// why the candidate is printed after match returns.
		stageOptions.setAddMatchInfo(true);
		stageOptions.setAddDetailedMatchInfo(true);
		NonDroolsMatcher matcher = new NonDroolsMatcher(new FDMatchRuleTypeConverter(queryManager).convert(rule), stageOptions);

		// At least one record is needed, because an empty list makes get(0) throw. With exactly
		// one record, subList(1, 1) is empty and nothing is printed.
		Map<String, String> suspect = records.get(0);
		for (Map<String, String> candidate : records.subList(1, records.size()))
		{
			MatchResult result = matcher.match(suspect, candidate);
			System.out.println("score " + result.getScore() + ", matched " + result.isMatched() + ": "
					+ mapper.writeValueAsString(candidate));
		}
	}
}
