/*
 * Adds to CampaignDAO variants of create, load and update that take an int period type alongside
 * the campaign object.
 */
package com.zendatro.campaign.base.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

/**
 * Extension to the CampaignDAO interface
 * Must use the periodType variable argument to these methods
 */
public interface CampPeriodDAOImpl extends CampaignDAO {

    public void create (Object obj, int periodType) 
            throws CampaignDAOSysException, CampaignDAODBUpdateException,
                   CampaignDAOFinderException;

    /**
     * Unlike create and update, this load variant has its own name instead of overloading load.
     */
    public void loadWDays (Object obj, int periodType) 
            throws CampaignDAOSysException, CampaignDAOFinderException;
    
    public void update(Object obj, int periodType) 
            throws CampaignDAODBUpdateException, CampaignDAOFinderException;
        
}
