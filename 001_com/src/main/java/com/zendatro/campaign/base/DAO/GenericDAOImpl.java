/*
 * Extends CampaignDAO with a query lookup returning a raw ResultSet and an existence test.
 */
package com.zendatro.campaign.base.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

import java.sql.ResultSet;

public interface GenericDAOImpl extends CampaignDAO
{ 
        public ResultSet locate (String query) throws CampaignDAOSysException;
        public boolean exists(Object obj) throws CampaignDAOSysException;

	

}
