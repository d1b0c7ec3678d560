package com.tcs.mastercraft.webarch.localdb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One connection to the local database: opened with a user and password, queried, closed.
 */
public class DBAccess {

	private final String url;

	private Connection connection;

	DBAccess(String url) {
		this.url = url;
	}

	/**
	 * Opens the connection.
	 * @param usrPass the user name and the password
	 */
	public void openConnection(String[] usrPass) throws SQLException {
		// usrPass needs at least two entries, user first. Until this is called, executeQuery and
		// closeConnection throw NullPointerException.
		connection = DriverManager.getConnection(url, usrPass[0], usrPass[1]);
	}

	/**
	 * Returns the given columns of the rows of the table that meet the condition. The result set
	 * stays open until closeConnection.
	 * @param columns column names
	 * @param table table name
	 * @param condition SQL condition of the where clause
	 * @return ResultSet of the query
	 */
	public ResultSet executeQuery(String[] columns, String table, String condition)
			throws SQLException {
		// Columns {"a", "b"}, table T and condition C give "select a, b from T where C". The
		// statement is not closed here; it closes with the connection.
		return connection.createStatement().executeQuery("select " + String.join(", ", columns)
				+ " from " + table + " where " + condition);
	}

	/**
	 * Returns the value of the column in the current row of the result set.
	 */
	public Object getResult(ResultSet rset, String column) throws SQLException {
		return rset.getObject(column);
	}

	/**
	 * Closes the connection, with the statements and result sets of its queries.
	 */
	public void closeConnection() throws SQLException {
		connection.close();
	}
}
