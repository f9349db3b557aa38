package com.g1.component.matcher.rulesengine;

import java.util.ArrayList;
import java.util.List;

/**
 * One rule of the tree: a name, an ID, its Settings and its child rules. Compared by identity.
 */
public class Type
{
	private String name;
	private int ID;
	private Settings settings;
	private Type parent;
	private List<Type> children = new ArrayList<Type>();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getID()
	{
		return ID;
	}

	public void setID(int ID)
	{
		this.ID = ID;
	}

	public Settings getSettings()
	{
		return settings;
	}

	public void setSettings(Settings settings)
	{
		this.settings = settings;
	}

	public void addChild(Type child)
	{
		child.parent = this;
		children.add(child);
	}

	public List<Type> getChildren()
	{
		return children;
	}

	public boolean isLeaf()
	{
		return children.isEmpty();
	}

	/**
	 * The names from the root down to this rule, joined by ".".
	 */
	public String getHierarchicalName()
	{
		return parent == null ? name : parent.getHierarchicalName() + '.' + name;
	}
}
