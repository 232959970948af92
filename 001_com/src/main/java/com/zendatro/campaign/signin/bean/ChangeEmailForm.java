/*
 * Struts form bean that carries the current email, a new email and a confirmation of it for an
 * email change. Struts fills the fields through the setters and then calls validate. validate
 * stores its outcome in the validated flag, which callers read through getValidated. It checks
 * that the two new addresses match and reuses User.validate to judge the new address.
 */
package com.zendatro.campaign.signin.bean;

import com.zendatro.campaign.user.bean.User;
import com.zendatro.constants.Constants;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class ChangeEmailForm extends ActionForm {
    private Logger logger =
        Logger.getLogger(ChangeEmailForm.class);

    
    private String email;
    private String newEmail;
    private String confirmEmail;
    
    /**
     * Starts false and changes only inside validate, because its setter is private. True means the
     * last validate call produced no errors.
     */
    private boolean validated;
    
    public ChangeEmailForm() {
        super();
        
    }
    
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    
    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public String getConfirmEmail() {
        return confirmEmail;
    }

    public void setConfirmEmail(String confirmEmail) {
        this.confirmEmail = confirmEmail;
    }

    public boolean getValidated() {
        return validated;
    }

    private void setValidated(boolean validated) {
        this.validated = validated;
    }
    
    public String toString() {
        return 
        new StringBuilder("ChangePasswordForm\t\t\t{\n")
            .append("String email\t\t\t{")
            .append(getEmail())
            .append(" }\n")
            .append("String confirmEmail\t\t{")
            .append(getConfirmEmail())
            .append(" }\n")
            .append("String newEmail\t\t{")
            .append(getNewEmail())
            .append("}\n")
        .toString();
    }

    /**
     * Only email is cleared here. newEmail and confirmEmail keep their previous values until the
     * setters overwrite them.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        email = null;

    }

    
    public ActionErrors validate(
        ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        
        if(!getNewEmail().equals(getConfirmEmail()))
        {
            errors.add(Constants.kConfirmedUsername, new ActionMessage("error.invalidUser") );
        }
        
        // Test if a valid email address was entered;
        User usr = new User(getNewEmail(),"","","");
        usr.setConfirmedUserName(getConfirmEmail());
        // A throwaway User is built from the new address only to run its validation. None of its
        // errors are copied over as they are.
        ActionErrors tmp = usr.validate(mapping, request);
        if(tmp.size() >= 1)
        {
            // Only an error stored under kUserName counts here. Errors that User.validate reports
            // under other keys are ignored, and a hit adds one message of this form's own.
            Iterator itr = tmp.get(Constants.kUserName);
            if(itr.hasNext())
            {
                if (errors == null)
                {
                    logger.warn("Errors is null");
                }
                
                errors.add(Constants.kUserName, new ActionMessage("eMail address appears invalid") );
            }
        }

        // The flag mirrors the returned errors, so getValidated agrees with what Struts displays.
        if(errors.size() > 0)
        {
            this.validated= false;
        }
        else
        {
            this.validated= true;
        }
        return errors;
    }
}
