/*
 * Checked exception for database failures, built from either a message or a wrapped cause.
 */
package dataaccess;

public class DatabaseException extends Exception {
	static final String message = "A database error has occurred.";
	private static final long serialVersionUID = 3258128038058015026L;
	
	public DatabaseException(String msg) {
		// A null message falls back to the generic default text.
		super(msg == null ? message : msg);
	}
	
	public DatabaseException(Exception e) {
		super(e);
	}
}
