/*
 * Registers a new user through a single sign-on API call and answers with a small XML document
 * instead of a page. The action reads the request parameters and rejects bad phone numbers, emails
 * already known to the user store or the login store, and malformed emails. It then loads the
 * campaign and form page configured for the request's bundle. It copies the request values into
 * that page's questions by group name, validates and saves the form, creates a login account, and
 * links the user to the campaign. Each outcome, success or failure, is written with
 * SSOHelper.sendResponse.
 */
package com.zendatro.singlesignon.api;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.account.AccountUtils;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.base.MutableCampToUser;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;
import com.zendatro.formbuilder.MutableAddressScreenerQuestion;
import com.zendatro.formbuilder.MutablePhoneScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;
import com.zendatro.formbuilder.bean.BaseScreenerQuestion;
import com.zendatro.formbuilder.bean.BaseScreenerQuestionAttribute;
import com.zendatro.singlesignon.SSOHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Struts action whose execute method writes the whole response itself, so every path returns a
 * null forward.
 */
public class SaveUserDataService extends Action {
    
    private static Logger logger = Logger.getLogger(SaveUserDataService.class);
    /**
     * Fallback modifiedBy value, kept only when the caller sends no modifiedby parameter and no
     * remote host name is available.
     */
    private static String MODIFIED_BY_TEXT = "SSO API - Portal.example";
    
    /**
     * Each early exit sends an error status and returns null, which Struts treats as a completed
     * response. Any unexpected exception reaching the outer catch is logged and reported as an
     * unknown error, so the caller always gets an XML body.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws IOException, ServletException {

        try {
          
          SSOHelper.checkIfJSON(request,response);
          
          // The bundle name selects which property set supplies the campaign ID and page number
          // further down.
          String bundle = DomainUtils.getBundleName(request); 

          if (logger.isDebugEnabled()) {
              logger.debug("SSO:SaveUserDataService: " + request.getHeader("Host") + ", " + request.getRemoteAddr() + ", "
                      + request.getRequestURL());
          }

          // read form parameters
          String email = request.getParameter("email");
          String password = request.getParameter("password");
          String firstName = request.getParameter("first_name");
          String lastName = request.getParameter("last_name");
          String gender = request.getParameter("gender");
          String birthyear = request.getParameter("birth_year");
          String zipcode = request.getParameter("zip_code");
          String msd = request.getParameter("msd");
          String phoneNumber = request.getParameter("phone_number");
          
          // split the phone number into area code, prefix and suffix
          String areaCode = null;
          String prefix = null;
          String suffix = null;

          if ( phoneNumber != null ) {
              // Parentheses, spaces and hyphens all act as separators, so "(555) 123-4567" yields
              // the tokens "555", "123" and "4567". Any tokens after the third are ignored.
              StringTokenizer tokenizer = new StringTokenizer(phoneNumber, "() -");
              areaCode = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
              prefix = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
              suffix = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
              // Each part must have an exact length of 3, 3 and 4 digits' worth of characters,
              // otherwise the request ends with STATUS_INVALID_PHONE. A missing phone_number
              // parameter skips the check entirely and leaves all three parts null.
              if (null ==  areaCode || areaCode.length() != 3 ) {
                SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_INVALID_PHONE));
                return null;
              };
              if (null ==  prefix || prefix.length() != 3 ) {
                SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_INVALID_PHONE));
                return null;
              };
              if (null ==  suffix || suffix.length() != 4 ) {
                SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_INVALID_PHONE));
                return null;
              };
          }
          
          String modifiedby = request.getParameter("modifiedby");
          // The remote host name is used only as the modifiedBy value when no modifiedby parameter
          // is given.
          String hostName = request.getRemoteHost();
          
          // Set to true only once the email is confirmed absent from both stores. It later gates
          // creation of the login account.
          boolean createInLoginDb = false;
          String modifiedByText = MODIFIED_BY_TEXT;
          
          if (logger.isDebugEnabled()) {
              logger.debug("email= " + email);
              logger.debug("password= ****");
              logger.debug("first_name= " + firstName);
              logger.debug("last_name= " + lastName);
              logger.debug("gender= " + gender);
              logger.debug("birth_year= " + birthyear);
              logger.debug("zip_code= " + zipcode);
              logger.debug("msd= " + msd);
          }

          MutableUser authUser = new MutableUser();
          // Passed to MutableBaseForm.buildForm as an empty user ID, since no user record exists
          // yet for a new registration.
          String usersID = "";
          
          //check if passed email is part of the dbase already
          authUser = SSOHelper.getUserByEmail(email);
          
          // The duplicate check against the user store runs before the format check, so a known
          // email reports STATUS_DUPLICATE_USER even if it would fail validation.
          if (authUser != null) {
              //user already exists
              SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_DUPLICATE_USER));
              return null;
          } else {
              
              //check if passed email is an invalid email format
              if (!(validEmail(email))) {
                SSOHelper.sendResponse(response, buildErrorResponse("INVALID_EMAIL_FORMAT"));
                return null;
              }

              //check if email exists in login db 
              if (!AccountUtils.isEmailInUse(SourceSystem.website, email)) {
                  // if we get here, that truly mean we have a new user
                  createInLoginDb = true;

                  // The modifiedby parameter wins over the host name. For example, an empty
                  // modifiedby with host "proxy1" gives "proxy1", and with no host either the
                  // default constant stays.
                  if (StringUtils.isEmpty(modifiedby)) {
                      // parse modifiedby from hostname if there is no 'modifiedby' param
                      if (StringUtils.isNotEmpty(hostName)){
                          modifiedByText = hostName;
                      }
                  } else {
                      modifiedByText = modifiedby;
                  }
                  
                  //Institute cap on modified by of 50 chars
                  if (modifiedByText.length() > 50) {
                      // Truncates to the first 50 characters, so a 60-character host name keeps
                      // only its first 50.
                      modifiedByText = modifiedByText.substring(0, 50);
                  }
              
              } else {
                  // user is already in the login database. We shouldn't be creating duplicates
                  SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_DUPLICATE_USER));
                  return null;
              }
          }

          // create a brand new campaign object

          MutableBeloCampaign campaign = new MutableBeloCampaign();
          MutableBaseForm baseForm=null;
          try {
            // populate campaign object's ID from the bundle property
            String campID = FormBuilderPropertyLookup.getProperty("sso.campaign.ID", bundle);
            // A missing or non-numeric sso.campaign.ID property throws here and is caught below,
            // ending the request with STATUS_UNKNOWN_ERROR before any data is saved.
            campaign.setCampID(Integer.parseInt(campID));
            
            //load up campaign object from database
            campaign.load();
          } catch (Exception e) {
            logger.error("Campaign not found using HTTP referer", e);
            SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_UNKNOWN_ERROR));
            return null;
          }
          

          // What is the page number we're interested in? 
          // if that property page was not found then that means that we're interested in the 1st page
          try {
            // Without an sso.campaign.page property the first page of the campaign form is used.
            String pageNumber = FormBuilderPropertyLookup.getProperty("sso.campaign.page", bundle);
            if ( pageNumber == null ) {
              pageNumber = "1";
            }

             //create new base form object using looked up campaign object and page number
             baseForm = MutableBaseForm.buildForm(campaign, usersID, pageNumber, bundle);
             // The modifiedBy value is set on the form's user before the form is filled and saved.
             baseForm.getUser().setModifiedBy(modifiedByText);

          } catch (Exception e) {
     
            logger.error("Error occurred building base form", e);
            SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_UNKNOWN_ERROR));
            return null;
          }
          

          //loop through paraments of the baseform object and populate with passed request parameters
          for (int i= 0; i < baseForm.getPage().getSortedQuestions().size(); i++) {
              // Walks every question of the page in sorted order. A summary can hold several
              // detail questions, and each one is matched to a request value by its group name.
              MutableBaseScreenerQuestionSummary questionSummary =
                                    (MutableBaseScreenerQuestionSummary)baseForm.getPage().getSortedQuestions().get(i);

              for (int j = 0; j < questionSummary.getDetailQuestions().size(); j++) {
                  BaseScreenerQuestion question = questionSummary.getQuestion(j);
                  
                  // Questions without a group name are left untouched. Group names are compared
                  // case-sensitively except "Phone", which ignores case.
                  if(question.getSQGroupName() != null){
                      
                      if(question.getSQGroupName().equals("BeloEmail")){
                          question.setResponseValue(email);
                  } else if(question.getSQGroupName().equals("BeloPassword")){
                          question.setResponseValue(password);
                  } else if(question.getSQGroupName().equals("BeloFirstName")){
                          question.setResponseValue(firstName);
                  } else if(question.getSQGroupName().equals("BeloLastName")){
                          question.setResponseValue(lastName);
                      } else if("Phone".equalsIgnoreCase(question.getSQGroupName())){
                       // The cast assumes a question in the Phone group is a
                       // MutablePhoneScreenerQuestion; a different type throws ClassCastException,
                       // which the outer catch reports as an unknown error.
                       MutablePhoneScreenerQuestion phone = (MutablePhoneScreenerQuestion)question;
                       phone.setAreaCode(areaCode);
                       phone.setPrefix(prefix);
                       phone.setSuffix(suffix);
                  }  else if(question.getSQGroupName().equals("BeloGender")){
                          // The display texts "male" and "female", in any case, are turned into
                          // "M" and "F" before comparison. The gender parameter must therefore be
                          // M or F, matched ignoring case; a parameter such as "male" would not
                          // match.
                          for (int k = 0; k < question.getAttributeList().size(); k++) {
                              BaseScreenerQuestionAttribute attribute = question.getAttribute(k);
                              String genderString = attribute.getAttrDisplayText();

                              if (genderString.toLowerCase().equals("male")){
                                  genderString = "M";
                              }
                              if (genderString.toLowerCase().equals("female")) {
                                  genderString = "F";
                              }

                              if (genderString.equalsIgnoreCase(gender)) {
                                  // On a match the attribute list is reduced to just the chosen
                                  // attribute, which is marked selected and whose ID becomes the
                                  // response value. If nothing matches, the question keeps all its
                                  // attributes and gets no response value.
                                  question.getAttributeList().removeAllElements();
                                  question.addAttribute(attribute);
                                  attribute.setSelected(Boolean.TRUE);
                                  question.setResponseValue(attribute.getAttrIDString());
                                  break;
                              }
                          }
                  } else if(question.getSQGroupName().equals("BeloBirthYear")){
                          for (int k= 0; k < question.getAttributeList().size(); k++) {
                              BaseScreenerQuestionAttribute attribute = question.getAttribute(k);
                              String yearString = attribute.getAttrDisplayText();
                              // Birth year matching is exact and case-sensitive against each
                              // attribute's display text, with the same reduce-and-select handling
                              // as gender.
                              if (yearString.equals(birthyear)){
                                  question.getAttributeList().removeAllElements();
                                  question.addAttribute(attribute);
                                  attribute.setSelected(Boolean.TRUE);
                                  question.setResponseValue(attribute.getAttrIDString());
                                  break;
                              }
                          }
                  } else if(question.getSQGroupName().equals("BeloSpecialOffers")){
                          question.setResponseValue(msd);
                  } else if(question.getSQGroupName().equals("Address")){

                      // Only the zip code is filled on the address question; the other address
                      // fields come from whatever the built form already holds.
                      MutableAddressScreenerQuestion addressQuestion = (MutableAddressScreenerQuestion)question;
                      addressQuestion.setZip(zipcode);

                  } else if(question.getSQGroupName().equals("Neighbors")){
                          // The Neighbors question is always answered with "1", independent of the
                          // request.
                          question.setResponseValue("1");
                  }
                 }
              }
          }

          // Validation runs only if the form has not already been marked validated. Any validation
          // message fails the whole request, with the messages logged only at debug level.
          if (!baseForm.getValidated()) {
              ActionErrors errors = baseForm.validate(mapping, request);
              if (errors.size() > 0) {
                  if (logger.isDebugEnabled()) {
                      Iterator<ActionMessage> it = errors.get();
                      while (it.hasNext()) {
                          ActionMessage msg = it.next();
                          logger.debug("Validation :" + msg.toString());
                      }
                  }
                  SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_UNKNOWN_ERROR));
                  return null;
              }
          }
          
          
          // save the user data
          ActionMessage error = baseForm.save(modifiedByText);


          // create a login account
          if (createInLoginDb && error == null) {
            // The login account is created only for a confirmed new user and only after the form
            // saved without an error message. A failed save therefore leaves no login account
            // behind.
            AccountUtils.createAccount(SourceSystem.website,
                                       lastName,
                                       password,
                                       email,
                                       gender,
                                       birthyear,
                                       phoneNumber,
                                       zipcode);
          }          
          
                    
          if (error != null) {
              logger.error("Error occured");
              SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_UNKNOWN_ERROR));
              return null;
          }         
          // Runs only after a successful save, and any failures inside it are logged rather than
          // reported, so the caller still receives STATUS_SUCCESS.
          createCampToUser(baseForm, campaign);
          // The cookie ID of the saved user is the only data returned to the caller on success.
          SSOHelper.sendResponse(response, buildResponse(SSOHelper.STATUS_SUCCESS, baseForm.getUser().getBeloCookieID()));
          return null;
        }catch(Exception e) {
            logger.error(e.getMessage(), e);
            SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_UNKNOWN_ERROR));
            return null;
        }
        
    }

    /**
     * Error responses carry the given status with an empty Cookie_ID element.
     */
    private String buildErrorResponse(String status){
        return buildResponse(status, "");
    }


    /**
     * Builds the fixed document shape <SaveUser><Status/><Cookie_ID/></SaveUser>. The status and
     * cookie ID are appended as given, without any escaping.
     */
    private String buildResponse(String status, String cookieID){
        StringBuffer strBuf = new StringBuffer("<?xml version=\"1.0\"?>");
        strBuf.append("<SaveUser>");
        strBuf.append("<Status>"); 
        strBuf.append(status);
        strBuf.append("</Status>");
        strBuf.append("<Cookie_ID>");
        strBuf.append(cookieID);
        strBuf.append("</Cookie_ID>");
        strBuf.append("</SaveUser>");
        return strBuf.toString();
    }
    

    /**
     * Links the saved user to the campaign. If creation throws CampaignDAOFinderException, it
     * falls back to updating the mapping. Any other failure, including one during the update, is
     * only logged.
     */
    private void createCampToUser(MutableBaseForm baseForm, MutableBeloCampaign camp) {
        MutableCampToUser ctu = new MutableCampToUser();
        try {
            ctu.create(baseForm.getUser(), camp);
        } catch (CampaignDAOFinderException cdue) {
          try {
              ctu.update();
          } catch (Exception e) {
              logger.error("Problem updating the camptouser mappings:" + e.getMessage(), e);
          }
        } catch (Exception e) {
            logger.error("Problem Creating the camptouser mappings:" + e.getMessage(), e);
        }
    }

    /**
     * Returns false when InternetAddress parsing or validate rejects the address syntax, logging
     * the offending value.
     */
    private boolean validEmail(String email) {
      try {
        InternetAddress emailAddr = new InternetAddress(email);
        emailAddr.validate();
      } catch (AddressException ax) {
        logger.error("Invalid Email Format - " + ax.getMessage() + " , " + email);
        return false;
      }
      return emailFormatWellDone(email);
    }

    private boolean emailFormatWellDone(String emailAddress) {
      return true;
    }
}
