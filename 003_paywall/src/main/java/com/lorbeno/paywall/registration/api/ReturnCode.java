/*
 * Outcome codes set on a Response next to its return value and message.
 */
package com.lorbeno.paywall.registration.api;

public enum ReturnCode {
	OK, 
	ERROR, 
	ILLEGAL_ARGUMENT, 
	DUPLICATE_USER,  
	USER_NOT_FOUND, 
	ACCOUNT_ALREADY_LINKED, 
	NOT_LINKED,
	MAX_LINK_EXCEEDED
}
