/*
 * Minimal contract for campaign data access objects: create, load and update each take a plain
 * Object that the implementing class casts to its own record type. CampaignDAOFactory hands out
 * instances through this type.
 */
package com.zendatro.campaign.base.DAO;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

public interface CampaignDAO
{

	public void create(Object obj) throws CampaignDAOSysException, CampaignDAODBUpdateException, CampaignDAOFinderException;		
	public void load(Object obj) throws UserNotFoundException, CampaignDAOSysException, CampaignDAOFinderException; 
	public void update(Object obj) throws CampaignDAODBUpdateException, CampaignDAOFinderException,CampaignDAOSysException;

}
