package com.lorbeno.registration.action.mobile;

/**
 * An empty class with no members, no superclass and no behaviour of its own.
 */
public class LoadMobileRegVIPSubscriberAction 
{
}
