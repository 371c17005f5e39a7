/*
 * Contract for objects that build a query, expose it and fill themselves from a ResultSet;
 * defaults give a fixed Derby connection URL and login.
 */
package dataaccess;

import java.sql.ResultSet;

public interface Dao {
	public void buildQuery() throws DatabaseException;
	public void populateEntity(ResultSet rs) throws DatabaseException;
	public String getQuery();
	
	public default String getDbUrl() {
		return "jdbc:derby://localhost:1527/MPP_DB;create=true";
	}
	
	public default String[] getLogin() {
		return new String[]{"app", "app"};
	}
}
