/*
 * Gives a NewsTypeToPackage load, create, update and remove through a NewsletterDAOImpl that
 * getDAO looks up by "MutableNewsTypeToPackage." plus curState and stores in DAOImpl.
 */
package com.zendatro.campaign.newsletters;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.DAO.NewsletterDAOImpl;
import com.zendatro.campaign.newsletters.bean.NewsTypeToPackage;

public class MutableNewsTypeToPackage extends NewsTypeToPackage {

	/**
	 * Assigned only by getDAO and null before its first call; each operation calls getDAO before
	 * using it.
	 */
	NewsletterDAOImpl DAOImpl = null;
	String curState = null;

	public MutableNewsTypeToPackage() {

	}

	public void load() throws CampaignDAOSysException,
			CampaignDAOFinderException, UserNotFoundException {
		getDAO();
		DAOImpl.load(this);
	}

	public void create() throws CampaignDAOSysException,
			CampaignDAODBUpdateException, CampaignDAOFinderException {
		getDAO();
		DAOImpl.create(this);
	}

	public void update() throws CampaignDAOSysException,
			CampaignDAODBUpdateException, CampaignDAOFinderException {
		getDAO();
		DAOImpl.update(this);
	}

    public void remove() throws CampaignDAOSysException,
    CampaignDAODBUpdateException {
        getDAO();
        DAOImpl.remove(this);       
    }
    
	/**
	 * Returns nothing: callers reach the DAO through DAOImpl, which each call replaces, and a null
	 * curState gives the suffix "null".
	 */
	public void getDAO() throws CampaignDAOSysException {
		StringBuffer str = new StringBuffer();
		str.append("MutableNewsTypeToPackage");
		str.append(".");
		str.append(curState);
		DAOImpl = (NewsletterDAOImpl) CampaignDAOFactory
				.getDAO(str.toString());
	}

}
