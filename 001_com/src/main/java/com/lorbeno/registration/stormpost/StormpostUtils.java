/*
 * Changes an address at the StormPost SOAP service, or removes a list subscription there. Each
 * public call builds a fresh service proxy from the configured URL, looks the recipient up by
 * e-mail address and then acts on it. Any failure along the way is logged and rethrown as a
 * StormpostException.
 */
package com.lorbeno.registration.stormpost;

import com.lorbeno.registration.RegistrationConstants;
import com.prilerix.services.SoapRequestProcessor.Recipient;
import com.prilerix.services.SoapRequestProcessor.SoapRequestProcessor;
import com.prilerix.services.SoapRequestProcessor.SoapRequestProcessorServiceLocator;

import java.net.URL;

import org.apache.log4j.Logger;

/**
 * Calls to the StormPost e-mail marketing service at RegistrationConstants.STORMPOST_SERVICE_URL
 */
public class StormpostUtils {
	private static Logger logger = Logger.getLogger(StormpostUtils.class);

	/**
	 * Changes the e-mail address of the StormPost recipient
	 */
	public static void changeEmail(String oldEmail, String newEmail) throws StormpostException {
		try {
			SoapRequestProcessor service = getService();
			Recipient recipient = getRecipient(service, oldEmail);
			// The old address finds the recipient, then the new address is written into it and the
			// whole bean is sent back.
			recipient.setEmailAddress(newEmail);
			service.updateRecipient(recipient);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// A not-found StormpostException from getRecipient is caught here too, so its text
			// ends up nested: "changeEmail failed for a@x: Recipient not found: a@x".
			throw new StormpostException("changeEmail failed for " + oldEmail + ": " + e.getMessage());
		}
	}

	/**
	 * Unsubscribes the StormPost recipient from the list
	 */
	public static void unsubscribe(String email, Integer listId) throws StormpostException {
		try {
			SoapRequestProcessor service = getService();
			Recipient recipient = getRecipient(service, email);
			// The Integer id is unboxed to int, and 0 is passed as the filter id.
			service.unsubscribeFromList(recipient.getId(), listId, 0);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new StormpostException("unsubscribe failed for " + email + ": " + e.getMessage());
		}
	}

	private static SoapRequestProcessor getService() throws Exception {
		// An unset or malformed service URL fails here with MalformedURLException, which the
		// callers wrap.
		return new SoapRequestProcessorServiceLocator().getSoapRequestProcessor(new URL(RegistrationConstants.STORMPOST_SERVICE_URL));
	}

	private static Recipient getRecipient(SoapRequestProcessor service, String email) throws Exception {
		Recipient recipient = service.getRecipientByAddress(email);
		if (recipient == null) {
			throw new StormpostException("Recipient not found: " + email);
		}
		return recipient;
	}
}
