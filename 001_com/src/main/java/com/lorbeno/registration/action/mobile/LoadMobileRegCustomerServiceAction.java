package com.lorbeno.registration.action.mobile;

/**
 * This is not a Struts Action, and it declares no members.
 */
public class LoadMobileRegCustomerServiceAction{

	// performs no action

}
