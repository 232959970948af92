/*
 * Screener question for a display name. validate first lets a signed-in user keep their current
 * name. Otherwise, when validation is on, it checks that a name is present, enforces a
 * 50-character limit, runs the bad-word check, and asks the single sign-on DAO whether the name is
 * taken. Several checks can add errors in one call, all under the question's ID as key.
 */
package com.zendatro.formbuilder;

import com.lorbeno.registration.BadWordChecker;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.singlesignon.DAO.SingleSignOnDAOOracle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class MutableDisplayNameScreenerQuestion extends MutableBaseScreenerQuestion {

  private Logger logger = Logger.getLogger(MutableDisplayNameScreenerQuestion.class);
 
  //=========================================
  // Validate
  //=========================================
  
  @Override
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, ActionErrors errors) {
    String displayName = getResponseValue();
    
    HttpSession session = request.getSession();
    // Without an authUser in the session, the unchanged-name shortcut is skipped and every check
    // runs.
    MutableUser authUser = (MutableUser)session.getAttribute("authUser");
    String existingDisplayName = null;
    
    //If the signed-in user's display name is unchanged, there is nothing to check.
    if (authUser != null) {
      existingDisplayName = authUser.getDisplayName();
      // The comparison ignores case, so changing only letter case, for example "Sam" to "sam",
      // returns with no checks at all.
      if (existingDisplayName != null && existingDisplayName.equalsIgnoreCase(displayName)) {
        return errors;
      }
    }
    
    if (isSQValidate()) {
      // A missing name adds the ".required" error only on a required question; an optional one
      // just ends validation at the next check.
      if (isSQRequired() &&  StringUtils.isEmpty(displayName) ) {
            errors.add(Integer.toString(getSQID()),new ActionMessage(getSQError()+".required"));
            logger.warn("Error found - required - " +Integer.toString(getSQID())+ " - " + getSQError()+".required");
      }
      // The length, bad-word and uniqueness checks below all need a non-empty name.
      if (StringUtils.isEmpty(displayName) ) {
       return errors;
      }
    
      // An over-long name adds an error but does not stop the later checks, so one name can
      // collect several errors.
      if (displayName.length() > 50) {
          errors.add(Integer.toString(getSQID()),new ActionMessage(getSQError()+".displayNameLength"));
          logger.warn("Error found - " + getResponseValue().length() + " , "+Integer.toString(getSQID())+ " - " + getSQError()+".displayNameLength");
      }
        
        
      //look for profanity
      
      if (BadWordChecker.isBadWord(displayName)) {
        errors.add(Integer.toString(getSQID()),new ActionMessage(getSQError()+".abusiveDisplayName", displayName));
        logger.warn("Error found - " + getResponseValue().length() + " , "+Integer.toString(getSQID())+ " - " + getSQError()+".abusiveDisplayName");
      }
      
      SingleSignOnDAOOracle dao;

      dao = new SingleSignOnDAOOracle();

      try {
        boolean exists = dao.doesDisplayNameExist(displayName);
        if (exists) {
          errors.add(Integer.toString(getSQID()),new ActionMessage(getSQError()+".duplicateDisplayName"));
          logger.warn("Error found - " + getResponseValue().length() + " , "+Integer.toString(getSQID())+ " - " + getSQError()+".duplicateDisplayName");
        }
      } 
      catch (Exception e) {
        errors.add(Integer.toString(getSQID()),new ActionMessage(getSQError()+".duplicateDisplayName"));
        logger.error("Error found - " + getResponseValue().length() + " , "+Integer.toString(getSQID())+ " - " + getSQError()+".duplicateDisplayName");
        logger.error(e.getMessage());
      }
    }
    return errors;
  }
}
