/*
 * Resets a user's password from a mobile sign-in form and emails the new one. execute checks that
 * the form's email is present and well formed, maps the User-Agent header to a SourceSystem, looks
 * up the profile and rejects employee accounts. It then resets the password and calls sendMessage.
 * Each failure is caught, logged and saved as a Struts error message for the failure forward, and
 * only a completed send reaches success. sendMessage reads SMTP and site text from resource
 * bundles and sends one HTML string as both the HTML and plain-text bodies.
 */
package com.lorbeno.registration.action.mobile;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.exception.InvalidEmailException;
import com.lorbeno.registration.exception.RestrictedEmailException;
import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.signin.bean.LoginForm;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;

import java.io.IOException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.commons.validator.EmailValidator;
import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public final class MobileForgotPasswordAction extends Action {

	/** Logging Facility */
	private Logger logger = Logger.getLogger(MobileForgotPasswordAction.class);

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		
		// This stays failure unless every step through sendMessage completes; the catch blocks
		// never change it.
		String forwardString = "failure";

		try {
			// Any other form type throws ClassCastException, which the generic catch turns into
			// the forgotpassword error.
			LoginForm user = (LoginForm) form;

			// Validate email address
			String email = user.getEmail();

			// check for blank
			if (email == null || email.length() == 0) {
				if (logger.isDebugEnabled()) {
					logger.debug("fw : " + forwardString);
				}
				throw new IllegalArgumentException("missing email address");
			}

			// check for invalid email format
			EmailValidator emailValidator = EmailValidator.getInstance();
			if (!emailValidator.isValid(email)) {
				if (logger.isDebugEnabled()) {
					logger.debug("fw : " + forwardString);
				}
				throw new InvalidEmailException("Email format not valid: "
						+ email);
			}

			// The device is read from the header here, not from the session value the page actions
			// use. A missing header makes contains throw, which ends in the generic catch.
			String userAgent = request.getHeader("User-Agent");
			if (logger.isDebugEnabled()) {
				logger.debug("userAgent: " + userAgent);
			}

			SourceSystem sourceSystem = null;
			if (userAgent.contains("iPad")) {
				sourceSystem = SourceSystem.iPad;
			} else if (userAgent.contains("iPhone")) {
				sourceSystem = SourceSystem.iPhone;
			} else if (userAgent.contains("droid")) {
				sourceSystem = SourceSystem.droid;
			} else if (userAgent.contains("olive")) {
				// olive maps to iPadOlive. An unrecognized agent still proceeds, using the website
				// source system rather than failing.
				sourceSystem = SourceSystem.iPadOlive;
			} else {
				logger.warn("Mobile device not recognized");
				sourceSystem = SourceSystem.website;
			}

			// Employee accounts may not reset their password here
			Response<UserProfile> responseobj = AccountUtils.getUserProfile(sourceSystem, email);
		
			// This check runs before resetPassword, so an employee's password is never changed by
			// this path.
			if (responseobj.getUserProfile().isEmployee()) {
				if (logger.isDebugEnabled()) {
					logger.debug("fw : " + forwardString);
				}
				throw new RestrictedEmailException("Email not valid: " + email);
			}
	
			// The email is sent only after this succeeds. If sendMessage then throws, the reset
			// has already happened and the user sees the generic error.
			String newPassword = AccountUtils.resetPassword(sourceSystem, email);
			if (logger.isDebugEnabled()) {
				logger.debug("New password generated");
			}
		
			sendMessage(email, newPassword, request);
			forwardString = "success";
		} catch (RestrictedEmailException e) {
			logger.info("Email not found :" + e.getMessage());
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("error.forgotpassword", new ActionMessage(
					"error.restrictedaccount"));
			saveErrors(request, actionErrors);
		} catch (UserNotFoundException e) {
			logger.info("Email not found :" + e.getMessage());
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("error.forgotpassword", new ActionMessage(
					"error.forgotpassword"));
			saveErrors(request, actionErrors);
		} catch (InvalidEmailException e) {
			logger.warn(e.getMessage());
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("error.forgotpassword", new ActionMessage(
					"error.forgotpassword"));
			saveErrors(request, actionErrors);
		} catch (IllegalArgumentException e) {
			logger.warn(e.getMessage());
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("error.forgotpassword", new ActionMessage(
					"error.forgotpassword"));
			saveErrors(request, actionErrors);
		} catch (Exception e) {
			logger.error(e.getMessage());
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("error.forgotpassword", new ActionMessage(
					"error.forgotpassword"));
			saveErrors(request, actionErrors);
		}

		return (mapping.findForward(forwardString));
	}
	
	private void sendMessage(String userName, String newPassword,
			HttpServletRequest request) throws EmailException {

		PropertyResourceBundle configFile;
		String bundleName = DomainUtils.getBundleName(request);
		// The SMTP host comes from the fixed Campaign bundle, while the site name, sender and
		// texts come from the per-domain bundle named above.
		configFile = (PropertyResourceBundle) ResourceBundle.getBundle("Campaign");

		String smtpHost = configFile.getString("smtpHost");
		String siteName = FormBuilderPropertyLookup
				.getProperty("sitename", bundleName);
		HtmlEmail email = new HtmlEmail();
		email.setHostName(smtpHost);
		email.addTo(userName);
		email.setFrom(FormBuilderPropertyLookup.getProperty("helpcenteremail",
				bundleName), siteName);
		email.setSubject(FormBuilderPropertyLookup.getProperty(
				"forgotpassword.subject", bundleName));

		StringBuilder sb = new StringBuilder();
		// The body puts the site name and the new password directly into the markup.
		sb.append("<html>Dear ").append(siteName).append(" Member,");
		sb.append("</br></br>");
		sb.append("your new password for our site is ").append(newPassword)
				.append(". ");
		sb.append("</br></br>");
		sb.append(FormBuilderPropertyLookup.getProperty("forgotpassword.body",
				bundleName));
		sb.append("</html>");

		email.setHtmlMsg(sb.toString());
		// The plain-text part receives the same HTML string, tags included.
		email.setTextMsg(sb.toString());
		email.send();
	}
}
