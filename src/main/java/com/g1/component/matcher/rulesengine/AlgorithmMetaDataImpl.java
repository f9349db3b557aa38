/*
 * Mutable holder behind AlgorithmMetaData: each getter returns exactly what its setter last
 * stored, with no checks. A list passed to setLeftFields or setRightFields is kept by reference,
 * so later changes the caller makes to that list show through the getters.
 */
package com.g1.component.matcher.rulesengine;

import com.g1.component.matcher.AlgorithmMetaData;
import com.g1.component.matcher.RuleMetaData;

import java.util.List;

/**
 * The metadata of one algorithm of a leaf rule, filled by NonDroolsMatcher when it is built.
 */
public class AlgorithmMetaDataImpl implements AlgorithmMetaData
{
	/**
	 * Stays 0 until setWeight is called.
	 */
	private double weight;
	private String code;
	private String algorithmType;
	private List<String> leftFields;
	private List<String> rightFields;
	/**
	 * Links back to the rule that owns the algorithm; getParentRule returns null until this is
	 * set.
	 */
	private RuleMetaData parentRule;

	@Override
	public double getWeight()
	{
		return weight;
	}

	public void setWeight(double weight)
	{
		this.weight = weight;
	}

	@Override
	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	@Override
	public String getAlgorithmType()
	{
		return algorithmType;
	}

	public void setAlgorithmType(String algorithmType)
	{
		this.algorithmType = algorithmType;
	}

	@Override
	public List<String> getLeftFields()
	{
		return leftFields;
	}

	public void setLeftFields(List<String> leftFields)
	{
		this.leftFields = leftFields;
	}

	@Override
	public List<String> getRightFields()
	{
		return rightFields;
	}

	public void setRightFields(List<String> rightFields)
	{
		this.rightFields = rightFields;
	}

	@Override
	public RuleMetaData getParentRule()
	{
		return parentRule;
	}

	public void setParentRule(RuleMetaData parentRule)
	{
		this.parentRule = parentRule;
	}
}
