/*
 * Checked exception for parse failures, built from a message or a wrapped cause.
 */
package dataaccess;

public class ParseException extends Exception {
	private static final long serialVersionUID = 3689355398893482807L;

	public ParseException(String msg) {
		super(msg);
	}
	
	public ParseException(Exception e) {
		super(e);
	}
}
