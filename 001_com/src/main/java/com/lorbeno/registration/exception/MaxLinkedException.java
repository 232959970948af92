/*
 * Checked exception whose single constructor hands the given message to Exception unchanged.
 */
package com.lorbeno.registration.exception;

public class MaxLinkedException extends Exception{
	private static final long serialVersionUID = 2196478588227522891L;
	
	public MaxLinkedException(String message) {
        super(message);
    }
	
}
