/*
 * Checks a password answer when the question is marked for validation: a required question with no
 * answer gets a required message, and any answer shorter than 6 or longer than 20 characters gets
 * passwordLength, each under the question id.
 */
package com.zendatro.formbuilder;

import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Password question; a password must be 6 to 20 characters long.
 */
public class MutablePasswordScreenerQuestion extends MutableBaseScreenerQuestion
{

   private Logger logger = Logger
      .getLogger(MutablePasswordScreenerQuestion.class);

   /**
    * @see com.zendatro.formbuilder.base.MutableBaseScreenerQuestion#validate(org.apache.struts.action.ActionMapping,
    *      javax.servlet.http.HttpServletRequest,
    *      org.apache.struts.action.ActionErrors)
    */
   @Override
   public ActionErrors validate(ActionMapping actionMapping,
      HttpServletRequest request, ActionErrors messages)
   {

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

         // Bounds are inclusive, so 6 and 20 characters pass while 5 or 21 fail; the check also
         // applies to optional questions that were answered.
         if ( getResponseValue() != null
            && ((getResponseValue().length() < 6) || (getResponseValue()
            .length() > 20)) )
         {
            messages.add(Integer.toString(getSQID()), new ActionMessage(
               getSQError() + ".passwordLength"));
            logger.debug("Error found - "
               + Integer.toString(getSQID())
               + " - "
               + getSQError() + ".passwordLength");
         }

      }

      // Returns the collection it was given; nothing is added when validation is off.
      return messages;
   }
}
