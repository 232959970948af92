/*
 * Adds a user authentication check, returning a boolean and possibly throwing the DAO finder or
 * system exceptions.
 */
package com.zendatro.interfaces.user;

import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.interfaces.MutableInterface;

public interface MutableUserInterface extends MutableInterface {
    public boolean authenticateUser() throws CampaignDAOFinderException,
	    CampaignDAOSysException;

}
