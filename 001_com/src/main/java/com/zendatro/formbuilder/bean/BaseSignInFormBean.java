package com.zendatro.formbuilder.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Form bean of the sign in step of the base form. Users may access 2 fields on this form:
 * <ul>
 * <li>userName - email of the user</li>
 * <li>userPassword - password of the user</li>
 * </ul>
 */
public class BaseSignInFormBean extends ActionForm
{
    private String userName;
    private String userPassword;

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserPassword()
    {
        return userPassword;
    }

    public void setUserPassword(String userPassword)
    {
        this.userPassword = userPassword;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        userName = null;
        userPassword = null;
    }
}
