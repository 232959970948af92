/*
 * Checks a user-name answer when the question is marked for validation, adding a required message
 * for a missing required answer and nameLength for any answer over 50 characters, each under the
 * question id.
 */
package com.zendatro.formbuilder;

import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * User name question; the answer may be at most 50 characters long.
 */
public class MutableUserScreenerQuestion extends MutableBaseScreenerQuestion
{

   private Logger logger = Logger.getLogger(MutableUserScreenerQuestion.class);

   /**
    * @see com.zendatro.formbuilder.base.MutableBaseScreenerQuestion#validate(org.apache.struts.action.ActionMapping,
    *      javax.servlet.http.HttpServletRequest,
    *      org.apache.struts.action.ActionErrors)
    */
   @Override
   public ActionErrors validate(ActionMapping actionMapping,
      HttpServletRequest request, ActionErrors messages)
   {
      // Logged on every call, even with validation off.
      logger.debug("Checking User Question validation");
      if ( isSQValidate() )
      {

         if ( isSQRequired() && getResponseValue() == null )
         {
            messages.add(Integer.toString(getSQID()), new ActionMessage(
               getSQError() + ".required"));
            logger.debug("Error found - required - "
               + Integer.toString(getSQID())
               + " - "
               + getSQError() + ".required");
         }

         // Exactly 50 characters pass and 51 fail; the check also covers answered optional
         // questions, and the log line includes the actual length.
         if ( getResponseValue() != null && (getResponseValue().length() > 50) )
         {
            messages.add(Integer.toString(getSQID()), new ActionMessage(
               getSQError() + ".nameLength"));
            logger.debug("Error found - "
               + getResponseValue().length()
               + " , "
               + Integer.toString(getSQID())
               + " - "
               + getSQError() + ".nameLength");
         }

      }

      // The collection passed in is returned with any new messages added.
      return messages;
   }
}
