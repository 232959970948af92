/*
 * Adds a confirmation field to the password question: validate reports a missing confirmation
 * under the key confirm plus the question id and a mismatch under the plain id, then runs the
 * parent's password checks into the same collection.
 */
package com.zendatro.formbuilder;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Password question with a confirmation field that must match the password.
 */
public class MutablePasswordConfirmScreenerQuestion extends
      MutablePasswordScreenerQuestion
{

   private Logger logger = Logger
      .getLogger(MutablePasswordConfirmScreenerQuestion.class);

   private String confirmResponseValue;

   private String confirmQuestionText;

   /**
    * fetches the confirm question text from property lookup. Uses the question
    * display text to create the lookup key
    * 
    * @return
    */
   public String getConfirmQuestionText(String bundleName)
   {
      if ( confirmQuestionText == null )
      {
         // The display text plus .confirm is used as the key as is, so Password gives
         // Password.confirm; a non-null result is cached, so later calls ignore their bundle
         // argument.
         confirmQuestionText = FormBuilderPropertyLookup.getProperty(getSQDisplayText() + ".confirm", bundleName);
      }
      return confirmQuestionText;
   }

   public void setConfirmQuestionText(String confirmQuestionText)
   {
      this.confirmQuestionText = confirmQuestionText;
   }

   public String getConfirmResponseValue()
   {

      // Whitespace-only input is stored back as null, so the required check treats it as missing.
      if ( confirmResponseValue != null
         && confirmResponseValue.trim().equals("") )
      {
         confirmResponseValue = null;
      }

      return confirmResponseValue;
   }

   public void setConfirmResponseValue(String confirmResponseValue)
   {
      this.confirmResponseValue = confirmResponseValue;

   }

   @Override
   public ActionErrors validate(ActionMapping actionMapping,
      HttpServletRequest request, ActionErrors messages)
   {

      if ( isSQValidate() )
      {
         if ( isSQRequired() && getConfirmResponseValue() == null )
         {
            /* key is a combination of confirm and UID */
            messages.add("confirm." + Integer.toString(getSQID()),
               new ActionMessage(getSQError() + ".confirmedpassword.required"));
            logger.debug("Error found - required - "
               + "confirm."
               + Integer.toString(getSQID())
               + " - "
               + getSQError() + ".confirmedpassword.required");
         }

         // The match is exact and case-sensitive, and is skipped when no password was entered.
         if ( getResponseValue() != null
            && !getResponseValue().equals(getConfirmResponseValue()) )
         {
            messages.add(Integer.toString(getSQID()), new ActionMessage(
               getSQError() + ".passwordMatch"));
            logger.debug("Error found - "
               + Integer.toString(getSQID())
               + " - "
               + getSQError() + ".passwordMatch");
         }
      }
      // The parent's required and length messages go into the same collection, so its return value
      // needs no separate handling.
      super.validate(actionMapping, request, messages);

      return messages;
   }
}
