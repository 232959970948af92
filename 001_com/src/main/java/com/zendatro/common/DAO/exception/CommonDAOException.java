package com.zendatro.common.DAO.exception;

/**
 * DAO exception class for all database issues. 
 *
 */
public class CommonDAOException extends Exception {

	/**
	 * constructor, with message
	 * @param message exception details. 
	 */
	public CommonDAOException(String message) {
		// Only the cause's text is kept; no cause exception is chained.
		super(message);
	}

	/**
	 * Default constructor.
	 */
	public CommonDAOException() {
		super();
	}

}
