/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.lorbeno.registration.action.mobile;

public class LoadMobileRegSubscriberErrorAction {

}
