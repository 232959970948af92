/*
 * Declares the registration DAO contract on top of CampaignDAO: user authentication and existence
 * checks, a string search that returns a raw JDBC ResultSet, removal, and a separate
 * updateSpecials write, each failing through the campaign DAO checked exceptions.
 */
package com.zendatro.campaign.registration.DAO;

import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

import java.sql.ResultSet;

public interface BeloRegDAOImpl extends CampaignDAO {

	public boolean authenticateUser(Object obj) throws CampaignDAOFinderException;
	
	public boolean exists(Object obj) throws CampaignDAOFinderException;

	public ResultSet locate(String searchString)throws CampaignDAOSysException;

    public void remove(Object obj)
        throws CampaignDAOSysException, CampaignDAOFinderException;

    public void updateSpecials(Object obj)
        throws CampaignDAOSysException, CampaignDAOFinderException;
}
