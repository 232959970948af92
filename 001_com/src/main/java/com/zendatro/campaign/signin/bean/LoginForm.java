package com.zendatro.campaign.signin.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * <p>
 * Form bean for a Struts application. Users may access 2 fields on this form:
 * <ul>
 * <li>email - email of the user</li>
 * <li>password - password of the user</li>
 * </ul>
 */
public final class LoginForm extends ActionForm
{
    private  String email;
    private  String password;
    
    
    public String getEmail()
    {
        return email;
    }
    

    public void setEmail(String sEmail)
    {
        email = sEmail;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String sPassword)
    {
        password = sPassword;
    }

    /**
     * Both fields are cleared before the form is populated, so an omitted field stays null and
     * fails validation.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) 
    {
        password = null;
        email = null;
    }
   
    /**
     * Checks that an email of at least 6 characters and a non-empty password were entered.
     *
     * @param request
     */
    public ActionErrors validate(HttpServletRequest request) 
    {
        // This takes only the request, so it matches neither ActionForm.validate signature and
        // runs only when called directly.
        ActionErrors actionErrors = new ActionErrors();
        if((email == null) || (email.length() < 6)) 
        {
            actionErrors.add("signin.username", new ActionMessage("error.username.required"));
        }
        if((password == null) || (password.length() < 1)) 
        {
            actionErrors.add("signin.password", new ActionMessage("error.password.required"));
        }
        return actionErrors;
    }
    
    public String toString()
    {
        StringBuffer strBuf = new StringBuffer("LoginForm:\n");
        strBuf.append(new StringBuilder("email:").append(getEmail()).append("\n").toString());
        strBuf.append(new StringBuilder("password:").append(getPassword()).append("\n").toString());
        return strBuf.toString();
    }

}
