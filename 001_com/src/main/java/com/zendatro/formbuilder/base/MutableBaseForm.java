/*
 * Holds one page of a campaign's screener form for a user and ties its questions to the user
 * account. buildForm parses the request values and loads the page through a DAO looked up under
 * the MutableBaseForm key. save creates a user first if there is no valid one. It then stores the
 * responses, resets the service level bits of the page's questions and adds the level the DAO
 * returns. Matching uses question group names compared with property values for the bundle, so
 * those properties decide which question fills which user field.
 */
package com.zendatro.formbuilder.base;

import com.lorbeno.registration.UserPreference;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.DAO.FormBuilderBaseFormDAO;
import com.zendatro.formbuilder.DAO.FormBuilderDAOFactory;
import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;
import com.zendatro.formbuilder.MutableAddressScreenerQuestion;
import com.zendatro.formbuilder.MutableEmailScreenerQuestion;
import com.zendatro.formbuilder.MutablePhoneScreenerQuestion;
import com.zendatro.formbuilder.bean.BaseFormBean;
import com.zendatro.formbuilder.exception.FormBuilderException;

import java.math.BigInteger;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class MutableBaseForm extends BaseFormBean
{

	private static final long serialVersionUID = 4822562771768704435L;
	private static Logger	logger				= Logger.getLogger(MutableBaseForm.class);

	/**
	 * Transient, so the DAO is not written out with the form; load and save fetch a new one each
	 * time.
	 */
	private transient FormBuilderBaseFormDAO m_dao = null;
	
	private String bundleName;
	
	/**
	 * This returns null only when the campaign is null or the constructor throws; load failures
	 * are logged and the form is still returned.
	 */
	public static MutableBaseForm buildForm(MutableBeloCampaign campaign, String strUserID, String strPage, String bundle)
	{
		MutableBaseForm baseForm = null;
		if (campaign == null) 
		{
			logger.error("Campaign can not be null");
			return null;
		}
		try
		{
			// A non-numeric or null user ID is kept as -1 and a bad page number as 1, so "abc" and
			// "2" give userID -1 and pageNbr 2.
			int userID = -1;
			try {
				userID = Integer.parseInt(strUserID);
			}catch(NumberFormatException ne)
			{
				logger.debug("UserID was not a number");
			}
						
			int pageNbr = 1;
			try {
				pageNbr = Integer.parseInt(strPage);
			}catch(NumberFormatException ne)
			{
				logger.debug("pageNbr was not a number");
			}
			
			baseForm = new MutableBaseForm(campaign, userID, pageNbr, bundle);
			baseForm.load();
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
		}
		return baseForm;
	}

	public MutableBaseForm()
	{
		// The bundle name stays null here, so property lookups for this form use a null bundle.
		super(null, -1, 1, null);
	}
	
	//the form keeps the bundle name buildForm was given for its later loads and saves
	public MutableBaseForm(MutableBeloCampaign campaign, int userID, int pageNbr, String bundle)
	{
		super(campaign, userID, pageNbr, bundle);
		bundleName = bundle;
	}

	/**
	 * Walks every detail question of every summary on the current page and copies its response
	 * into the user field its group name selects; the first matching branch wins. Any failure,
	 * including a missing username, is logged and turns into null.
	 */
	public MutableUser createNewUser(String modifiedBy) throws FormBuilderException{
		MutableUser user = new MutableUser();
		user.setActive(1);
		
		try {
		MutableBaseScreenerPage page = getPage();
				
		for (int i =0; i< page.getQuestions().size(); i++)
		{
			MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary) page.getQuestionSummary(i);
			for (int j=0; j < summary.getDetailQuestions().size(); j++)
			{				
				MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion) summary.getDetailQuestions().elementAt(j);
				if (question.getSQGroupName() != null)
				{
					if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.firstname", bundleName)))
					{
						user.setFirstName(question.getResponseValue());
					}
					else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.lastname", bundleName)))
					{
						user.setLastName(question.getResponseValue());
					}
					else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.middlename", bundleName)))
					{
						user.setMiddleName(question.getResponseValue());						
					}
					else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.username", bundleName)))
					{
						user.setUserName(question.getResponseValue());
						// A positive user ID on the username question makes this an existing user,
						// so create is skipped below.
						if (question.getUserID() > 0)
							user.setUsersID(question.getUserID());						
					}
					else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.password", bundleName)))
					{
						user.setPassword(question.getResponseValue());						
					}
					else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.displayName", bundleName)))
					{
						user.setDisplayName(question.getResponseValue());
					}
					else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.displayName", bundleName)))
					{
					}
				}
			}
		}
		// A blank or whitespace-only username stops creation here.
		if (user.getUserName() != null && !user.getUserName().trim().equals(""))
		{
			user.setOrigHttpReferal(getCampaign().getReferer());
			// An empty modifiedBy leaves the user's value unchanged, which is the case for the
			// no-argument createUser and save.
			if (modifiedBy != null && !modifiedBy.equals(""))
				user.setModifiedBy(modifiedBy);

			if (user.getUsersID() <= 0)
			{
				user.create();
			}
			return user;
		}
		else
		{
			throw new FormBuilderException("Can not create user. No username provided");
		}
		}catch(Exception e)
		{
			logger.error("Error trying to create new user",e);
		}
		return null;
	}
	
	public boolean createUser()
	{		
		return createUser("");
	}	
	
	public boolean createUser(String modifiedBy)
	{
		try{
			//make sure the user isnt created twice
			if (hasValidUser()) return false;
		
			// A null result means creation failed and was already logged, so no user is attached.
			MutableUser user = createNewUser(modifiedBy);
			if (user == null)
				return false;
		
			setUser(user);
			return true;		
		}catch(FormBuilderException e)
		{
			logger.error(e.getMessage(),e);
			return false;
		}					
	}	
		
	/**
	 * A lookup failure is logged and gives null, so callers must check for null before using the
	 * DAO.
	 */
	private FormBuilderBaseFormDAO getDAO() throws FormBuilderDAOException
	{
		try
		{
			return (FormBuilderBaseFormDAO) FormBuilderDAOFactory.getDAO("MutableBaseForm");
		}
		catch (FormBuilderDAOException fe)
		{
			logger.error("Unable to get Data Access Object", fe);
			return null;
		}
	}
	
	public void load()
	{
		try {
			m_dao = getDAO();
			// With no DAO the form is left as constructed, without any data from storage.
			if (m_dao != null) m_dao.load(this, bundleName);
		}catch(FormBuilderDAOException fe)
		{
			logger.error(fe.getMessage(),fe);
		}
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// The page is reset only when the flag is set, so unflagged requests keep the answers
		// already on the page.
		super.reset(mapping, request);
		if (isResetFlag())
		{
			getPage().reset();
		}
	}

	@Override
	public void reset(ActionMapping mapping, ServletRequest request)
	{
		super.reset(mapping, request);
		if (isResetFlag())
		{
			getPage().reset();
		}
	}

	public void updateUserPreference(UserPreference preference)
	{
		try
		{
			// The request's own referer is used when present, otherwise the campaign referer; this
			// needs a user to be set on the form.
			if (getCampaign().getRequestReferer() == null)
			{
				getUser().setLastHttpReferal(getCampaign().getReferer());
			}
			else
			{
				getUser().setLastHttpReferal(getCampaign().getRequestReferer());
			}
	
			getUser().setUserPreference(preference);
			getUser().update();
		}
		catch (Exception e)
		{
			// Failures here are logged only at debug level and the preference is not saved.
			logger.debug("Error UpdateUserPreference ", e);
		}
	}
	
	public ActionMessage save()
	{
		return save("");
	}
	

	/**
	 * Returns null on success, or an ActionMessage key naming the failure, so the caller can show
	 * it.
	 */
	public ActionMessage save(String modifiedBy)
	{
		try {
		//create the user first if there is no valid one yet//
		if (!hasValidUser())
		{
			MutableUser user = createNewUser(modifiedBy);
			if (user == null)
			    return new ActionMessage("dfb.nouserid");
			
			setUser(user);
		}
	
		try
		{							
		m_dao = getDAO();
		// Responses are saved before the referral and service level are set on the user, because
		// the new level comes from this call.
		BigInteger newServiceLevel = m_dao.saveResponses(this, bundleName);
			
		if (getCampaign().getRequestReferer() == null)
		{
			getUser().setLastHttpReferal(getCampaign().getReferer());
		}
		else
		{
			getUser().setLastHttpReferal(getCampaign().getRequestReferer());
		}
		
		// Page bits are cleared first and the saved level is added after, so services tied to
		// unanswered questions on this page are dropped.
		baselineUserServiceLevel();
		updateUserServiceLevel(newServiceLevel);
		
		return null;
		}catch(Exception e)
	    {
			logger.error(e.getMessage(),e);
	    	return new ActionMessage("dfb.unknownerror");
	    }
		}catch(FormBuilderException e)
		{
			logger.error(e.getMessage(),e);
	    	return new ActionMessage("dfb.unknownerror");
		}
		
	}

	/**
	 * Two separate checks run: the first converts address, email and phone groups into the form's
	 * contact objects, and the second copies the response into a user field. The parameter
	 * bundleName, not the field, picks the property values here.
	 */
	public void updateForms(MutableBaseScreenerQuestion question, String bundleName)
	{
		if (question.getSQGroupName() != null)
		{
			if (question.getSQGroupName().equalsIgnoreCase(FormBuilderPropertyLookup.getProperty("MutableBaseForm.Address", bundleName)))
			{
				// The group name must belong to a question of the matching subclass, or this cast
				// throws ClassCastException.
				MutableAddressScreenerQuestion addressQuestion = (MutableAddressScreenerQuestion) question;
				setAddress(addressQuestion.update(getAddress(), bundleName));
			}
			else if (question.getSQGroupName().equalsIgnoreCase(FormBuilderPropertyLookup.getProperty("MutableBaseForm.Email", bundleName)))
			{
				MutableEmailScreenerQuestion emailQuestion = (MutableEmailScreenerQuestion) question;
				setEmail(emailQuestion.update(getEmail(), bundleName));
			}
			else if(question.getSQGroupName().equalsIgnoreCase("Phone"))
			{
				MutablePhoneScreenerQuestion phoneQuestion = (MutablePhoneScreenerQuestion) question;
				setPhone(phoneQuestion.update(bundleName));
			}
			
			if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.firstname", bundleName)))
			{
					getUser().setFirstName(question.getResponseValue());
			}
			else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.lastname", bundleName)))
			{
					getUser().setLastName(question.getResponseValue());
			}
			else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.middlename", bundleName)))
			{
					getUser().setMiddleName(question.getResponseValue());			
			}
			else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.username", bundleName)))
			{        		       			
	       			getUser().setUserName(question.getResponseValue());
			}
			else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.password", bundleName)))
			{        		       			
	       			getUser().setPassword(question.getResponseValue());
			}
			else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.displayName", bundleName)))
			{
					// A null display name is skipped, so an empty answer does not clear the user's
					// display name.
					if (question.getResponseValue() != null)
					{    		       			
						getUser().setDisplayName(question.getResponseValue());
					}
			}			
		}
	}
	
	/**
	 * The reverse of updateForms for the name, username and password fields: it fills the
	 * question's response from the current user, which must not be null.
	 */
	public void loadForms(MutableBaseScreenerQuestion question)
	{
		if (question.getSQGroupName() != null)
		{
			if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.firstname", bundleName)))
			{
					question.setResponseValue(getUser().getFirstName());
			}
			else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.lastname", bundleName)))
			{
					question.setResponseValue(getUser().getLastName());
			}
			else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.middlename", bundleName)))
			{
					question.setResponseValue(getUser().getMiddleName());			
			}
			else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.username", bundleName)))
			{        		       			
				question.setResponseValue(getUser().getUserName());
			}
			else if (question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.password", bundleName)))
			{        		       			
				question.setResponseValue(getUser().getPassword());
			}                                                        
		}                                                                                                  
	}
	                                                           
	/**
	 * Failures are only logged, so save still reports success even if the level was not stored.
	 */
	private void updateUserServiceLevel(BigInteger serviceLevel)
	{       
		try {
			getUser().addServiceLevel(serviceLevel);
			getUser().update();            
		} catch(Exception e)
		{
			logger.error("Error saving service level",e);
		}                                                           
	}                                                                                        

	private void baselineUserServiceLevel()
	{       
		try {
			//Baseline the user service level based on the services of all questions on the page//
			BigInteger serviceLevel = new BigInteger("0");        
			MutableBaseScreenerPage page = getPage();
                                                                           
			for (int i =0; i< page.getQuestions().size(); i++)
			{
				MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary) page.getQuestionSummary(i);
				for (int j=0; j < summary.getDetailQuestions().size(); j++)
				{				
					MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion) summary.getDetailQuestions().elementAt(j);
					// This adds to the total only the bits of the service ID that are not set yet,
					// which equals a bitwise OR: total 5 (0101) and ID 6 (0110) give 5 + (6 − 4) =
					// 7 (0111).
					serviceLevel = serviceLevel.add(question.getServiceID().subtract(serviceLevel.and(question.getServiceID())));
				}
			}
        
			getUser().removeServiceLevel(serviceLevel);
		} catch(Exception e)
		{
			logger.error("Error saving service level",e);
		}                                                           
	}                                                                                        
}
