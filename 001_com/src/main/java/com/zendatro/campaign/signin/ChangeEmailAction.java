/*
 * Handles a Struts request to change the signed-in user's email address. It checks the new
 * address's format, rejects addresses already registered for the website source system, and asks
 * the account service to make the change using the session user's password. It then reloads the
 * session's MutableUser and persists the new user name. On success it mails a notice, stores the
 * new address as the session's userName, and starts a background thread that changes the address
 * in Stormpost so the response does not wait on that call. Each failure adds an ActionMessage and
 * forwards to "failure".
 */
package com.zendatro.campaign.signin;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.stormpost.StormpostException;
import com.lorbeno.registration.stormpost.StormpostUtils;
import com.zendatro.campaign.mail.BeloMail;
import com.zendatro.campaign.signin.bean.ChangeEmailForm;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.constants.Constants;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.validator.EmailValidator;
import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;

/**
 *
 * <p>Title: ChangeEmailAction</p>
 * <p>Description: Change the users email address</p>
 */


public final class ChangeEmailAction extends Action {

    /**
     * Process the incoming request and create the response string
     *
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws IOException
     */
	@Override
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws IOException {
        Logger logger = Logger.getLogger(ChangeEmailAction.class);

        ChangeEmailForm chgEmailForm = (ChangeEmailForm) form;
        MessageResources messageResources = MessageResources.getMessageResources(DomainUtils.getBundleName(request));
        HttpSession session = request.getSession();
        // A missing "authUser" attribute is not checked here; the later call on it throws a
        // NullPointerException, which the outer catch turns into the invalid-user error.
        MutableUser authUser = (MutableUser) session.getAttribute("authUser");
        ActionErrors errors = new ActionErrors();
        // Default outcome; it only becomes "success" after every account step below has passed.
        String forwardString = "failure";

        try {
            String oldEmailAddress = chgEmailForm.getEmail();
            String newEmailAddress = chgEmailForm.getNewEmail();
            EmailValidator emailValidator = EmailValidator.getInstance();
            // A bad format returns before any account call is made; the error is filed under the
            // kUserExists key like the duplicate cases.
            if (!emailValidator.isValid(newEmailAddress)) {
                logger.warn("Invalid email address: " + newEmailAddress);
                errors.add(Constants.kUserExists, new ActionMessage("error.invalidEmailAddress"));
                saveErrors(request, errors);
                return (mapping.findForward(forwardString));
            }
            if (AccountUtils.isEmailInUse(SourceSystem.website, chgEmailForm.getNewEmail())) {
                forwardString = "failure";
                errors.add(Constants.kUserExists, new ActionMessage("error.userExists"));
                saveErrors(request, errors);
                return (mapping.findForward(forwardString));
            }
            // The old address comes from the form, not from the session user, while the password
            // comes from the session user.
            Response<Boolean> changeResponse = AccountUtils.changeEmail(SourceSystem.website, authUser.getPassword(), oldEmailAddress, newEmailAddress);
            // Auto-unboxing means a null return value throws here and ends in the outer catch as a
            // failure.
            boolean wasChanged = changeResponse.getReturnValue();
            if (!wasChanged) {
                forwardString = "failure";
                errors.add(Constants.kUserExists, new ActionMessage("error.userExists"));
                saveErrors(request, errors);
                return (mapping.findForward(forwardString));
            }

            // Reloads the session user after the change; a load failure is only logged and the
            // flow still continues.
            try {
                authUser.load();
            } catch (Exception e) {
                logger.error("User doesn't exist in Registration but, exists in NMR");
            }
            // Looks for a local record that already has the new address: a successful load means
            // one exists and is only logged, while the exception expected when none exists is
            // swallowed.
            try {
                MutableUser user2 = new MutableUser();
                user2.setUserName(chgEmailForm.getNewEmail());
                user2.load();
                logger.error("User change committed in NMR but, the email already exists in campaign DB.  userid: " + authUser.getUsersID() + " chgEmailForm.getEmail(): " + chgEmailForm.getEmail() + "  getNewEmail(): " + chgEmailForm.getNewEmail());
            } catch (Exception e) {
            }
            // Replaces the error list with the form's own validation result, which decides whether
            // the session user is renamed and saved.
            errors = chgEmailForm.validate(mapping, request);
            if (errors.size() > 0) {
                forwardString = "failure";
            } else {
                authUser.setUserName(chgEmailForm.getNewEmail());
                authUser.update();
            }
            forwardString = "success";
        } catch (Exception e) {
            // Any exception thrown by the steps above, including the final update, ends here with
            // the invalid-user error.
            errors.add(Constants.kUserName, new ActionMessage("error.invalidUser"));
            saveErrors(request, errors);
            forwardString = "failure";
        }
        if (forwardString.equals("success")) {
            sendEmailChange(authUser, request, messageResources);

            session.setAttribute("userName", chgEmailForm.getNewEmail());

            // update to stormpost - non blocking
            StormPostUpdateThread stormPostThread = new StormPostUpdateThread(chgEmailForm.getEmail(), chgEmailForm.getNewEmail());
            // start() runs the Stormpost change on a new thread, so this request returns without
            // waiting and learns nothing of its outcome.
            stormPostThread.start();

        }
        if (logger.isDebugEnabled()) {
            logger.debug("forwardString :" + forwardString);
        }
        return mapping.findForward(forwardString);
    }

    /**
     * Carries the old and new addresses captured at construction into the worker thread; its
     * results are only logged.
     */
    private class StormPostUpdateThread extends Thread {
        Logger logger = Logger.getLogger(StormPostUpdateThread.class);
        private String previousEmail_;
        private String newEmail_;

        private StormPostUpdateThread(String previousEmail, String newEmail) {
            previousEmail_=previousEmail;
            newEmail_=newEmail;
        }

        @Override
        public void run() {
            try {
                if (logger.isDebugEnabled()) {
                    logger.info("START StormPost update - previous email "+ previousEmail_ + " , and new email "+ newEmail_);
                }
                // Exceptions are caught and logged here because the request thread that started
                // this work has already moved on.
                StormpostUtils.changeEmail(previousEmail_, newEmail_);
                logger.info("SUCCESS StormPost update - previous email "+ previousEmail_ + " , and new email "+ newEmail_);
            } catch (StormpostException e) {
                logger.error("FAILURE StormPost update due to StormPostException:  " + e.getMessage(), e);
            } catch (Exception e) {
                logger.error("StormPost failure: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Send an email to the user when they change their email address
     * @param user MutableUser
     * @param request HttpServletRequest
     */
    private void sendEmailChange(MutableUser user, HttpServletRequest request, MessageResources messageResources) {

        // Sender, subject and body all come from the message bundle chosen for the request's
        // domain, and the body is fixed text taken as-is.
        BeloMail beloMail = new BeloMail();
        beloMail.setTo(user.getUserName());
        beloMail.setFrom(messageResources.getMessage("helpcenteremail"));
        beloMail.setSubject(messageResources.getMessage("changeEmail.subject"));
        String mailmessage = messageResources.getMessage("changeEmail.body");
        beloMail.setBody(mailmessage);
        beloMail.sendMessage();
    }
}
