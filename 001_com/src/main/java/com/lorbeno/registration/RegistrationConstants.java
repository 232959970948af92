/*
 * Holds registration settings as mutable public static fields shared across the application.
 * Fields without an initializer keep the Java defaults (null, false or 0) until something assigns
 * them.
 */
package com.lorbeno.registration;

import com.lorbeno.paywall.registration.PaywallRegistration;

/**
 * Settings read at startup by StartupServlet from registration.properties
 */
public class RegistrationConstants {

	public static String PARENT_DOMAIN_PREFIX;
	public static PaywallRegistration.ServiceType PAYWALL_SERVICE_TYPE_ENVIRONMENT;
	public static boolean FORCE_PREM_CONTENT_ON;
	public static int BELO_COOKIE_EXPIRE_DAYS;
	public static int BELO_PREMIUM_COOKIE_NAME_EXPIRE_DAYS;
	public static String SUB_SERVICES_URL;
	public static String OFFERS_EXTERNAL_URL;
	public static String OFFERS_EXTERNAL_IPAD_URL;
	public static String OFFERS_EXTERNAL_IPHONE_URL;
	public static String OFFERS_EXTERNAL_DROID_URL;
	public static String STORMPOST_SERVICE_URL;

	//not configured
	public static int OMNITURE_COOKIE_EXPIRE_DAYS = 365;
	public static int PLUCK_COOKIE_EXPIRE_DAYS = 365;
}
