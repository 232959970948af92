/*
 * Keeps one registration service instance per ServiceType in a static map, built once when the
 * class loads, and hands them out through four lookup overloads. Every caller asking for the same
 * type receives the same shared instance. The overloads that take a client key set it on that
 * shared instance, so the key stays in place for later callers of that type.
 */
package com.lorbeno.paywall.registration;

import com.lorbeno.paywall.registration.api.IPaywallRegistration;
import com.lorbeno.paywall.registration.soap.SOAPPaywallRegistration;
import com.lorbeno.paywall.registration.stub.StubPaywallRegistration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PaywallRegistration implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static enum ServiceType
	{
		PRODUCTION, STAGING, UAT, STUB, TEST, DEFAULT
	}
	
	/**
	 * Filled only by the static block; every ServiceType value gets an entry, so lookups by a
	 * non-null type never return null.
	 */
	private static Map<ServiceType, IPaywallRegistration> serviceTypeMap = new HashMap<ServiceType, IPaywallRegistration>();
	
	static
	{
		serviceTypeMap.put(ServiceType.STUB, new StubPaywallRegistration());
		serviceTypeMap.put(ServiceType.PRODUCTION, new SOAPPaywallRegistration("https://prod.registration.example:8195/paywall/AuthService?wsdl", "https://prod.registration.example:8195/paywall/WebSubService?wsdl"));
		serviceTypeMap.put(ServiceType.STAGING, new SOAPPaywallRegistration("http://stage.registration.example:8195/paywall/AuthService?wsdl", "http://stage.registration.example:8195/paywall/WebSubService?wsdl"));
		// UAT and TEST get their own instances even though they use the same endpoints as STAGING.
		serviceTypeMap.put(ServiceType.UAT, new SOAPPaywallRegistration("http://stage.registration.example:8195/paywall/AuthService?wsdl", "http://stage.registration.example:8195/paywall/WebSubService?wsdl"));
		serviceTypeMap.put(ServiceType.TEST, new SOAPPaywallRegistration("http://stage.registration.example:8195/paywall/AuthService?wsdl", "http://stage.registration.example:8195/paywall/WebSubService?wsdl"));

		// Must follow the TEST entry, otherwise DEFAULT would map to null; DEFAULT and TEST then
		// share one object.
		serviceTypeMap.put(ServiceType.DEFAULT, serviceTypeMap.get(ServiceType.TEST));
	}
	
	public static IPaywallRegistration getPaywallRegistrationService()
	{
		return serviceTypeMap.get(ServiceType.DEFAULT);
	}
	
	public static IPaywallRegistration getPaywallRegistrationService(String clientKey)
	{
		IPaywallRegistration paywallRegistrationService = serviceTypeMap.get(ServiceType.DEFAULT);
		
		paywallRegistrationService.setClientKey(clientKey);
		
		return paywallRegistrationService;
	}
	
	public static IPaywallRegistration getPaywallRegistrationService(ServiceType serviceType)
	{
		return serviceTypeMap.get(serviceType);
	}

	public static IPaywallRegistration getPaywallRegistrationService(ServiceType serviceType, String clientKey)
	{
		// A null serviceType returns null here, so the next call fails.
		IPaywallRegistration paywallRegistrationService = serviceTypeMap.get(serviceType);
		
		paywallRegistrationService.setClientKey(clientKey);
		
		return paywallRegistrationService;
	}
}
