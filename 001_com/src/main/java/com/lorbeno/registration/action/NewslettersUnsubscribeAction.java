/*
 * Handles the unsubscribe flow as a Struts dispatch action. unsubscribe turns off one newsletter
 * subscription, unsubscribeSpecial removes a user from a specials list, and sentReason and
 * sentReasonForSpecials email the user's stated reason for leaving. Both reason methods first set
 * the messageResources and locale fields, and sendEmail then reads them for the sender address, so
 * sendEmail depends on one of those methods running first in the same action instance. Both reason
 * methods build the reason text the same way and end with a redirect to the parent site URL,
 * whether or not the mail went out.
 */
package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.exception.UserNotFoundException;
import com.lorbeno.registration.stormpost.StormpostUtils;
import com.zendatro.campaign.mail.BeloMail;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.campaign.user.MutableUserSubscription;
import com.zendatro.campaign.user.bean.UserChoiceForm;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.util.MessageResources;

/**
 * NewslettersUnsubscribeAction class retrieves the passed user name and newsletter code
 * and unsubscribes the user from the newsletter.
 */
public class NewslettersUnsubscribeAction extends DispatchAction {

    private Logger logger = Logger.getLogger(NewslettersUnsubscribeAction.class);
    /**
     * Set by the reason methods from the request's bundle name and read only by sendEmail.
     */
    private MessageResources messageResources;
    private Locale locale = null;

    /**
     * The action unsubscribes a user from a newsletter. What is submitted
     * via the request parameters is used to identify the user and the
     * newsletter.
     */
    public ActionForward unsubscribe(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException {

        ActionErrors actionErrors = new ActionErrors();
        UserChoiceForm choiceForm = (UserChoiceForm) form;
        actionErrors = choiceForm.validate(request);

        // Validation errors from the form replace the empty collection, and any error goes to
        // "error" before parameters are read; a "keep" choice skips the unsubscribe and goes to
        // "manage".
        if (actionErrors.size() > 0) {
            saveErrors(request, actionErrors);
            return mapping.findForward("error");
        } else if(choiceForm.getUnsubscribe().equals("keep")) {
            //Redirect users to manage when they choose Keep
            return mapping.findForward("manage");
        }

        String username = request.getParameter("username");
        String newsletterCode = request.getParameter("newslettercode");
        String unsubscribeCode = request.getParameter("code");
        actionErrors = new ActionErrors();
        MutableUser user = new MutableUser();

        try {
            user.setUserName(username);
            // The user name is set before this check, but nothing is loaded or changed when the
            // code is missing; the exception is reported as error.unknown.
            if (newsletterCode == null) {
                throw new IllegalArgumentException("newsletterCode was null");
            }

            user.load();
            MutableUserSubscription sub = new MutableUserSubscription();
            sub.setUsersID(user.getUsersID());
            // Codes are looked up in upper case, so "abc" in the request matches a subscription
            // stored as "ABC".
            sub.setNewsletterCode(newsletterCode.toUpperCase());
            sub.load();

            // Status "1" marks an active subscription. Any other status is reported like a missing
            // user, through UserNotFoundException, so the user sees error.newsletters.unsubscribe
            // and the log gets a warning, not an error.
            if (!sub.getStatus().equals("1")) {
                String msg = new StringBuilder().append("The user '").append(username).
                        append("' is not subscribed to this newsletter: ").append(newsletterCode).toString();

                throw new UserNotFoundException(msg);
            }

            // Status "0" turns the subscription off, and the code request parameter is stored as
            // its hash value in the same update.
            sub.setStatus("0");
            sub.setHashValue(unsubscribeCode);
            sub.update();
        } catch (UserNotFoundException e) {
            actionErrors.add("error.newsletters.unsubscribe", new ActionMessage("error.newsletters.unsubscribe", true));
            logger.warn(new StringBuilder().append("Unsubscriber failed : ").append(e.getMessage()).toString());
        } catch (IllegalArgumentException e) {
            actionErrors.add("error.newsletters.unsubscribe", new ActionMessage("error.unknown", true));
            logger.error(e.getMessage());
        } catch (Exception e) {
            actionErrors.add("error.newsletters.unsubscribe", new ActionMessage("error.unknown", true));
            logger.error(new StringBuilder().append("Unsubscriber failed : ").append(e.getMessage()).toString(), e);
        }

        // Any errors are saved, but success and failure both go to "next", so that page must show
        // the messages.
        saveErrors(request, actionErrors);
        return mapping.findForward("next");
    }

    /**
     * sends users reason to us
     */
	public ActionForward sentReason(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException {
        messageResources = MessageResources.getMessageResources(DomainUtils.getBundleName(request));
        locale = request.getLocale();

		ActionErrors actionErrors = new ActionErrors();
		UserChoiceForm choiceForm = (UserChoiceForm) form;
		actionErrors = choiceForm.validateReason(request);

		// A reason validation failure returns to "next", the forward unsubscribe uses for its
		// outcome, rather than "error".
		if (actionErrors.size() > 0) {
			saveErrors(request, actionErrors);
			return mapping.findForward("next");

		}  
		
		//build the reason for leaving string
		String reason = choiceForm.getReason();
		// Only the first branch whose keyword is present and whose detail field is non-empty
		// appends. For example, a reason "moved to " with area "Dallas" becomes "moved to Dallas".
		// A reason containing both "moved" and "Other", with both fields filled, gets only the
		// area. The matches are case-sensitive, so "other" does not pick up the other field.
		if(reason.contains("moved") && StringUtils.isNotEmpty(choiceForm.getArea())){
			reason += choiceForm.getArea();		
			}else if(reason.contains("another") && StringUtils.isNotEmpty(choiceForm.getSource())){
				reason += choiceForm.getSource();
			}else if(reason.contains("Other") && StringUtils.isNotEmpty(choiceForm.getOther())){
				reason += choiceForm.getOther();
			}


		String username = request.getParameter("username");
		String code = request.getParameter("newslettercode");
		
    	//Send Email with user reason for unsubscribing.  
    	try {
    		// A failed send is only logged, and the user is still redirected below.
    		sendEmail(username, reason, code );
    	} catch (Exception e) {
    		logger.error("Error sending email to user",e);
    	}
    	
		// Uses the parent site base URL rather than a mapped forward, so only a validation failure
		// keeps the user on a Struts page.
		return new ActionForward(DomainUtils.getParentBaseUrl(request),true);
	} 

	/**
	 * This method unsubscribes the authUser that clicked on unsubscribe link in
	 * an email from special email list
	 */
	public ActionForward unsubscribeSpecial(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		ActionErrors actionErrors = new ActionErrors();

		String email = request.getParameter("email");
		String lid = request.getParameter("lid");
		
		// Both email and lid must be present; otherwise nothing is looked up.
		if (StringUtils.isEmpty(email) || StringUtils.isEmpty(lid)) {
			actionErrors.add("error.newsletters.unsubscribe",
					new ActionMessage("error.specials.unsubscribe", true));
			saveErrors(request, actionErrors);
			return mapping.findForward("error");
		} 

		// A non-numeric lid raises NumberFormatException here, outside the try block, so none of
		// the catch clauses below handle it.
		Integer lID = Integer.valueOf(lid);
		MutableUser user = new MutableUser();
		
		try {
			user.setUserName(email);
			// The user is loaded first, so a failed load stops before either list is changed.
			user.load();
			
			// Unsubscribe user from Stormpost
			StormpostUtils.unsubscribe(email, lID);
			logger.debug("StormPost:Specials:UNSUB:Success for email " + email
					+ " and List ID " + lID);

			// Unsubscribe the user from special list
			user.updateSpecials();
			// If updateSpecials throws, the external unsubscribe above has already run, and the
			// error is still reported below.
			logger.debug("Campaign:Specials:UNSUB:Success for email " + email
					+ " and List ID " + lID);

		} catch (UserNotFoundException e) {
			actionErrors.add("error.newsletters.unsubscribe", new ActionMessage(
					"error.specials.unsubscribe", true));
			logger.warn(new StringBuilder().append("Unsubscriber failed : ").append(e.getMessage()).toString());
		} catch (IllegalArgumentException e) {
			actionErrors.add("error.newsletters.unsubscribe", new ActionMessage("error.unknown", true));
			logger.error(e.getMessage());
		} catch (Exception e) {
			actionErrors.add("error.newsletters.unsubscribe", new ActionMessage("error.unknown", true));
			logger.error(new StringBuilder().append("Unsubscriber failed : ").append(e.getMessage()).toString(), e);
		}

		// Unlike unsubscribe, any error here goes to the "error" forward instead of "next".
		if (actionErrors.size() > 0) {
			saveErrors(request, actionErrors);
			return mapping.findForward("error");
		}

		return mapping.findForward("next");
	}

	
    /**
     * Sends the user's reason for unsubscribing by email.
     */
    private void sendEmail(String userName, String reason, String code) throws Exception {
		BeloMail beloMail = new BeloMail();
		beloMail.setTo("email-feedback@mail.example");
        // Relies on the fields set by the calling reason method.
        beloMail.setFrom(messageResources.getMessage(locale, "thankYouEmail.From"));
        beloMail.setSubject("Unsubscribe Confirmed");
        String mailMessage = null;
        // An empty code selects the specials wording; otherwise the code is named as a newsletter.
        // For example, user "u1", code "TX" and reason "too many" give "User u1 unsubscribed to
        // the newsletter TX. Reason - too many".
        if(StringUtils.isEmpty(code)){
        	mailMessage = new StringBuilder().append("User ").append(userName)
            .append(" unsubscribed to the specials list. Reason - ").append(reason).toString();
        }else{
        	mailMessage = new StringBuilder().append("User ").append(userName)
            .append(" unsubscribed to the newsletter ").append(code).append(". Reason - ").append(reason).toString();
        }
        if(logger.isDebugEnabled()){logger.debug(new StringBuilder().append("sending ").append(mailMessage).toString());}
		beloMail.setBody(mailMessage);
        // Any mail failure propagates to the caller, which logs it.
        beloMail.sendMessageHtml();
    }

	/**
	 * Sends the user's reason for leaving the specials list.
	 */
	public ActionForward sentReasonForSpecials(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		// Same flow as sentReason, except that the user and list name come from the email and
		// lname parameters.
		messageResources = MessageResources.getMessageResources(DomainUtils.getBundleName(request));
		locale = request.getLocale();

		ActionErrors actionErrors = new ActionErrors();
		UserChoiceForm choiceForm = (UserChoiceForm) form;
		actionErrors = choiceForm.validateReason(request);

		if (actionErrors.size() > 0) {
			saveErrors(request, actionErrors);
			return mapping.findForward("next");
		}

		// Build the reason for leaving string
		String reason = choiceForm.getReason();
		if (reason.contains("moved") && StringUtils.isNotEmpty(choiceForm.getArea())) {
			reason += choiceForm.getArea();
		} else if (reason.contains("another") && StringUtils.isNotEmpty(choiceForm.getSource())) {
			reason += choiceForm.getSource();
		} else if (reason.contains("Other") && StringUtils.isNotEmpty(choiceForm.getOther())) {
			reason += choiceForm.getOther();
		}

		String username = request.getParameter("email");
		// A present lname makes sendEmail use the newsletter wording with that name; an absent or
		// empty one selects the specials wording.
		String code = request.getParameter("lname");

		// Send Email with user provided reason for unsubscribing.
		try {
			sendEmail(username, reason, code);
		} catch (Exception e) {
			logger.error("Error sending email to user", e);
		}

		return new ActionForward(DomainUtils.getParentBaseUrl(request), true);
	}
}
