/*
 * Checks and saves an email-address answer. When the question is marked for validation, validate
 * tests the required flag and the syntax through JavaMail's InternetAddress. It then always tries
 * to load a user whose name is the answer, adding usernametaken for an active account of another
 * user, or else copying that user's id into this question. update writes the answer, that user id
 * and the stored address id onto a MutableEmailAddress.
 */
package com.zendatro.formbuilder;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.user.MutableEmailAddress;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * The class used to display email questions in forms.
 */
public class MutableEmailScreenerQuestion extends MutableBaseScreenerQuestion
{

   public int getEmailAddressID()
   {
      return emailAddressID;
   }

   public void setEmailAddressID(int emailAddressID)
   {
      this.emailAddressID = emailAddressID;
   }

   private Logger logger = Logger.getLogger(MutableEmailScreenerQuestion.class);

   /**
    * Id of a stored address record; update copies it only onto an email that has no id of its own
    * yet.
    */
   private int emailAddressID;

   @Override
   public void load(String bundleName) throws FormBuilderDAOException
   {
      // Keeps the DAO from getDAO in the inherited m_dao field and lets it fill this question from
      // the given bundle.
      m_dao = getDAO();
      m_dao.load(this, bundleName);
   }

   public MutableEmailAddress update(MutableEmailAddress email, String bundleName)
   {
      email.setEmail(getResponseValue());
      // An id already on the passed email is kept; only an id of 0 is replaced.
      if ( email.getEmailAddressID() == 0 )
      {
         email.setEmailAddressID(emailAddressID);
      }
      email.setUsersID(getUserID());
      email.setTypeID(FormBuilderPropertyLookup.getUDDID("email.uddid", bundleName));
      try
      {
         email.update();
      }
      catch (Exception e)
      {
         // Failures are logged and not rethrown, so the caller gets the same email object back
         // whether or not the write succeeded.
         logger.error(e.getMessage(), e);
      }
      return email;
   }

   @Override
   public ActionErrors validate(ActionMapping actionMapping,
      HttpServletRequest request, ActionErrors messages)
   {

      // Set once a required error is recorded; the format check below runs only while it is still
      // false.
      boolean isError = false;

      /*
       * Do Email Validation Test
       */
      if ( isSQValidate() )
      {
         if ( isSQRequired() && getResponseValue() == null )
         {
            messages.add(Integer.toString(getSQID()), new ActionMessage(
               getSQError() + ".required"));

            isError = true;

            logger.debug("Error found - required - "
               + Integer.toString(getSQID()) + " - " + getSQError()
               + ".required");

         }
         if ( !isError && getResponseValue() != null )
         {
            try
            {
               InternetAddress emailAddress;
               // The constructor parses the text and throws AddressException on bad syntax, and
               // validate applies further checks; both land in the catch that adds invalidFormat.
               emailAddress = new InternetAddress(getResponseValue());
               emailAddress.validate();

               /* Valid E-mail Address, check if well done */
               if ( !emailFormatWellDone(getResponseValue()) )
               {
                  throw new AddressException();
               }
            }
            catch (AddressException aex)
            {
               /* Invalid Email Address */
               messages.add(Integer.toString(getSQID()), new ActionMessage(
                  getSQError() + ".invalidFormat"));
               isError = true;
               logger.info("Error found - "
                  + Integer.toString(getSQID())
                  + " - "
                  + getSQError() + ".invalidFormat");
            }
         }
      }

      /*
       * Check whether the address is already in use as another user's name
       */
      try
      {
         // This lookup runs even when validation is off, using the answer as the user name to
         // load.
         MutableUser user = new MutableUser();
         user.setUserName(getResponseValue());
         user.load();
         // Only an active account with a different id counts as taken: active 1 and users id 42
         // against this question's user id 7 adds usernametaken, while an inactive account or the
         // same user hands its id to setUserID.
         if ( user.getActive() > 0 && user.getUsersID() != getUserID() )
         {
            messages.add(Integer.toString(getSQID()), new ActionMessage(
               getSQError() + ".usernametaken"));

            logger.debug("Error found - Username already taken - "
               + Integer.toString(getSQID())
               + " - "
               + getSQError() + ".usernametaken");
         }
         else
         {
            setUserID(user.getUsersID());
         }
      }
      catch (UserNotFoundException e)
      {
      }
      catch (Exception e)
      {
         logger.error(e.getMessage(), e);
      }

      return messages;

   }

   private boolean emailFormatWellDone(String emailAddress)
   {

      /* Additional format check; currently accepts every address */

      return true;

   }
}
