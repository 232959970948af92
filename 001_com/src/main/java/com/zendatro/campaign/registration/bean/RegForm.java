/*
 * Struts form bean for a campaign registration screener that holds the recipient's user data, the
 * screener questions, the recipient's responses, and the campaign and page IDs. Questions and
 * responses are two Vectors matched by position, so response i answers question i, and validate
 * looks up each response at its question's index. Validation combines per-question checks with
 * required-answer checks. A per-question check uses either a question class loaded by name or the
 * user bean for user, address, phone or email fields. Required checks cover single questions and
 * series of consecutive questions sharing a group name. The validated flag records whether the
 * last validate call found no errors.
 */
package com.zendatro.campaign.registration.bean;

import com.zendatro.campaign.user.MutableUserForm;
import com.zendatro.formbuilder.MutableBirthYearScreenerQuestion;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class RegForm extends ActionForm  {
     Logger logger = Logger.getLogger(RegForm.class);
     private MutableUserForm user;   // User Information bean
     private Vector questions;       // Question List from Screener
     private Vector userResponse;    // User Responses typed or selected on Screener
     private boolean validateUser;   // Boolean flag for validating User Info
     private int pageID;             // Page ID Screener is using
     private int campID;             // Campaign ID Screener is using
     private boolean validated;
     private String adminName;
     
     public RegForm()
      {
         user = new MutableUserForm();
         // Initial capacity 3, growing by one element at a time.
         questions = new Vector(3,1);
         userResponse = new Vector(3,1);
         validateUser = true;
         adminName = "";
         // setUsersID writes through user.getUser(), so it must run after the user bean is created
         // above.
         setUsersID(0);
         validated = false;
      }

     public String getUserName()
      {
         return this.user.getUserName();
      }

     public void setUserName(String userName)
      {
         // Writes into the inner object returned by getUser, while getUserName reads through the
         // form itself.
         this.user.getUser().setUserName(userName);
      }

    public String getAdminName()
      {
        return adminName;
      }

    public void setAdminName(String adminName)
      {
        this.adminName = adminName;
      }


     public int getUsersID()
      {
         return user.getUsersID();
      }

     public void setUsersID(int usersID)
      {
         this.user.getUser().setUsersID(usersID);
      }

     public int getCampID()
      {
        return this.campID;
      }

     public void setCampID(int campID)
      {
        this.campID = campID;
      }

     public int getPageID()
      {
        return this.pageID;
      }

     public void setPageID(int pageID)
      {
        this.pageID = pageID;
      }

     //Get User Information from Form
     public com.zendatro.campaign.user.MutableUserForm getUser() {
          return user;
      }

     //Set User information on Form for campaign recipient
     public void setUser(com.zendatro.campaign.user.MutableUserForm user) {
          this.user = user;
      }

     //Get the Vector of All Questions
     public Vector getAllQuestions() {
          return questions;
      }

     //Set the Vector of All Questions
     public void setAllQuestions(Vector questions) {
          this.questions = questions;
      }

     //Get one Question from the List of All Questions
     public com.zendatro.campaign.registration.bean.ScreenerQuestionForm getQuestions(int index) {
          // Returns null for an index at or past the end; a negative index throws
          // ArrayIndexOutOfBoundsException from elementAt.
          if(questions.size() <= index) return null;
          return (com.zendatro.campaign.registration.bean.ScreenerQuestionForm) questions.elementAt(index);
      }

     //Add a Question to the Vector of All Questions
     public void setQuestions(int index, com.zendatro.campaign.registration.bean.ScreenerQuestionForm question) {
          // Index 0, or any index past the size, appends; an index from 1 to size inserts there
          // and shifts later questions up. With three questions, index 1 inserts at position 1,
          // while 0 or 7 adds at the end. A negative index reaches add and throws
          // ArrayIndexOutOfBoundsException.
          if((index <= questions.size()) && (index != 0))
          {
               questions.add(index,question);
          } else {
                   questions.add(question);
          }
     }

     //Add a Question to the Vector of All Questions
     public void setQuestions(com.zendatro.campaign.registration.bean.ScreenerQuestionForm newQuestion) {
          questions.add(newQuestion);
     }


     //Get the Vector All User Responses
     public Vector getAllUserResponse() {
          return userResponse;
      }

     //Get a User Response from the Vector All User Responses
     public com.zendatro.campaign.registration.bean.ScreenerResponseForm getUserResponse(int index) {
          if(userResponse.size() <= index) return null;
          return (com.zendatro.campaign.registration.bean.ScreenerResponseForm) userResponse.elementAt(index);
      }

     //Add a User Response
     public void setUserResponse(int index, com.zendatro.campaign.registration.bean.ScreenerResponseForm response) {
          // Same placement rule as setQuestions, so an insert shifts every later response and
          // changes which question each of them lines up with.
          if((index <= userResponse.size()) && (index != 0)) {
               userResponse.add(index,response);
          } else {
                   userResponse.add(response);
          }
     }

     //Add a User Response
     public void setUserResponse(com.zendatro.campaign.registration.bean.ScreenerResponseForm newResponse) {
          userResponse.add(newResponse);
     }


     //Get Validation Flag
     public boolean getValidateUser()
      {
        return validateUser;
      }

     //Set Validation Flag
     public void setValidateUser(boolean validateUser)
      {
        this.validateUser = validateUser;
      }

     //Result of the last validate() call
     public boolean getValidated()
      {
        // Before any validate call this is false, from the constructor.
        return this.validated;
      }

     public String toString()
      {
        // Renders the IDs, the user and the validated flag, then each question and each response
        // through its own toString in list order.
        int questionSize=this.getAllQuestions().size();
        int responseSize=this.getAllUserResponse().size();

        StringBuffer strBuf = new StringBuffer("RegForm\n{\n");
        strBuf.append("\tcampID\t\t" + this.getCampID() + "\n");
        strBuf.append("\tpageID\t\t" + this.getPageID() + "\n");
        strBuf.append("\t" + this.getUser().toString() + "\n");

        strBuf.append("\t" + this.getValidated() + "\n");
        for(int i=0; i<questionSize; i++) strBuf.append(this.getQuestions(i).toString());
        for(int k=0; k<responseSize; k++) strBuf.append(this.getUserResponse(k).toString());

        strBuf.append("}\nRegForm\n");

        return strBuf.toString();
      }

     public String getToString()
      {
        return this.toString();
      }

     public String toXMLString()
      {
          // The XML holds the two IDs, the user's XML, then each question and each response in
          // list order.
          int questionSize=this.getAllQuestions().size();
          int responseSize=this.getAllUserResponse().size();

          StringBuffer strBuf = new StringBuffer("<RegForm campID=\"" + this.getCampID() + "\" pageID=\"" +  this.getPageID() + "\" />\n");
          strBuf.append(this.getUser().toXMLString());

          for(int i=0; i<questionSize; i++) strBuf.append(this.getQuestions(i).toXMLString());
          for(int k=0; k<responseSize; k++) strBuf.append(this.getUserResponse(k).toXMLString());
          strBuf.append("</RegForm>\n");

          return strBuf.toString();
      }

     public String getToXMLString()
      {
        StringBuffer strBuffer = new StringBuffer("<xml id=RegForm>\n" + this.toXMLString() +"</xml>");

        return strBuffer.toString();
      }

     public void reset(ActionMapping mapping, HttpServletRequest request)
      {
        // Only the superclass reset runs, so questions, responses, user and IDs survive between
        // requests.
        super.reset(mapping, request);
      }

     public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
      {
        // Every check below adds to this one collection, and validated is decided from its size at
        // the end.
        ActionErrors errors = new ActionErrors();
        Thread t = Thread.currentThread();
        ClassLoader cl = t.getContextClassLoader();
        boolean series = false;
        boolean requiredCheck = false;
        boolean seriesError = false;

        boolean userInd = false;
        
        for(int i=0; i<getAllQuestions().size(); i++) {

            // Only questions flagged for validation get a type or user-field check; the required
            // check further down runs independently of this flag.
            if(getQuestions(i).getSQValidate())
            {
                // Any exception inside, such as an unknown class name, is logged; that question's
                // check is skipped and the loop goes on.
                try {

                       //If sqError contains user, address, phone or email, the user bean validates those fields.
                       ScreenerQuestionForm screenerQuestionForm =  getQuestions(i);
                       // Reset for each question: it becomes true when the question's error key
                       // contains user, address, phone or email, so a key "user.email" matches on
                       // both "user" and "email".
                       userInd = false;
                       if (screenerQuestionForm.getSQError() != null)
                       {
                           String sqError = getQuestions(i).getSQError();
                           if ((sqError.indexOf("user") >= 0) ||
                               ((sqError.indexOf("address") >= 0) ||
                               ((sqError.indexOf("phone") >= 0) ||
                               ((sqError.indexOf("email") >= 0))))
                             )
                           userInd = true;
                       }

                       // The question's own class handles the check when the question is not about
                       // user fields, or when the user bean already reports user, address, phone
                       // and email as validated. Otherwise the user bean validates the fields
                       // named by the error key.
                       if (((user.getUserValidated() && user.getAddressValidated() && user.getPhoneValidated() && user.getEmailValidated())) || !userInd)
                       {
                             String className = screenerQuestionForm.getSQClassType();
                             logger.debug(className);
                             // The class is loaded and instantiated by name, but only a
                             // MutableBirthYearScreenerQuestion is asked to validate; instances of
                             // other classes add no errors.
                             Class cls = Class.forName(className);
                             Object obj = cls.newInstance();
                             if (obj instanceof MutableBirthYearScreenerQuestion)
                             {
                                 MutableBirthYearScreenerQuestion mutableBirthYearScreenerQuestion = (MutableBirthYearScreenerQuestion)obj;
                                 mutableBirthYearScreenerQuestion.validate(mapping, request, errors);
                             }    
                             if (errors.size() > 0)
                                  validated = false; 
                       } else {
                           // Passes the question's error key so the user bean can tell which
                           // fields to check.
                           user.validate(mapping, request, errors, screenerQuestionForm.getSQError());
                           if (errors.size() > 0)
                                validated = false; 
                       }
                    } catch (Exception e) { logger.error(e.getMessage(),e); }

            }//end if isValidated

            //Check if question is required
            //If it is a Series figure out if one has been answered.
            if(getQuestions(i).getSQRequired())
             {
                  // Series detection runs only for required questions that have a next question. A
                  // question counts as answered here only when its response value is exactly "on",
                  // the value a checked HTML checkbox submits by default.
                  if(i+1 < getAllQuestions().size())
                   {
                       // A shared group name with the next question means this question is inside
                       // a series and is not its last member.
                       if(getQuestions(i).getSQGroupName().equals(getQuestions(i+1).getSQGroupName()))
                        {
                            series = true;
                            if(((ScreenerResponseForm)userResponse.elementAt(i)) != null
                                       && ((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue() != null
                                       && ((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue().equals("on"))
                                        requiredCheck = true;
                        } else {
                                  // Reached at the last member of a series or at a lone question,
                                  // and its own answer still counts toward the series.
                                  if(((ScreenerResponseForm)userResponse.elementAt(i)) != null
                                     && ((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue() != null
                                     && ((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue().equals("on"))
                                      requiredCheck = true;

                                  // Worked case: required questions 0 and 1 are in group A,
                                  // question 2 is in group B, and none is answered "on". At 0 the
                                  // series starts; at 1 the next group differs with no "on" found.
                                  // One error is then added, keyed by question 1's error key, with
                                  // message "error." plus its class type.
                                  if(series && !requiredCheck)
                                   {
                                        errors.add(((ScreenerQuestionForm)questions.elementAt(i)).getSQError(), new ActionMessage("error." + ((ScreenerQuestionForm)questions.elementAt(i)).getSQClassType()));
                                        seriesError = true;
                                   }
                                   // Reset so the next group starts with no open series and no
                                   // answer found.
                                   series = false;
                                   requiredCheck = false;
                          }
                   }

                  // Single-question check, skipped for members of an open series and for the
                  // question that just produced a series error. seriesError is cleared at the end
                  // of each pass, so it suppresses only that one question.
                  if(!series && !seriesError && (((ScreenerQuestionForm)questions.elementAt(i)).getSQRequired()))
                   {
                       // With attributes, the first one serves as a placeholder: an error is
                       // raised when the response equals its default value and its display text
                       // contains "----". Without attributes, a null or empty response is an
                       // error.
                       if(((ScreenerQuestionForm)questions.elementAt(i)).getSQAttributes() != null && ((ScreenerQuestionForm)questions.elementAt(i)).getSQAttributes().size() > 0)
                        {
                            AttributeForm tmpForm = ((ScreenerQuestionForm)questions.elementAt(i)).getIndivSQAttributes(0);
                            if(tmpForm != null && tmpForm.getAttrDefaultValue().equals(((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue()) && tmpForm.getAttrDisplayText().indexOf("----") != -1)
                             {
                               // Keyed and named by the question's display text, so display text
                               // "age" gives message key "error.age".
                               errors.add(((ScreenerQuestionForm)questions.elementAt(i)).getSQDisplayText(), new ActionMessage("error." + ((ScreenerQuestionForm)questions.elementAt(i)).getSQDisplayText()));
                             }
                        } else
                             if(((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue() == null || ((ScreenerResponseForm)userResponse.elementAt(i)).getSRValue().equals(""))
                                 errors.add(((ScreenerQuestionForm)questions.elementAt(i)).getSQDisplayText(), new ActionMessage("error." + ((ScreenerQuestionForm)questions.elementAt(i)).getSQDisplayText()));
                   }
             }

             seriesError = false;
        }//end for validate questions

        cl = null;
        t = null;

        // Any error from any check adds the general error.register message and leaves validated
        // false. Only an empty collection sets it true, and this overrides the assignments made
        // inside the loop.
        if (errors.size() > 0) {
            validated = false;
            errors.add("error.register", new ActionMessage("error.register"));
        }
        else validated = true;

        return errors;
      }//end validate
}
