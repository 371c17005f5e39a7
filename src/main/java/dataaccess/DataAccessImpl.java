/*
 * Wraps one JDBC connection around a Dao that supplies the connection details, its own SQL and the
 * handling of query results. createConnection must run first, because it stores both the
 * connection and the Dao that read, save and delete later use; releaseConnection closes that
 * connection. After startTransaction turns auto-commit off, commit and rollback both turn it back
 * on. Every SQLException is rethrown inside a DatabaseException.
 */
package dataaccess;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DataAccessImpl implements DataAccess {
	private Connection connection;
	private Dao dao;

	public void createConnection(Dao dao) throws DatabaseException {
		String[] login = dao.getLogin();
		try {
			connection = DriverManager.getConnection(dao.getDbUrl(), login[0], login[1]);
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
		// The Dao is stored only once the connection has opened, so a failed connect keeps
		// whatever Dao was stored before.
		this.dao = dao;
	}

	public void releaseConnection() throws DatabaseException {
		try {
			connection.close();
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public void startTransaction() throws DatabaseException {
		try {
			connection.setAutoCommit(false);
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public void commit() throws DatabaseException {
		try {
			connection.commit();
			connection.setAutoCommit(true);
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public void rollback() throws DatabaseException {
		try {
			connection.rollback();
			connection.setAutoCommit(true);
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public void read() throws DatabaseException {
		dao.buildQuery();
		try (Statement statement = connection.createStatement()) {
			dao.populateEntity(statement.executeQuery(dao.getQuery()));
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public Integer save() throws DatabaseException {
		return saveWithinTransaction(dao);
	}

	public Integer delete() throws DatabaseException {
		return deleteWithinTransaction(dao);
	}

	/**
	 * Returns the first generated key, or null when none came back, as after DDL; the SQL comes
	 * from the dao argument, not the held one.
	 */
	public Integer saveWithinTransaction(Dao dao) throws DatabaseException {
		dao.buildQuery();
		try (Statement statement = connection.createStatement()) {
			statement.executeUpdate(dao.getQuery(), Statement.RETURN_GENERATED_KEYS);
			ResultSet keys = statement.getGeneratedKeys();
			return keys != null && keys.next() ? keys.getObject(1, Integer.class) : null;
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public Integer deleteWithinTransaction(Dao dao) throws DatabaseException {
		dao.buildQuery();
		try (Statement statement = connection.createStatement()) {
			return statement.executeUpdate(dao.getQuery());
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Opens its own fresh connection from the given Dao, so this object's connection and
	 * transaction are untouched; the finally block closes it even when the read throws.
	 */
	public void atomicRead(Dao dao) throws DatabaseException {
		DataAccess access = new DataAccessImpl();
		access.createConnection(dao);
		try {
			access.read();
		} finally {
			access.releaseConnection();
		}
	}
}
