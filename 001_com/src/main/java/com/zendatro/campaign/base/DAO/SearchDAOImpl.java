/*
 * Extends CampaignDAO with array forms of create and update, a load that takes a count, and a
 * locate that takes a row limit plus a query; CampToUserDAOOracle is one implementation.
 */
package com.zendatro.campaign.base.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

public interface SearchDAOImpl extends CampaignDAO 
{ 
	
	public Object load(Object obj, int count) throws CampaignDAOSysException, CampaignDAOFinderException;
	public void create(Object obj[]) throws CampaignDAOSysException, CampaignDAODBUpdateException; 
	public void update(Object obj[]) throws CampaignDAODBUpdateException, CampaignDAOFinderException;
	/**
	 * In CampToUserDAOOracle count caps the rows returned and query is the where clause text.
	 */
	public Object locate (int count, String query) throws CampaignDAOSysException, CampaignDAOFinderException;
}
