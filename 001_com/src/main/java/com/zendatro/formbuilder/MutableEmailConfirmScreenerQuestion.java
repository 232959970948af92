package com.zendatro.formbuilder;

import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * The class used to display email questions with a confirmation field in
 * forms.
 */
public class MutableEmailConfirmScreenerQuestion extends
      MutableEmailScreenerQuestion
{

   private Logger logger = Logger
      .getLogger(MutableEmailConfirmScreenerQuestion.class);

   private String confirmResponseValue;

   private String confirmQuestionText;
   
   private String bundleName;

   /**
    * fetches the confirm question text from property lookup using the bundle
    * given at load time
    * 
    * @return
    */
   public String getConfirmQuestionText()
   {
      // Uses the bundle stored by load(). Whichever text is fetched first is then cached for later
      // calls.
      return getConfirmQuestionText(bundleName);
   }

   /**
    * @param confirmQuestionText
    */
   public void setConfirmQuestionText(String confirmQuestionText)
   {
      this.confirmQuestionText = confirmQuestionText;
   }

   /**
    * fetches the confirm question text from property lookup. Uses the question
    * display text to create the lookup key
    * 
    * @return
    */
   public String getConfirmQuestionText(String bundleName)
   {
      // A value from the setter or an earlier lookup is reused, and the bundle argument is then
      // ignored. Example: display text "Email Address" gives the key "Email.Address.confirm".
      if ( confirmQuestionText == null )
      {
         /*
          * spaces in the display text become periods in the lookup key
          */
         confirmQuestionText = FormBuilderPropertyLookup
            .getProperty(getSQDisplayText().replace(' ', '.')
               + ".confirm", bundleName);
      }
      return confirmQuestionText;
   }

   /**
    * @return Returns the confirmResponseValue. Returns NULL if there is no
    *         response value
    */
   public String getConfirmResponseValue()
   {

      // A blank or whitespace-only confirmation is cleared to null, so the required and match
      // checks treat it as missing.
      if ( confirmResponseValue != null
         && confirmResponseValue.trim().equals("") )
      {
         confirmResponseValue = null;
      }

      return confirmResponseValue;
   }

   /**
    * @param confirmResponseValue
    *           The confirmResponseValue to set.
    */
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
               new ActionMessage(getSQError() + ".confirmemail.required"));
            logger.debug("Error found - " + "confirm."
               + Integer.toString(getSQID()) + "-" + getSQError()
               + ".confirmemail.required");
         }

         // The comparison is exact and case-sensitive. A missing confirmation with a present email
         // also counts as a mismatch.
         if ( getResponseValue() != null
            && !getResponseValue().equals(getConfirmResponseValue()) )
         {
            messages.add(Integer.toString(getSQID()), new ActionMessage(
               getSQError() + ".confirmemail.nomatch"));
            logger.debug("Error found - "
               + Integer.toString(getSQID())
               + " - "
               + getSQError() + ".confirmemail.nomatch");
         }
      }
      // The base email checks run after the confirm checks and add to the same messages.
      super.validate(actionMapping, request, messages);
      return messages;
   }

   @Override
   public void load(String bundleName) throws FormBuilderDAOException
   {
      // The bundle is stored before the base load so getConfirmQuestionText() can use it.
      this.bundleName = bundleName;
      super.load(bundleName);
   }

}
