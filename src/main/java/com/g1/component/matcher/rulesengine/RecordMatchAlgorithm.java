package com.g1.component.matcher.rulesengine;

import com.g1.cdq.common.algorithm.MatchAlgorithm;
import com.g1.component.matcher.rulesengine.algorithms.AlgorithmConstants;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One comparison algorithm applied to a field of each of two records.
 */
public class RecordMatchAlgorithm
{
	private MatchAlgorithm algorithm;
	private double weight;
	private Map<String, String> options;
	private String leftField;
	private String rightField;
	private String code;

	public RecordMatchAlgorithm(MatchAlgorithm algorithm)
	{
		this.algorithm = algorithm;
	}

	public double getWeight()
	{
		return weight;
	}

	public void setWeight(double weight)
	{
		this.weight = weight;
	}

	public Map<String, String> getOptions()
	{
		return options;
	}

	/**
	 * The options also reach the algorithm, which may hold a setting from them.
	 */
	public void setOptions(Map<String, String> options)
	{
		this.options = options;
		algorithm.setOptions(options);
	}

	public void setLeftField(String leftField)
	{
		this.leftField = leftField;
	}

	public void setRightField(String rightField)
	{
		this.rightField = rightField;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * Scores the left field of record1 against the right field of record2, from 0 to 100.
	 */
	public double compare(Map record1, Map record2)
	{
		return algorithm.compare((String) record1.get(leftField), (String) record2.get(rightField));
	}

	/**
	 * The camel-case name of the code.
	 */
	public String getName()
	{
		return AlgorithmConstants.getNewCode(code);
	}

	public List<String> getLeftFields()
	{
		return Collections.singletonList(leftField);
	}

	public List<String> getRightFields()
	{
		return Collections.singletonList(rightField);
	}
}
