/*
 * A minimal Dao whose SQL is set straight into the query field, so buildQuery does nothing. It
 * collects each result row as the int first column, a space, then the second column, for example
 * "1 a". main walks one held connection through a create, two inserts that print their generated
 * ids, a select and a drop.
 */
package dataaccess;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Example implements Dao {
	String query;
	List<String> rows = new ArrayList<>();

	Example(String query) {
		this.query = query;
	}

	public void buildQuery() {
	}

	public void populateEntity(ResultSet rs) throws DatabaseException {
		try {
			while (rs.next()) {
				rows.add(rs.getInt(1) + " " + rs.getString(2));
			}
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public String getQuery() {
		return query;
	}

	public static void main(String[] args) throws DatabaseException {
		DataAccess access = new DataAccessImpl();
		Example dao = new Example("CREATE TABLE person (id INT GENERATED ALWAYS AS IDENTITY, name VARCHAR(20))");
		access.createConnection(dao);
		access.save();
		dao.query = "INSERT INTO person (name) VALUES ('Ada')";
		System.out.println("saved id " + access.save());
		dao.query = "INSERT INTO person (name) VALUES ('Alan')";
		System.out.println("saved id " + access.save());
		dao.query = "SELECT id, name FROM person";
		access.read();
		System.out.println("read " + dao.rows);
		dao.query = "DROP TABLE person";
		access.save();
		access.releaseConnection();
	}
}
