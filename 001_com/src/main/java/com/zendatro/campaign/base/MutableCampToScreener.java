/*
 * Persists the camp-to-screener link bean: create, load and update each fetch a DAO from the
 * factory and pass this object to it, with no state kept between calls.
 */
package com.zendatro.campaign.base;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.base.bean.CampToScreener;

public class MutableCampToScreener extends CampToScreener {
	
	public MutableCampToScreener() {
		super();
	}

	public MutableCampToScreener(int CSID, int campID, int SPID, String modifiedby ){
		super(CSID, campID, SPID, modifiedby);
	}

	public void create() throws CampaignDAOSysException, CampaignDAOFinderException, CampaignDAODBUpdateException {
		SearchDAOImpl DAOImpl = getDAO(null);
		DAOImpl.create(this);
	}
	
	public void load() throws CampaignDAOFinderException, CampaignDAOSysException , UserNotFoundException {
		SearchDAOImpl DAOImpl = getDAO(null);
		DAOImpl.load(this);		
	}
	
 	public void update() throws CampaignDAOFinderException, CampaignDAOSysException, CampaignDAODBUpdateException {
		SearchDAOImpl DAOImpl = getDAO(null);
		DAOImpl.update(this);		
 	}

	private SearchDAOImpl getDAO(String store) throws CampaignDAOSysException  {
		// store is always passed as null here, and string joining turns it into the text null, so
		// the factory key is CampToScreener.null.
		return (SearchDAOImpl)CampaignDAOFactory.getDAO("CampToScreener." + store);
	}

}
