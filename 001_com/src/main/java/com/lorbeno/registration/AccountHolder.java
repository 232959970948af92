package com.lorbeno.registration;

/**
 * Account holder status written into the premium cookie
 */
public enum AccountHolder {
	MASTER,
	CHILD
}
