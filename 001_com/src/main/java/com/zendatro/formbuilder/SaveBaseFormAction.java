/*
 * Processes a submitted campaign form. It copies the session's user ID onto the form's user, and
 * validates the form unless it is already marked validated. If the form has no valid user it
 * creates an account and a user; otherwise it saves the form. It then links the user to the form's
 * campaign and to campaign 3, sets session identity attributes and picks a forward. New users also
 * get a thank-you email assembled from page fragments under the site directory. Each state name is
 * registered with addState before loadMapping is called with it.
 */
package com.zendatro.formbuilder;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.file.FileUtils;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.base.MutableCampToUser;
import com.zendatro.campaign.mail.BeloMail;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;
import com.zendatro.formbuilder.bean.BaseScreenerQuestionAttribute;
import com.zendatro.struts.action.DynaAction;

import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;

public class SaveBaseFormAction extends DynaAction
{ 
	private Logger logger=Logger.getLogger(SaveBaseFormAction.class);
	
	
public ActionForward execute( 
														 ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response)
 throws Exception
{
	HttpSession session = request.getSession();
	ActionErrors errors = new ActionErrors();
	
	try	{
        MessageResources messageResources = MessageResources.getMessageResources(DomainUtils.getBundleName(request));
		Locale locale = getLocale(request);		
		
		// The web application's real root path plus the request host name, so host h gives
		// "<root>/h"; sendEmail reads its template fragments from beneath this directory.
		String siteDirectoryName = this.getServlet().getServletContext().getRealPath("") + "/" + request.getServerName();		

		//the baseForm is the action form
		MutableBaseForm mutableBaseForm = (MutableBaseForm) form;
		
		//now load the Campaign for this form
		MutableBeloCampaign camp = mutableBaseForm.getCampaign();		
		//Usersid is stored into the session.
		String usersID = (String) session.getAttribute("userID");
		// Set only when this request creates the user; it makes the save step skip save() and
		// enables the newsletter forward, the email and the session cleanup.
		boolean newUser = false;
		
		String fwdStr="success";
		String localRedirect = request.getParameter("redir");
		
		// A "redir" value of "0" turns redirect off and any other value turns it on; without the
		// parameter the inherited setting is left alone.
		if (localRedirect != null)
		{
			if (localRedirect.equals("0"))
				setRedirect(false);
			else
				setRedirect(true);
		}
		//if Usersid is Not null and is not empty and
		//the user is not valid or the usersid differs from the form's user,
		//then set the usersid from the Session on the form's user. 		
		if( ( (usersID!=null) && (!usersID.equals(""))) )
		{
			//usersID is available but user hasnt been set in Campaign.
			if(! mutableBaseForm.hasValidUser())
			{
			  // A non-numeric session ID is ignored here and the form's user keeps its ID, but in
			  // the following branch the same parse is unguarded, so a non-numeric ID there throws
			  // into the outer catch and ends in "failure".
			  try{
				
				mutableBaseForm.getUser().setUsersID(Integer.parseInt(usersID));
			   }catch(NumberFormatException nfe){
				// ignore a non-numeric usersID
				}				
			} else if(!usersID.equals(Integer.toString(mutableBaseForm.getUser().getUsersID())))
			{
				//campaign is already set and the usersID is different.
				mutableBaseForm.getUser().setUsersID(Integer.parseInt(usersID));
			}
		}
		
		//Add failure,success, newsletter
		addState("failure","/registration/join.do");
		addState("success","/registration/thankyou.do");
		addState("newsletter","/registration/loadNewsletter.do");
		// Any validation error ends the request here, before any account or user is created.
		if (!mutableBaseForm.getValidated())
		{
			errors=mutableBaseForm.validate(mapping,request); 
		
			if (errors.size() > 0)
			{
				//validation failed: return to the failure page without redirecting
				setRedirect(false);
				saveErrors(request,errors); 
				return loadMapping("failure",mapping,request) ;
			}

			logger.debug("baseForm validated");
		}
		else
		{
			logger.debug("baseForm already validated");	
		}
		
		// createAccount runs before createUser. If either throws, or createUser returns false, the
		// form is parked in the session as "baseForm" with its reset flag off and the request goes
		// to the sign-in page, where SignInBaseFormAction reads that attribute back.
		if (! mutableBaseForm.hasValidUser())
		{
			try
			  {
				createAccount(mutableBaseForm);
				
				logger.info("**Creating User -IP" + request.getRemoteAddr());
				if(!mutableBaseForm.createUser())
				{
					
					throw new Exception ("User not found. Calling Sign In");
				}
				if (logger.isDebugEnabled())
				{	
				  logger.debug("Success. User Created!");

				}
				newUser=true;
				
			  }
			catch(Exception e)
			{
				//user could not be created: send to the sign in page
				logger.error(e.getMessage(),e);
				addState("signin","/sharedcontent/dfb/dfb_signin.jsp");
				mutableBaseForm.setResetFlag(false);
				session.setAttribute("baseForm",mutableBaseForm);
				return loadMapping("signin",mapping,request); 
				
				
			}
		}
		
		
		boolean saveSuccess=false;
		// Existing users are saved through save(). A non-null ActionMessage is shown under
		// "dfb.header.error", and any exception is reported as "dfb.nouserid". New users were
		// already persisted by createUser and count as saved.
		if (!newUser)
		  {
			try{
				logger.debug("Saving baseForm");
				
				ActionMessage message = mutableBaseForm.save();
				if (message != null)
				  {
					errors.add("dfb.header.error",message);
					saveErrors(request, errors);
					return loadMapping("failure",mapping,request);

				  }

				if (logger.isDebugEnabled())
				{
				  logger.debug("Successful save of user");
				}

				saveSuccess=true;
			   }
			catch(Exception e)
			  {
				errors.add("dfb.header.error", new ActionMessage("dfb.nouserid"));
				saveErrors(request, errors);
				return loadMapping("failure", mapping, request);
			  }
		  }
		else
		{
			saveSuccess=true;
		}
		if (saveSuccess)
		{
			//if results from user successfully saved
			createCampToUser(mutableBaseForm,camp);
			// Every successful save also links the user to campaign 3. createCampToUser logs its
			// own failures and never throws, but findCampaign can throw, which sends the request
			// to the outer "failure" catch.
			MutableBeloCampaign tmpCamp = MutableBeloCampaign.findCampaign(3);
			createCampToUser(mutableBaseForm,tmpCamp);
			if (mutableBaseForm.hasValidUser())
			{
			  session.setAttribute("userName",mutableBaseForm.getUser().getUserName());
			  session.setAttribute("userID", Integer.toString(mutableBaseForm.getUser().getUsersID()));
				
				
			}
			else
			  {
				// Without a valid user the session keeps the ID read at the start, which may be
				// null.
				session.setAttribute("userID", usersID);
			  }
			if (newUser)
			{
				BigInteger newsService;
				// The locale-free lookup only gates the block. The locale-specific value is then
				// parsed as hexadecimal, so "10" gives 16. If that value is absent the BigInteger
				// constructor throws and the request ends in "failure".
				String messageValue=messageResources.getMessage("newsletter.serviceLevel");
				if (messageValue!=null){
					newsService = new BigInteger(messageResources.getMessage(locale,"newsletter.serviceLevel"),16);
					if (mutableBaseForm.getUser().hasServiceLevel(newsService))
					{
					   fwdStr="newsletter";
					  if (logger.isDebugEnabled())
					  {
						logger.debug("newsletter forward " + newsService.toString() + " , " + mutableBaseForm.getUser().getServiceAccess());
					  }
					}
					String skipNewsLtrSubsc = (String) session.getAttribute("skipNewsltrSub");
					// The exact string "TRUE" overrides the newsletter forward with
					// "newsltrSubscriber" and forces a redirect. This check runs only when the
					// service-level message exists.
					if( !StringUtils.isEmpty(skipNewsLtrSubsc) && skipNewsLtrSubsc.equals("TRUE")    ){
                        setRedirect(true);
                        if (logger.isDebugEnabled())
                        {
                          logger.debug("newsletterSubscriber forward " + newsService.toString() + " , " + mutableBaseForm.getUser().getServiceAccess());
                          logger.debug("forward in Session " + session.getAttribute("fw"));
                        }
                        fwdStr="newsltrSubscriber";
                    }
				}
				// Email failures are only logged, so the user is registered and forwarded whatever
				// the email outcome.
				try{
					sendEmail(mutableBaseForm, messageResources, locale, siteDirectoryName);
				}catch(FileNotFoundException eio){
					logger.error("Error sending email to user - missing file : " + eio.getMessage());
				}catch(Exception e){
					logger.error("Error sending email to user",e);
				}
				// The parked form and the skip flag are cleared only after a new user's
				// registration completes.
				session.removeAttribute("baseForm");
				session.removeAttribute("skipNewsltrSub");
			}
			if (logger.isDebugEnabled())
			  {
				logger.debug("SaveBaseFormAction is returning state of " + fwdStr);
			  }
			return loadMapping(fwdStr,mapping,request) ;
			
		}

		throw new Exception("Form was not saved correctly");
	}
	catch(Exception e)
	{
		// Exceptions not handled above end here with redirect off and the errors gathered so far,
		// which may be none.
		logger.error("SaveBaseFormAction is returning failure state",e);
		setRedirect(false);
		saveErrors(request,errors);
		return loadMapping("failure",mapping,request) ;
	}
}
		
	/**
	 * Scans every detail question on the form's page for zip, confirmed email, phone, birth year
	 * and gender. It then creates an account from these and the user's last name and password. A
	 * field that is never found stays an empty string, and a later matching question overwrites an
	 * earlier one.
	 */
	private void createAccount(MutableBaseForm mutableBaseForm) throws Exception
	{
		String genderString 		= "";
		String yearOfBirth  		= "";
		String phoneNumber  		= "";
		String zip 					= "";
		String email 				= "";
		
		MutableBaseScreenerPage page = mutableBaseForm.getPage();
		
		for (int i = 0; i < page.getQuestions().size(); i++)
		{
			MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary) page.getQuestionSummary(i);
			
			for (int j = 0; j < summary.getDetailQuestions().size(); j++)
			{
				MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion) summary.getDetailQuestions().elementAt(j);
				
				logger.info(question.getSDDDisplayText());
				//get the zip code information to be used in creating a new account
				if ("Address".equalsIgnoreCase(question.getSDDDisplayText()))
				{
					MutableAddressScreenerQuestion mutableAddressScreenerQuestion = (MutableAddressScreenerQuestion)question;
					zip =	mutableAddressScreenerQuestion.getZip();
				}
				// get the email confirmation information to be used in creating a new account 
				if ("EmailConfirmInput".equalsIgnoreCase(question.getSDDDisplayText()))
				{
					MutableEmailConfirmScreenerQuestion mutableEmailConfirmScreenerQuestion = (MutableEmailConfirmScreenerQuestion)question;
					email =	mutableEmailConfirmScreenerQuestion.getConfirmResponseValue();
				}

				//get the phone number information to be used in creating a new account
				if ("Phone".equalsIgnoreCase(question.getSDDDisplayText()))
				{				
					MutablePhoneScreenerQuestion mutablePhoneScreenerQuestion = (MutablePhoneScreenerQuestion)question;
					phoneNumber	=	mutablePhoneScreenerQuestion.getPhoneNumber();
				}
				// get the birth year information to be used in creating a new account
				else if ("com.zendatro.formbuilder.MutableBirthYearScreenerQuestion".equalsIgnoreCase(question.getSQClassType()))
				{
					//First, we'll initially set birth year to be what was just entered by user.
					yearOfBirth = question.getResponseValue();
					
					//But then we'll loop through the options to see if we find a match to override that.
					for (int k = 0; k < question.getAttributeList().size(); k++)
					{
						BaseScreenerQuestionAttribute attribute = question.getAttribute(k);
						// The raw response is replaced by the display text of the attribute whose
						// ID string matches it, ignoring case. For example, response "12" against
						// an attribute with ID "12" and text "1980" yields "1980".
						if (question.getResponseValue() != null && question.getResponseValue().equalsIgnoreCase(attribute.getAttrIDString()))
						{
							yearOfBirth = attribute.getAttrDisplayText();
						}
					}
				}
				else if (question.getSQGroupName().equals("BeloGender"))
				{
					// Gender stays empty unless the response matches an attribute ID. A null group
					// name here throws and makes createAccount fail, which leads to sign-in.
					for (int k = 0; k < question.getAttributeList().size(); k++)
					{
						BaseScreenerQuestionAttribute attribute = question.getAttribute(k);
						if (question.getResponseValue() != null && question.getResponseValue().equalsIgnoreCase(attribute.getAttrIDString()))
						{
							genderString = attribute.getAttrDisplayText();
						}
					}
				}
			}
		}
		
		// Create account using the above information.
		AccountUtils.createAccount(SourceSystem.website, mutableBaseForm.getUser().getLastName(), mutableBaseForm.getUser().getPassword(), email, genderString, yearOfBirth, phoneNumber, zip);
	}
	
	
	/**
	 * Sends the registration thank-you email to the form's user.
	 * @param baseForm
	 * @throws Exception
	 */
	 private void sendEmail(MutableBaseForm baseForm, MessageResources messageResources, Locale locale, String siteDirectoryName)throws Exception
	 {
	    String userName = baseForm.getUser().getUserName();

		BeloMail beloMail = new BeloMail();
		// The user name is used as the recipient address.
		beloMail.setTo(userName);
		beloMail.setFrom(messageResources.getMessage(locale,"thankYouEmail.From"));
		beloMail.setSubject(messageResources.getMessage(locale,"thankYouEmail.subject"));
		String mailMessage = messageResources.getMessage(locale,"thankYouEmail.body");
		StringBuffer body = new StringBuffer(256);
		/*If the file is Not found, Dont send an email and 
			report back the error to the calling routine*/
		try{
		  // The body is four raw file reads concatenated in order: header, newsletter fragment
		  // (subscribed or not), msd fragment (yes or no), then bottom. On success this replaces
		  // the bundle's body text.
		  String htmlFile = siteDirectoryName + "/membership/regemail.jsp";
		  String htmlBottomFile = siteDirectoryName + "/membership/regemailbottom.jsp";
		  
		  body.append(FileUtils.getFileContents(htmlFile));
		  
		  String newsFile = "";
		  // Service levels are hexadecimal strings from the message bundle, tested with
		  // hasServiceLevel to choose each fragment.
		  BigInteger newsService = new BigInteger(messageResources.getMessage(locale,"newsletter.serviceLevel"),16);
		  if (baseForm.getUser().hasServiceLevel(newsService) )
		  	{
		  		newsFile = siteDirectoryName + "/membership/regemailnewssub.jsp";		  		
		  	}
		  else
		  	{
		  		newsFile = siteDirectoryName + "/membership/regemailnewsnosub.jsp";
		  	}
		  body.append(FileUtils.getFileContents(newsFile));
		  
		  String msdFile = "";
		  BigInteger msdService = new BigInteger(messageResources.getMessage(locale,"msd.serviceLevel"),16);
		  if (baseForm.getUser().hasServiceLevel(msdService) )
		  	{
		  		msdFile = siteDirectoryName + "/membership/regemailmsdyes.jsp";		  		
		  	}
		  else
		  	{
		  		msdFile = siteDirectoryName + "/membership/regemailmsdno.jsp";
		  	}		  
		  body.append(FileUtils.getFileContents(msdFile));
		  
		  body.append(FileUtils.getFileContents(htmlBottomFile));

		  
		  mailMessage = body.toString();
		  
 		}catch(FileNotFoundException fnfe){
  			// Rethrown without logging so execute can log it as a missing file. Other exceptions
  			// are logged here and rethrown.
  			throw fnfe;
  		}catch(Exception e){
			logger.error("Can't send EMAIL: " + messageResources.getMessage(locale,"thankYouEmail.File") + " error=" + e);
			throw e;
		}
		if (logger.isDebugEnabled())
		{
		  logger.debug("sending " + mailMessage + " to " + userName);
		}
		beloMail.setBody(mailMessage);
		beloMail.sendMessageHtml();
	 }	 
   	/**
	 * Create a row in the campaigntouser table, 
	 * if the campaign , user combination exists then it will call update instead 
	 * @param baseForm
	 * @param camp
	 */
	 private void createCampToUser(MutableBaseForm baseForm,MutableBeloCampaign camp)
	 {
		 // Only CampaignDAOFinderException from create leads to update(). All other failures of
		 // create or update are logged and swallowed, so callers never see an exception from this
		 // method.
		 MutableCampToUser ctu = new MutableCampToUser();		 

		try
		{
			ctu.create(baseForm.getUser(),camp);
		}
		catch (CampaignDAOFinderException cdue)
		{
 
			try
			  {
				ctu.update();
			  }
			catch (Exception e)
			{
				  logger.error("Problem updating the camptouser mappings:"+e.getMessage(),e);
			}
		}		
		catch (Exception e)
		{
		  logger.error("Problem Creating the camptouser mappings:"+e.getMessage(),e);
		}
	
	}		

}//end class
