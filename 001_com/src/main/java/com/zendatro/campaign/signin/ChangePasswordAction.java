/*
 * Handles a Struts request to change the signed-in user's password. It re-authenticates the
 * session user through the account service with the current password from the form, then asks that
 * service to change it to the new password. On success it emails a notice to the user name. The
 * messageResources field is set in execute for each request before sendMessage reads it. Failures
 * forward to "failure" with error messages saved on the request.
 */
package com.zendatro.campaign.signin;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.account.AccountUtils;
import com.zendatro.campaign.mail.BeloMail;
import com.zendatro.campaign.signin.bean.ChangePasswordForm;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.constants.Constants;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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
 * <p>Title: ChangePasswordAction</p>
 * <p>Description: The action invoked to change the password</p>
 */


public final class   ChangePasswordAction extends Action {
    private Logger logger = Logger.getLogger(this.getClass().getSimpleName());
    /**
     * Set at the start of each execute call and used by sendMessage for the mail's sender, subject
     * and body.
     */
    MessageResources messageResources;

    /**
     * Process the incoming form and create the response string for changing
     * passwords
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
        ChangePasswordForm chgPassForm = (ChangePasswordForm) form;
        HttpSession session = request.getSession();
        ActionErrors errors = new ActionErrors();
        messageResources = MessageResources.getMessageResources(DomainUtils.getBundleName(request));
        if (!chgPassForm.getValidated()) {
            errors = chgPassForm.validate(mapping, request);
        }
        String forwardString = "failure";
        try {
            // The form's validation errors become the starting list, and later failure messages
            // are appended to it.
            errors = chgPassForm.validate(mapping, request);
            MutableUser authUser = (MutableUser)session.getAttribute("authUser");
                        
            // Checks the current password by logging in with it; a missing "authUser" throws here
            // and is handled by the catch below.
            Response<Boolean> loginResponse = AccountUtils.login(SourceSystem.website, authUser.getUserName(), chgPassForm.getPassword());
            // Unboxing a null return value throws, which the catch below treats like any other
            // failure.
            boolean isUserAuthenticated = loginResponse.getReturnValue().booleanValue();
            if (!isUserAuthenticated) {
                errors.add(Constants.kUserPass, new ActionMessage("error.password.required"));
                saveErrors(request, errors);
                // Early returns skip the generic change-password message added further down, so
                // they report only the password error.
                return (mapping.findForward(forwardString));
            }
            if (!AccountUtils.changePassword(SourceSystem.website, authUser.getUserName(), chgPassForm.getPassword(), chgPassForm.getNewPassword())) {

                errors.add(Constants.kUserPass, new ActionMessage("error.password.required"));
                saveErrors(request, errors);
                return (mapping.findForward(forwardString));
            }
            // The outcome is marked before the mail is sent, so an exception from sendMessage
            // resets it to failure even though the password has already been changed.
            forwardString = "success";
            sendMessage(authUser.getUserName());
        } catch (Exception e) {
            errors.add(Constants.kUserName, new ActionMessage("error.invalidUser"));
            forwardString = "failure";
        }
        // Every failure that reaches this point, including the catch path, gets the generic
        // change-password error and has the list saved.
        if (forwardString.equals("failure")) {
            errors.add(Constants.kChangePassword, new ActionMessage("error.changePassword"));
            saveErrors(request, errors);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("forwardString: " + forwardString);
        }

        return (mapping.findForward(forwardString));
    }

    // tell the user by email that the password was changed (the password itself is not sent)
    private void sendMessage(String userName) {
        logger.debug("Sending email");
        String mailmessage;
        BeloMail beloMail;
        beloMail = new BeloMail();
        beloMail.setTo(userName);
        beloMail.setFrom(messageResources.getMessage("helpcenteremail"));
        beloMail.setSubject(messageResources.getMessage("changepassword.subject"));
        mailmessage = messageResources.getMessage("changepassword.body");
        beloMail.setBody(mailmessage);

        beloMail.sendMessage();
    }
}
