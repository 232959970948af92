/*
 * Defines the newsletter data-access contract on top of CampaignDAO: remove works by key, and load
 * returns an Object array for a key and an int record code, with failures reported as campaign DAO
 * exceptions.
 */
package com.zendatro.campaign.newsletters.DAO;

import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

public interface NewsletterDAOImpl extends CampaignDAO {
  public void remove (Object key) throws CampaignDAOSysException, CampaignDAODBUpdateException;
  public Object[] load(Object key, int recordCode) throws CampaignDAOSysException, CampaignDAOFinderException;
}
