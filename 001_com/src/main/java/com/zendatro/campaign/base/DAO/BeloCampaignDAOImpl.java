/*
 * Extends the CampaignDAO contract with removing a campaign, testing whether one exists, and
 * running a query.
 */
package com.zendatro.campaign.base.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

public interface BeloCampaignDAOImpl extends CampaignDAO
{
  void remove(Object campaign)
    throws CampaignDAOSysException, CampaignDAODBUpdateException;
  
  /**
   * The type of the result is left to each implementation.
   */
  Object locate(int count, String query) 
    throws CampaignDAOSysException, CampaignDAOFinderException;
  
  boolean exists(Object campaign) 
    throws CampaignDAOSysException, CampaignDAOFinderException;
    
}
