package com.g1.cdq.platform.datamanager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's data manager, which this project cannot have: runs parameterised
 * queries through JDBC on one connection to the database of a JDBC URL.
 */
public class QueryManager
{
	private Connection connection;

	public QueryManager(String jdbcUrl) throws SQLException
	{
		connection = DriverManager.getConnection(jdbcUrl);
	}

	/**
	 * Runs the query with the parameters in order and returns its rows, each keyed by column label.
	 */
	public List<Map<String, Object>> executeQuery(String sql, Object... parameters) throws SQLException
	{
		try (PreparedStatement statement = connection.prepareStatement(sql))
		{
			for (int i = 0; i < parameters.length; i++)
			{
				statement.setObject(i + 1, parameters[i]);
			}
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			try (ResultSet resultSet = statement.executeQuery())
			{
				int columns = resultSet.getMetaData().getColumnCount();
				while (resultSet.next())
				{
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					for (int column = 1; column <= columns; column++)
					{
						row.put(resultSet.getMetaData().getColumnLabel(column), resultSet.getObject(column));
					}
					rows.add(row);
				}
			}
			return rows;
		}
	}
}
