/*
 * Struts form bean for a registration screener built on UserForm, holding the user, a page ID, and
 * Vectors of questions and responses matched by position. validate first checks the user fields
 * when validateUser is set, then walks the questions. For each one it runs a series check over
 * consecutive questions sharing a group name, a required check, and a per-question check by a
 * BeloObject loaded from the question's class name.
 */
package com.zendatro.campaign.registration.bean;

import com.zendatro.campaign.object.BeloObject;
import com.zendatro.campaign.user.bean.UserForm;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class RegistrationForm extends ActionForm  {
      Logger logger = Logger.getLogger(RegistrationForm.class);
     private UserForm user;   // User Information bean
     private Vector questions;       // Question List from Screener
     private Vector userResponse;    // User Responses typed or selected on Screener
     private boolean validateUser;   // Boolean flag for validating User Info
     private int pageID;             // Page ID Screener is using

      public RegistrationForm()
      {
          user = new UserForm();
          questions = new Vector(3,1);
          userResponse = new Vector(3,1);
          validateUser = true;
      }

     public UserForm getUser() {
          return user;
      }

     public void setUser(UserForm newUser) {
          user = newUser;
      }

     public Vector getQuestions() {
          return questions;
      }

     public ScreenerQuestionForm getQuestions(int index) {
          if(questions.size() <= index) return null;
          return (ScreenerQuestionForm) questions.elementAt(index);
      }

     /**
      * Inserts at the given position and shifts later questions; an index beyond the size throws
      * ArrayIndexOutOfBoundsException. Unlike RegForm, index 0 inserts at the front.
      */
     public void setQuestions(int index, ScreenerQuestionForm newQuestion) {
          questions.add(index,newQuestion);
      }

     public void setQuestions(ScreenerQuestionForm newQuestion) {
          questions.add(newQuestion);
      }

     public Vector getUserResponse() {
          return userResponse;
      }

     public ScreenerResponseForm getUserResponse(int index) {
          if(userResponse.size() <= index) return null;
          return (ScreenerResponseForm) userResponse.elementAt(index);
      }

     public void setUserResponse(int index, ScreenerResponseForm newResponse) {
          userResponse.add(index,newResponse);
      }

     public void setUserResponse(ScreenerResponseForm newResponse) {
          userResponse.add(newResponse);
      }

     public boolean getValidateUser()
      {
        return validateUser;
      }

     public void setValidateUser(boolean validateUser)
      {
        this.validateUser = validateUser;
      }

     public int getPageID()
      {
        return pageID;
      }

     public void setPageID(int newPage)
      {
        pageID = newPage;
      }

     public void reset(ActionMapping mapping, HttpServletRequest request)
      {
        // Only the user is replaced; questions, responses, page ID and the validateUser flag
        // survive.
        user=new UserForm();
      }

     public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
      {
        ActionErrors errors = new ActionErrors();
        if (user != null && validateUser)
        {
            user.validate(mapping, request, errors, "all");
            // Adds a zip error when the first address exists but has no zip; a user with no first
            // address gets no zip check here.
            if(user.getAddress(0) != null && user.getAddress(0).getZip() == null) {
                errors.add("ziperror", new ActionMessage("errors.zip"));
            }
        }
        Thread t = Thread.currentThread();
        ClassLoader cl = t.getContextClassLoader();
        boolean series = false;
        boolean requiredCheck = false;

        // userResponse must hold at least as many elements as questions. elementAt here is outside
        // any try, so a shorter Vector throws ArrayIndexOutOfBoundsException out of validate.
        for(int i=0; i<questions.size(); i++)
         {
            // Series checks run for every question, required or not. A response counts as answered
            // when its value is non-null and not "false".
            if(i+1 < questions.size())
              {
                if(((ScreenerQuestionForm)questions.elementAt(i)).getSQGroupName().equals(((ScreenerQuestionForm)questions.elementAt(i+1)).getSQGroupName()))
                 {
                   series = true;
                   logger.info("Question:" + i + ":size:" + questions.size() + ":SQID:" + ((ScreenerResponseForm)userResponse.elementAt(i)).getSQID());
                   if(((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue() != null && !(((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue().equals("false")))
                       requiredCheck = true;
                 } else {
                          // At the last member of a series, an error is added when no earlier
                          // member was answered; the last member's own answer is not consulted.
                          // Example: questions 0 and 1 are in group A and 2 is in group B, with
                          // values null and "true". At 0 nothing is answered; at 1 the group ends
                          // and "error." plus question 1's display text is added.
                          if(series && !requiredCheck)
                           {
                             errors.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("error." + ((ScreenerQuestionForm)questions.elementAt(i)).getSQDisplayText()));
                           }
                           series = false;
                           requiredCheck = false;
                  }
              }

             // A required question with a null response adds an error, whether or not a series
             // error was added for the same question.
             if(((ScreenerQuestionForm)questions.elementAt(i)).getSQRequired() && ((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue() == null)
              {
               errors.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("error." + ((ScreenerQuestionForm)questions.elementAt(i)).getSQDisplayText()));
              }

            if(((ScreenerQuestionForm)questions.elementAt(i)).getSQValidate())
             {
               try
                {
                  // The class is loaded through the thread's context class loader and must be a
                  // BeloObject, which receives the response and adds its own errors. Any
                  // exception, including a failed load or cast, is logged at info level and that
                  // check is skipped.
                  BeloObject curObject = (BeloObject) cl.loadClass(((ScreenerQuestionForm)questions.elementAt(i)).getSQClassType()).newInstance();
                  curObject.setUserResponse(((ScreenerResponseForm)userResponse.elementAt(i)));
                  curObject.validateUserResponse(errors);
                } catch (Exception e) { logger.info("Error trying to create BeloObject class: " + e); }
             }
         }

        cl = null;

        t = null;
        return errors;
      }//end validate
}
