/*
 * Backs a phone question split into area code, prefix and suffix and ties it to a stored
 * MutablePhone. load finds the phone by phoneID, else by a numeric id held in the response value,
 * else by user and the phone.uddid type, and copies its parts in when one is found. update writes
 * the parts back, creating a phone when no id is known and keeping the new id as both phoneID and
 * response value. validate checks part lengths only when the validation level, which follows
 * setSQError, is phone.full.
 */
package com.zendatro.formbuilder;

import com.zendatro.campaign.user.MutablePhone;
import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Used to display html phone input fields on a form
 * 
 * AREA CODE | PREFIX | SUFFIX | COUNTRY CODE
 * 
 * Country code is optional.
 * 
 */
public class MutablePhoneScreenerQuestion extends MutableBaseScreenerQuestion
{

   private Logger logger = Logger.getLogger(MutablePhoneScreenerQuestion.class);

   /**
    * A value of 0 or less means no stored phone is known, which makes update create one.
    */
   private int phoneID;

   private String areaCode;

   private String prefix;

   private String suffix;

   private String countryCode;

   private String description;

   private int active;

   /**
    * Decides in validate whether the parts are checked; only phone.full turns the checks on.
    */
   private String validationLevel;

   public int getActive()
   {
      return active;
   }

   public void setActive(int active)
   {
      this.active = active;
   }

   public String getAreaCode()
   {
      return areaCode;
   }

   public void setAreaCode(String areaCode)
   {
      this.areaCode = areaCode;
   }

   /**
    * @return Returns the countryCode.
    */
   public String getCountryCode()
   {
      return countryCode;
   }

   /**
    * @param countryCode
    *           The countryCode to set.
    */
   public void setCountryCode(String countryCode)
   {
      this.countryCode = countryCode;
   }

   /**
    * @return Returns the description.
    */
   public String getDescription()
   {
      return description;
   }

   /**
    * @param description
    */
   public void setDescription(String description)
   {
      this.description = description;
   }

   public int getPhoneID()
   {
      return phoneID;
   }

   public void setPhoneID(int phoneID)
   {
      this.phoneID = phoneID;
   }

   public String getPrefix()
   {
      return prefix;
   }

   public void setPrefix(String prefix)
   {
      this.prefix = prefix;
   }

   public String getSuffix()
   {
      return suffix;
   }

   public void setSuffix(String suffix)
   {
      this.suffix = suffix;
   }

   /**
    * The error key also serves as the validation level.
    * 
    * @see com.zendatro.formbuilder.base.MutableBaseScreenerQuestion#setSQError(java.lang.String)
    */
   @Override
   public void setSQError(String error)
   {
      super.setSQError(error);
      // Each setSQError call overwrites the level with the error key, so a different level must be
      // set after it with setValidationLevel.
      validationLevel = error;
   }

   /**
    * @return Returns the validationLevel.
    */
   public String getValidationLevel()
   {
      return validationLevel;
   }

   /**
    * @param validationLevel
    *           The validationLevel to set.
    */
   public void setValidationLevel(String validationLevel)
   {
      this.validationLevel = validationLevel;
   }

   /**
    * @see com.zendatro.formbuilder.base.MutableBaseScreenerQuestion#load(java.lang.String)
    */
   @Override
   public void load(String bundleName) throws FormBuilderDAOException
   {
      try
      {
         // The fresh phone is pointed at its record by the first available key: phoneID, then a
         // numeric response value other than 0, then user and type.
         MutablePhone phone = new MutablePhone();

         /* If the phoneID is set, use it to load */
         if ( phoneID > 0 )
         {
            phone.setPhoneID(phoneID);
         }
         else if ( getResponseValue() != null && getResponseValue().length() > 0
            && !getResponseValue().equals("0") )
         {
            /*
             * If the response value was set from a prior setting use it to load
             */
            phone.setPhoneID(Integer.parseInt(getResponseValue()));

         }
         /*
          * else look the phone up with the userid and typeid
          */
         else
         {
            // Fallback: the user's phone whose type matches the phone.uddid entry of the bundle.
            phone.setUsersID(getUserID());
            phone.setTypeID(FormBuilderPropertyLookup.getUDDID("phone.uddid",
               bundleName));

         }
         phone.load();
         // Fields change only when a phone was found; country code and description are never
         // copied, and an unmatched lookup leaves every field as it was.
         if ( phone.getPhoneID() > 0 )
         {
            areaCode = phone.getAreaCode();
            prefix = phone.getPrefix();
            suffix = phone.getSuffix();
            phoneID = phone.getPhoneID();
            active = phone.getActive();
         }
      }
      catch (Exception e)
      {
         // Any failure, such as a response value of abc making parseInt throw, is logged and not
         // rethrown.
         logger.error("Phone not loaded", e);
      }
   }

   /**
    * Updates or creates a phone; a newly created phone's id becomes the
    * response value
    *
    */
   public MutablePhone update(String bundleName)
   {
      // Built from the current parts; country code and description are not passed to the phone.
      MutablePhone phone = new MutablePhone();
      phone.setAreaCode(areaCode);
      phone.setPrefix(prefix);
      phone.setSuffix(suffix);
      phone.setUsersID(getUserID());
      phone.setPhoneID(phoneID);
      phone
         .setTypeID(FormBuilderPropertyLookup.getUDDID("phone.uddid",
            bundleName));
      try
      {
         if ( phone.getPhoneID() > 0 )
         {
            phone.update();
         }
         else
         {
            phone.create();
            // The phone is reloaded after create and its id kept both as the response value and as
            // phoneID, so a later load finds it and a later update updates instead of creating.
            phone.load();
            setResponseValue(Integer.toString(phone.getPhoneID()));
            phoneID = phone.getPhoneID();
         }
      }
      catch (Exception e)
      {
         // Failures are logged only; the phone is returned either way.
         logger.error("Phone not updated", e);
      }
      return phone;
   }

   /**
    * @see com.zendatro.formbuilder.base.MutableBaseScreenerQuestion#validate(org.apache.struts.action.ActionMapping,
    *      javax.servlet.http.HttpServletRequest,
    *      org.apache.struts.action.ActionErrors)
    */
   @Override
   public ActionErrors validate(ActionMapping actionMapping,
      HttpServletRequest request, ActionErrors messages)
   {

      // Nothing is checked unless validation is on and the level is phone.full; unlike the other
      // questions, these message keys start with error.
      if ( isSQValidate() && validationLevel.equals("phone.full") )
      {
         // Only lengths are checked, so 12a passes as an area code; each part can add its own
         // message, giving up to three under the same id.
         if ( areaCode == null || areaCode.length() != 3 )
         {

            messages.add(Integer.toString(getSQID()), new ActionMessage(
               "error." + getSQError() + ".areaCode"));

            logger.warn("Error found - " + Integer.toString(getSQID())
               + " - error."
               + getSQError() + ".areaCode");
         }

         if ( prefix == null || prefix.length() != 3 )
         {

            messages.add(Integer.toString(getSQID()), new ActionMessage(
               "error." + getSQError() + ".prefix"));

            logger.warn("Error found - " + Integer.toString(getSQID())
               + " - error."
               + getSQError() + ".prefix");
         }

         if ( suffix == null || suffix.length() != 4 )
         {

            messages.add(Integer.toString(getSQID()), new ActionMessage(
               "error." + getSQError() + ".suffix"));

            logger.warn("Error found - " + Integer.toString(getSQID())
               + " - error."
               + getSQError() + ".suffix");
         }
      }

      return messages;
   }

   /**
    * @return area code, prefix and suffix joined together
    */
   public String getPhoneNumber()
   {

      // For parts 123, 456 and 7890 this returns 1234567890; the country code is not included.
      return areaCode + prefix + suffix;
   }

   /**
    * @return Tells whether this particular phone question has an answer
    */
   @Override
   public boolean hasAnswer()
   {
      // Any one non-empty part counts as an answer; the country code is not considered.
      if ( areaCode != null && !areaCode.equals("") )
      {
         return true;
      }

      if ( prefix != null && !prefix.equals("") )
      {
         return true;
      }

      if ( suffix != null && !suffix.equals("") )
      {
         return true;
      }
      return false;
   }

}
