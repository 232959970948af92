/*
 * Handles a submitted registration form. It validates the form, gathers the answers from the
 * form's question page, creates a remote account (a linked account when prem=Y and the form was
 * not cancelled), saves the local user, puts it in the session and cookies, maps it to campaign 3
 * and sends a welcome email. Account-creation errors return at once to the "error" forward. Errors
 * from validation and from the steps around account creation also go to "error". Otherwise the
 * result is "success" or "successNoOffers", or a redirect to the newsletter page when the user has
 * the newsletter service level. The fw parameter defaults to the parent base URL and is appended
 * to the final forward path.
 */
package com.lorbeno.registration.action;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.UserPreference;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.lorbeno.registration.exception.EmailInUseException;
import com.lorbeno.registration.exception.MaxLinkedException;
import com.lorbeno.registration.exception.NotLinkedException;
import com.lorbeno.registration.file.FileUtils;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.base.MutableCampToUser;
import com.zendatro.campaign.mail.BeloMail;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.MutableAddressScreenerQuestion;
import com.zendatro.formbuilder.MutableEmailConfirmScreenerQuestion;
import com.zendatro.formbuilder.MutableEmailScreenerQuestion;
import com.zendatro.formbuilder.MutablePasswordScreenerQuestion;
import com.zendatro.formbuilder.MutablePhoneScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;
import com.zendatro.formbuilder.bean.BaseScreenerQuestionAttribute;

import java.math.BigInteger;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;

/**
 * Creates the user account
 */
public class JoinAction extends Action 
{
	private Logger logger = Logger.getLogger(JoinAction.class);

	public JoinAction() {
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Default result; the outer catch also resets it to "error".
		String forward = "error";
		
		// fw is read outside the try block so that the path-building code at the end can still use
		// it after an exception.
		String fw = request.getParameter("fw");
		
		ActionErrors actionErrors = new ActionErrors();
		
		Locale locale = request.getLocale();
		
		boolean offers = true;

		try {
			HttpSession session = request.getSession();
			// Clears any earlier signed-in user first, so a failed join leaves no authUser in the
			// session.
			session.removeAttribute("authUser");

			MessageResources messageResources = MessageResources.getMessageResources(DomainUtils
					.getBundleName(request));
			
			fw = (fw == null || fw.length() == 0) ? 
					DomainUtils.getParentBaseUrl(request):fw;
			
			if(logger.isDebugEnabled()){
				logger.debug("fw :" + fw);	
			}	
			request.setAttribute("fw",fw);
			
			String premSubscriber = request.getParameter("prem");
			
			// Only "Y" or "y" counts as premium; an absent parameter means a plain account.
			boolean isPremiumParm = "Y".equalsIgnoreCase(premSubscriber);
			if(logger.isDebugEnabled())
			{
				logger.debug("prem : " + isPremiumParm);	
			}
			
			MutableBaseForm mutableBaseForm = (MutableBaseForm) form;
			
			// The form's own validation replaces the error list. Any error returns the bare
			// "error" forward without fw.
			actionErrors = mutableBaseForm.validate(mapping, request);
			
			if (actionErrors.size() > 0) 
			{
				saveErrors(request, actionErrors);
				return mapping.findForward(forward);
			} 
			else 
			{
				if (logger.isDebugEnabled()) {
					logger.debug("baseForm validated");
				}
			}
			
			try
			{			
				// A cancelled submission still creates an account; it only drops the premium flag,
				// so createAccount calls createAccount instead of createAndLinkAccount.
				if( isCancelled(request) )
				{
					if (logger.isDebugEnabled()) {
						logger.debug("Cancelled");
					}

					isPremiumParm = false;

				}
				
				UserProfile newAccount = createAccount(mutableBaseForm, isPremiumParm);
				
				logger.info("*Creating User -IP" + request.getRemoteAddr());
				
				mutableBaseForm.getUser().setUserPreference(UserPreference.HAS_LOGGED_IN);
				mutableBaseForm.getUser().setUid(newAccount.getUid());

				// authUser refers to the same user object the form holds, not a copy, so changes
				// made through either reference are shared.
				MutableUser authUser = mutableBaseForm.getUser();
				
				// save returns null on success. A non-null message is turned into an exception,
				// which the generic handler below reports as error.unknown after the remote
				// account has already been created.
				ActionMessage save = mutableBaseForm.save();
				
				if (save != null)
				{
					throw new Exception("User not found. Calling Sign In");
				}
				else
				{
					if(logger.isDebugEnabled()){
						logger.debug("*Success. User Created*");
					}
					mutableBaseForm.updateUserPreference(UserPreference.HAS_LOGGED_IN);
					forward = "success";	
				}

				
				String pubCode = newAccount.getPublicationCode();
				
				if(logger.isDebugEnabled()){
					logger.debug("Pub: " + pubCode);
				}
				
				// Accounts with publication code TDMN or DRC get the successNoOffers forward, and
				// offers is cleared, which later selects marketing=n on the newsletter redirect.
				if( "TDMN".equalsIgnoreCase(pubCode) || 
			    		"DRC".equalsIgnoreCase(pubCode))
				{
					forward = "successNoOffers";
					offers = false;
				}
				
				authUser.setUserName(newAccount.getEmailAddress());
				
				authUser.setBeloCookieID(mutableBaseForm.getUser().getBeloCookieID());
				authUser.setUsersID(mutableBaseForm.getUser().getUsersID());
				authUser.setDisplayName(mutableBaseForm.getUser().getDisplayName());
				
				session.setAttribute("authUser", authUser);
				
				// Sets the cookies from both the local user and the remote account profile.
				CookieUtils.setAllCookies(request, authUser, response, newAccount);				
			}
			catch (EmailInUseException e)
			{
				// Each account-specific handler clears the form's reset flag, saves one message
				// under error.signin.nmr and returns the bare "error" forward, so fw is not
				// appended and none of the later campaign or email steps run.
				mutableBaseForm.setResetFlag(false);
				actionErrors.add("error.signin.nmr",
						new ActionMessage("error.emailExists"));
				saveErrors(request, actionErrors);
				logger.warn("error.signin.nmr- error.emailExists");
				return mapping.findForward("error");
			}					
			catch (NotLinkedException e)
			{
				mutableBaseForm.setResetFlag(false);
				actionErrors.add("error.signin.nmr",
						new ActionMessage("error.nmr.unknown"));
				saveErrors(request, actionErrors);
				logger.warn("error.signin.nmr- error.nmr.unknown");
				return mapping.findForward("error");					
			} 
			catch (MaxLinkedException e) 
			{
				mutableBaseForm.setResetFlag(false);
				actionErrors.add("error.signin.nmr",
						new ActionMessage("error.nmr.maxlinked"));
				saveErrors(request, actionErrors);
				logger.info("Max linked: "+mutableBaseForm.getUserID());
				return mapping.findForward("error");
			}
			catch (Exception e) 
			{
				logger.error(e.getMessage(),e);
				mutableBaseForm.setResetFlag(false);
				actionErrors.add("error.signin.nmr",
						new ActionMessage("error.unknown"));
				saveErrors(request, actionErrors);
				return mapping.findForward("error");
			}
			
			// Campaign 3 is looked up and mapped to the user. createCampToUser only logs its
			// failures, so a mapping problem does not stop registration.
			MutableBeloCampaign campaign = MutableBeloCampaign.findCampaign(3);
			createCampToUser(mutableBaseForm, campaign);

			MutableBeloCampaign tmpCamp = MutableBeloCampaign.findCampaign(3);
			createCampToUser(mutableBaseForm, tmpCamp);


			// The service level is stored as a hex string: "1F" parses to 31. The default lookup
			// is a presence check; the value itself is read with the request locale.
			String messageValue = messageResources.getMessage("newsletter.serviceLevel");
			
			if ( messageValue != null ) 
			{
				BigInteger newsService = new BigInteger(messageResources.
						getMessage(locale, "newsletter.serviceLevel"), 16);

				// A user holding that service level is sent to the newsletter page instead of the
				// success forward.
				if ( mutableBaseForm.getUser().hasServiceLevel(newsService) )
				{				
					forward = "newsletter";
					
					if(logger.isDebugEnabled()){
						logger.debug("Forward: " + forward
								+ ": newservice: " + newsService.toString()
								+ " :serviceaccess: "
								+ mutableBaseForm.getUser().getServiceAccess());
					}
				}				
			}
			try 
			{
				// A failed welcome email is logged only; the account and session set up above stay
				// in place.
				sendEmail(mutableBaseForm, request, messageResources, locale);
			} 
			catch (Exception e) 
			{
				logger.error("Error sending email to user",e);
			}
			
			// The newsletter redirect returns here with the raw fw value. A TDMN or DRC account
			// that also has the newsletter service level reaches this point with offers false and
			// gets marketing=n.
			if ( forward.equalsIgnoreCase("newsletter")){

				if(offers) {
					return new ActionForward(
							"/registration/loadNewsletter.do?marketing=y&fw=" + fw);
				}else {
					return new ActionForward(
							"/registration/loadNewsletter.do?marketing=n&fw=" + fw);	
				}	
			}					
		}
		catch (Exception e)
		{
			// Catches failures outside the inner try, such as form validation, the campaign lookup
			// or the service-level parsing, and turns them into the error forward.
			logger.error(e.getMessage(),e);
			actionErrors.add("error.signin.nmr",
					new ActionMessage("error.unknown"));
			saveErrors(request, actionErrors);
			forward = "error";
		}

		if (logger.isDebugEnabled()) {
			logger.debug("forward: " + forward);
		}		
		
		// When fw is present, the configured forward path gets "?fw=" plus fw, so the chosen page
		// can send the user back to where they came from.
		if(fw != null && fw.length() > 0){
			return new ActionForward( mapping.findForward(forward).getPath() 
					+ "?fw=" + fw);			
		}
		else {
			return mapping.findForward(forward);	
		}
	}

	
	/**
	 * Walks every detail question of every summary on the form's page. Later matches overwrite
	 * earlier values, so the last matching question wins. Within one question the checks are
	 * else-if, so the summary group names BeloLastName and BeloEmail are tested before the display
	 * text or class type. If no question matches, the field stays null.
	 */
	private UserProfile createAccount(MutableBaseForm mutableBaseForm, boolean isSubscriber) 
		throws Exception
	{
		String genderString = null;
		String yearOfBirth = null;
		String phoneNumber = null;
		String zip = null;
		String email = null;
		String lastName = null;
		String password = null;
		
		MutableBaseScreenerPage page = mutableBaseForm.getPage();

		// get each question summary for the page
		for (int i = 0; i < page.getQuestions().size(); i++) 
		{
			MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary) page
					.getQuestionSummary(i);

			for (int j = 0; j < summary.getDetailQuestions().size(); j++) 
			{
				MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion) summary
						.getDetailQuestions().elementAt(j);

				if ("BeloLastName".equalsIgnoreCase(summary.getGroupName())) 
				{
					lastName = question.getResponseValue();
				} 
				else if ("BeloEmail".equalsIgnoreCase(summary.getGroupName())) 
				{
					MutableEmailScreenerQuestion mutableEmailScreenerQuestion = (MutableEmailScreenerQuestion) question;
					email = mutableEmailScreenerQuestion.getResponseValue();
				} 
				else if ("Address".equalsIgnoreCase(question.getSDDDisplayText())) 
				{
					MutableAddressScreenerQuestion mutableAddressScreenerQuestion = (MutableAddressScreenerQuestion) question;
					zip = mutableAddressScreenerQuestion.getZip();
				} 
				else if ("Password".equalsIgnoreCase(question.getSDDDisplayText())) 
				{
					MutablePasswordScreenerQuestion mutablePasswordScreenerQuestion = (MutablePasswordScreenerQuestion) question;
					password = mutablePasswordScreenerQuestion.getResponseValue();
				} 
				else if ("EmailConfirmInput".equalsIgnoreCase(question.getSDDDisplayText())) 
				{
					MutableEmailConfirmScreenerQuestion mutableEmailConfirmScreenerQuestion = (MutableEmailConfirmScreenerQuestion) question;
					// The confirmation field also writes email, so on a page that has both,
					// whichever question comes later supplies the address.
					email = mutableEmailConfirmScreenerQuestion.getConfirmResponseValue();
				} 
				else if ("Phone".equalsIgnoreCase(question.getSDDDisplayText())) 
				{
					MutablePhoneScreenerQuestion mutablePhoneScreenerQuestion = (MutablePhoneScreenerQuestion) question;
					phoneNumber = mutablePhoneScreenerQuestion.getPhoneNumber();
				}
				else if ("com.zendatro.formbuilder.MutableBirthYearScreenerQuestion".equalsIgnoreCase(question.getSQClassType())) 
				{
					// Starts from the raw response and replaces it with the display text of the
					// attribute whose ID matches. A response "12" that matches an attribute with
					// ID "12" and display text "1980" gives "1980".
					yearOfBirth = question.getResponseValue();
										
					for (int k = 0; k < question.getAttributeList().size(); k++) 
					{
						BaseScreenerQuestionAttribute attribute = question.getAttribute(k);
						
						if ((question.getResponseValue() != null) &&
								question.getResponseValue().equalsIgnoreCase(attribute.getAttrIDString())) 
						{							
							yearOfBirth = attribute.getAttrDisplayText();
						}
					}					
				}
				else if ("BeloGender".equals(question.getSQGroupName())) 
				{				
					
					for (int k = 0; k < question.getAttributeList().size(); k++) 
					{
						BaseScreenerQuestionAttribute attribute = question
								.getAttribute(k);

						if ((question.getResponseValue() != null) &&
								question.getResponseValue().equalsIgnoreCase(
								attribute.getAttrIDString())) 
						{
							// Gender is taken only from a matching attribute's display text; with
							// no match it stays null.
							genderString = attribute.getAttrDisplayText();
						}
					}
				}
			}
		}
		// The in-use check runs before the empty check. EmailInUseException is caught in execute
		// and shown as error.emailExists.
		if (AccountUtils.isEmailInUse(SourceSystem.website, email)) {
			throw new EmailInUseException(email);
		}
		
		if(email == null || email.length() == 0){
			throw new Exception("Email was empty");
		}
		else
		{
			if (isSubscriber)
			{
				return AccountUtils.
					createAndLinkAccount(SourceSystem.website, lastName, password, email, genderString, 
						yearOfBirth, phoneNumber, zip, "0");
			}
			else
			{
				//TODO Check which pub
				return AccountUtils.
				createAccount(SourceSystem.website, lastName, password, email, genderString, 
						yearOfBirth, phoneNumber, zip);
			}
		}
	}
	
	

	/**
	 * Builds the welcome body by joining four files from the site's email directory: the top, a
	 * newsletter yes/no section, an MSD yes/no section and the bottom. The service-level checks
	 * are the same hex service-level checks used in execute. The recipient is the user name, which
	 * execute has already set to the new account's email.
	 */
	private void sendEmail(MutableBaseForm baseForm, HttpServletRequest aReq, MessageResources messageResources, Locale locale)
			throws Exception {
		String userName = baseForm.getUser().getUserName();

		BeloMail beloMail = new BeloMail();

		beloMail.setTo(userName);
		beloMail.setFrom(messageResources.getMessage(locale, "thankYouEmail.From"));
		beloMail.setSubject(messageResources.getMessage(locale, "thankYouEmail.subject"));
		
		String mailMessage = messageResources.getMessage(locale, "thankYouEmail.body");			
		
		StringBuffer body = new StringBuffer(256);

		try 
		{
			// The site directory is the web application's real root path plus "/" plus the
			// request's domain name.
			String siteDirectoryName = getServlet().getServletContext().getRealPath("") + "/" + DomainUtils.getDomainName(aReq);
			String htmlFile = siteDirectoryName + "/email/WelcomeEmail.jsp";
			String htmlBottomFile = siteDirectoryName	+ "/email/WelcomeEmailBottom.jsp";

			body.append(FileUtils.getFileContents(htmlFile));
						
			String newsFile = "";
			
			BigInteger newsService = new BigInteger(messageResources.
					getMessage(locale, "newsletter.serviceLevel"), 16);
			
			if ( baseForm.getUser().hasServiceLevel(newsService) )
			{
				newsFile = siteDirectoryName + "/email/WelcomeEmailNewsSub.jsp"; 
			}
			else
			{
				newsFile = siteDirectoryName + "/email//WelcomeEmailNoNewsSub.jsp"; 
			}
			
			body.append(FileUtils.getFileContents(newsFile));
			
			String msdFile = "";
			
			BigInteger msdService = new BigInteger(messageResources.
					getMessage(locale, "msd.serviceLevel"), 16);
			
			if ( baseForm.getUser().hasServiceLevel(msdService) )
			{
				msdFile = siteDirectoryName + "/email/WelcomeEmailMSDYes.jsp"; 
			}
			else
			{
				msdFile = siteDirectoryName + "/email/WelcomeEmailMSDNo.jsp"; 
			}
			
			body.append(FileUtils.getFileContents(msdFile));
			
			body.append(FileUtils.getFileContents(htmlBottomFile));

			mailMessage = body.toString();

		} 
		catch (Exception e) 
		{
			logger.error("Can't send EMAIL: "
					+ messageResources.getMessage(locale, "thankYouEmail.File")
					+ " error=" + e.getMessage(), e);

			if(logger.isDebugEnabled())
			{
				logger.debug(baseForm.getUser().getUserName());
			}

			// Rethrown after logging, so execute's own try around sendEmail logs it again and
			// registration continues.
			throw e;
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("sending " + mailMessage + " to " + userName);
		}
		
		beloMail.setBody(mailMessage);
		
		beloMail.sendMessageHtml();
	}

	/**
	 * Tries to create the user-campaign mapping. On CampaignDAOFinderException it calls update on
	 * the same new mapping object instead. Every failure is logged and not thrown, so callers
	 * never see an exception from it.
	 */
	private void createCampToUser(MutableBaseForm aBaseForm, MutableBeloCampaign aCamp) {
	
		MutableCampToUser ctu = new MutableCampToUser();
		
		try {
			ctu.create(aBaseForm.getUser(), aCamp);
		} catch (CampaignDAOFinderException cdue) {
			try {
				ctu.update();
			} catch (Exception e) {
				logger.error("Problem updating the camptouser mappings:"
						+ e.getMessage(), e);
			}
		} catch (Exception e) {
			logger.error("Problem Creating the camptouser mappings:"
					+ e.getMessage(), e);
		}
	}

}
