/*
 * Struts form bean for a password change, holding the email, the current password, a new password
 * and its confirmation. validate checks only the new password and its confirmation, records the
 * outcome in the validated flag, and returns the errors for Struts to display. reset clears all
 * four fields, so a reused instance starts empty.
 */
package com.zendatro.campaign.signin.bean;

import com.zendatro.constants.Constants;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class ChangePasswordForm extends ActionForm
{
    private Logger logger = 
        Logger.getLogger(ChangePasswordForm.class);
    
    private String email;
    private String password;
    private String newPassword;
    private String confirmedPassword;
    
    /**
     * Set false in the constructor and updated by every validate call. Subclasses can also set it
     * through the protected setter.
     */
    private boolean validated;
    public ChangePasswordForm()
    {
         super();
        validated = false;
    }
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


    public String getNewPassword()
    {
        return newPassword;
    }

    public void setNewPassword(String sPassword)
    {
        newPassword = sPassword;
    }

    public String getConfirmedPassword() {
        return confirmedPassword;
    }

    public void setConfirmedPassword(String sPassword) {
        confirmedPassword = sPassword;
    }
    
    public boolean getValidated()
    {
        return validated;
    }

    protected void setValidated(boolean validated)
    {
        this.validated = validated;
    }
    
    /**
     * Shows only the new and confirmed passwords; email and the current password are left out.
     */
    public String toString()
    {
        return 
        new StringBuilder("ChangePasswordForm\t\t\t{\n")
            .append("String newPassword\t\t{")
            .append(getNewPassword())
            .append("}\n")
            .append("String confirmedPassword\t\t")
            .append(getConfirmedPassword())
            .append("}\n")
        .toString();
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) 
    {
        password = null;
        email = null;
        confirmedPassword = null;
        newPassword = null;
    }
    
    public ActionErrors validate(
        ActionMapping mapping, HttpServletRequest request) 
    {
        ActionErrors errors = new ActionErrors();
        // A new password shorter than six characters fails. For example, "abc12" has length 5 and
        // adds the kNewPassword error, while "abc123" passes this check.
        if((newPassword == null) || (newPassword.length() < 6)) 
        {
            logger.info("Not long enough or null");
            errors.add(Constants.kNewPassword, new ActionMessage("error.newpassword.required"));
        }
        // This check is skipped when newPassword is null, because the length check has already
        // reported that case. A null confirmation against a non-null new password counts as a
        // mismatch. Both errors can appear together, as with "abc" confirmed as "abd".
        if(newPassword != null && !newPassword.equals(confirmedPassword))
        {
            logger.info("confirmed/new mismatch");
            errors.add(Constants.kPassMatch, new ActionMessage("error.newpassword.confirm") );
        }
        if(errors.size()>0)
        {
            this.setValidated( false );
        }
        else
        {
            this.setValidated( true );
        }
        
        return errors;
    }
}
