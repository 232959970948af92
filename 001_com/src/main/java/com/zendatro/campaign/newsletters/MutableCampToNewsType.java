/*
 * Wraps a CampToNewsType row with load, create, update and remove, each handing this object to a
 * NewsletterDAOImpl fetched fresh from CampaignDAOFactory.
 */
package com.zendatro.campaign.newsletters;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.DAO.NewsletterDAOImpl;
import com.zendatro.campaign.newsletters.bean.CampToNewsType;

public class MutableCampToNewsType extends CampToNewsType {
	
	NewsletterDAOImpl DAOImpl = null;
	/**
	 * Key suffix for getDAO; nothing in this class assigns it, so unless other code in the package
	 * sets it, the key is "MutableCampToNewsType.null".
	 */
	String curState = null;
	
	public MutableCampToNewsType() {

	}
    
    /**
     * Passes the five values to the superclass in the same order.
     */
    public MutableCampToNewsType(int cntid, int campid, int ntid, int cpntordernumber, String lastmodified) {
        super(cntid,campid,ntid,cpntordernumber,lastmodified);
    }
    

	public void load() throws CampaignDAOSysException,
			CampaignDAOFinderException, UserNotFoundException {
		DAOImpl = getDAO();
		DAOImpl.load(this);
	}

	public void create() throws CampaignDAOSysException,
			CampaignDAODBUpdateException, CampaignDAOFinderException {
		DAOImpl = getDAO();
		DAOImpl.create(this);
	}

	public void update() throws CampaignDAOSysException,
			CampaignDAODBUpdateException, CampaignDAOFinderException {
		DAOImpl = getDAO();
		DAOImpl.update(this);
	}

    public void remove() throws CampaignDAOSysException,
    CampaignDAODBUpdateException {
        DAOImpl = getDAO();
        DAOImpl.remove(this);       
    }
    
	/**
	 * Each operation calls this first, so a change to curState takes effect on the next call; a
	 * factory object that is not a NewsletterDAOImpl fails the cast.
	 */
	private NewsletterDAOImpl getDAO() throws CampaignDAOSysException {
		StringBuffer str = new StringBuffer();
		str.append("MutableCampToNewsType");
		str.append(".");
		str.append(curState);
		return (NewsletterDAOImpl) CampaignDAOFactory
				.getDAO(str.toString());
	}
	
	

}
