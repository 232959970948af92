/*
 * Handles a registered user's request to delete their account. It finds the user from the form or,
 * failing that, from the session's userID, and sets an active status from the first user response
 * on the form. It then removes the user, clears all cookies and invalidates the session. When the
 * form lacks the data it needs, it goes to the sign-in page; otherwise it always redirects to
 * /LogOut.do, even if removal failed.
 */
package com.zendatro.campaign.signin;

import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.zendatro.campaign.registration.MutableRegForm;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.struts.action.DynaAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
*
* <p>Title: DeleteUserAction</p>
* <p>Description: This action is called when a registered user wishes to delete their
* account. The account is referenced in the session.</p>
*/


public class DeleteUserAction extends DynaAction {
    private Logger logger = Logger.getLogger(this.getClass().getSimpleName());

    /**
     *
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws IOException
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws IOException {

        MutableRegForm regForm = (MutableRegForm) form;
        HttpSession session = request.getSession();
        String usersID = (String) session.getAttribute("userID");
        String userName = (String) session.getAttribute("userName");
        String state = "success";

        // addState pairs a state name with a target path, and loadMapping later resolves a name to
        // its target.
        addState("success", DomainUtils.getParentBaseUrl(request));

        addState("failure", "/sharedcontent/registration/deleteAccount.jsp");
        
        // The checks run in order, so a null form is caught before getUserResponse or getUser is
        // called on it; the user counts as missing only when the form's user ID is 0 and the
        // session has no userID.
        if (regForm == null || regForm.getUserResponse(0) == null
                || (regForm.getUser().getUser().getUsersID() == 0 && usersID == null)) {
            addState("invalidUser", "/registration/signin.do");
            return loadMapping("invalidUser", mapping, request);
        }
        String value = regForm.getUserResponse(0).getSRValue();
        MutableUser user = regForm.getUser().
                           getUser();
        // An ID of 0 means the form's user was not loaded; by the guard above, usersID cannot be
        // null on this path, but a non-numeric value makes parseInt throw.
        if (user.getUsersID() == 0) {
            user.setUsersID(Integer.parseInt(usersID));
            try {
                // A failed load is only logged, and deletion goes on with just the ID set.
                user.load();
            } catch (Exception e) {
                logger.error("Error loading user");
            }
        }
        // Response "1" sets active 3, "2" sets 4 and "3" sets 0; any other value leaves the status
        // unchanged.
        if (value.equals("1")) {
            user.setActive(3);
        } else if (value.equals("2")) {
            user.setActive(4);
        } else if (value.equals("3")) {
            user.setActive(0);
        }
        try {
            // An exception from remove skips clearing the cookies and invalidating the session,
            // and it is only logged.
            user.remove(request);
            CookieUtils.removeAllCookies(request, response);
            session.invalidate();
        } catch (Exception e) {
            logger.error("DeleteUserAction:Error updating user:" +
                    e.getMessage());
        }
        // The true flag makes this a client redirect, returned whether or not the removal
        // succeeded.
        ActionForward actionForward = new ActionForward("/LogOut.do", true);
        return actionForward;
    }

}
