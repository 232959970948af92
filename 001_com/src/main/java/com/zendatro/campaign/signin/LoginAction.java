/*
 * Signs a user in from the sign-in form and then redirects them. The form is validated first. The
 * e-mail and password are checked, the user is loaded, and the website account's profile supplies
 * the uid. The user is then stored in the session as "authUser" and the cookies are written. Any
 * failure returns to the input page with one sign-in error. On success the browser is redirected
 * to the fw parameter, or to the parent site when fw is missing, empty or points off the site
 * domain.
 */
package com.zendatro.campaign.signin;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.zendatro.campaign.signin.bean.LoginForm;
import com.zendatro.campaign.user.MutableUser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * <p>Title: LoginAction</p>
 * <p>Description: Sign the user in from the sign-in page: sets the session user and the cookies, then goes on to fw</p>
 */
public final class LoginAction extends Action {

    private static Logger logger = Logger.getLogger(LoginAction.class);

    @Override
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        LoginForm loginForm = (LoginForm) form;
        // Form errors stop here, before any account lookup.
        ActionErrors errors = loginForm.validate(request);
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        MutableUser authUser = new MutableUser();
        authUser.setUserName(loginForm.getEmail());
        authUser.setPassword(loginForm.getPassword());
        // Each failure in this block ends with the same generic "error.signin" message, so the
        // page never says which step failed. Those steps are a wrong password, a failed load, a
        // failed profile lookup or a cookie error.
        try {
            if (!authUser.authenticateUser()) {
                throw new Exception("User not authenticated");
            }
            authUser.load();
            UserProfile userProfile = AccountUtils.getUserProfile(SourceSystem.website, loginForm.getEmail()).getUserProfile();
            // The uid is set before the user goes into the session and the cookies, so both see
            // it.
            authUser.setUid(userProfile.getUid());
            request.getSession().setAttribute("authUser", authUser);
            CookieUtils.setAllCookies(request, authUser, response, userProfile);
        } catch (Exception e) {
            logger.warn("LoginAction: " + loginForm.getEmail() + ": " + e.getMessage());
            errors.add("signin.error", new ActionMessage("error.signin"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        String fw = request.getParameter("fw");
        fw = (fw != null && fw.length() != 0) ? DomainUtils.getSiteUrl(request, fw) : DomainUtils.getParentBaseUrl(request);
        if (logger.isDebugEnabled()) {
            logger.debug("LoginAction: forward to " + fw);
        }
        return new ActionForward(fw, true);
    }
}
