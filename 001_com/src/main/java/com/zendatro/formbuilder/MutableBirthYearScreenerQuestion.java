/*
 * Screener question that checks a chosen birth year against an age limit. The response value holds
 * the ID of the attribute the user picked from a list. validate finds the attribute with that ID,
 * reads its display text as a year, and adds errors when the year is too recent or in the future.
 * Validation is the only behaviour overridden here; loading and storage come from the base
 * question.
 */
package com.zendatro.formbuilder;

import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.bean.BaseScreenerQuestionAttribute;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class MutableBirthYearScreenerQuestion extends MutableBaseScreenerQuestion {

  private Logger logger = Logger.getLogger(MutableBirthYearScreenerQuestion.class);
 
  //=========================================
  // Validate
  //=========================================
  
  @Override
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, ActionErrors errors) {
    // Nothing is checked unless the question is flagged for validation, and errors is then
    // returned unchanged.
    if (isSQValidate()) {
      Calendar today = new GregorianCalendar();
      
      
      //we need to go get the value from the selection box ReponseValue=AttrID for this question.
      //then we compare the year in the AttrText against the current year less 14
      int yearID = Integer.parseInt(getResponseValue());
      BaseScreenerQuestionAttribute attribute;
      String yearString;
      // Linear scan in which the first attribute with a matching ID ends the method, so an ID with
      // no match falls through and adds no error.
      for (int i = 0; i < getAttributeList().size(); i++) {
        attribute = getAttribute(i);
        if (attribute.getAttrID() == yearID) {
          yearString = attribute.getAttrDisplayText();
          int year;
          try {
            year = Integer.parseInt(yearString);
          }
          catch (NumberFormatException e) {
            // Display text that is not a number adds the ".required" error only when the question
            // is required, and validation stops either way.
            if (isSQRequired()) {
              errors.add(Integer.toString(getSQID()),new ActionMessage(getSQError()+".required"));
              logger.debug("Error found - " +Integer.toString(getSQID())+ " - " + getSQError()+".required");
            }
            return errors;
          }
          // With current year C, C-14 passes and C-13 gets error.COPPA.
          if (year > (today.get(Calendar.YEAR) - 14)) {
            errors.add(Integer.toString(getSQID()),new ActionMessage("error.COPPA"));
            logger.debug("Error found - " +Integer.toString(getSQID())+ " - " + getSQError()+"error.COPPA");
          }
          // A future year is also above C-14, so it gets both error.COPPA and error.badBDay.
          if (year > today.get(Calendar.YEAR)) {
            errors.add(Integer.toString(getSQID()),new ActionMessage("error.badBDay"));
            logger.debug("Error found - " +Integer.toString(getSQID())+ " - " + getSQError()+"error.badBDay");
            return errors;
          }
          
          return errors;
        }
      }
    }
    return errors;
  }
}
