/*
 * Declares the persistence contract for mutable objects: create and update store the object, load
 * fills the object itself, and load(type, value) returns its matches as a Vector. Failures surface
 * as the campaign DAO exceptions.
 */
package com.zendatro.interfaces;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

import java.util.Vector;

public interface MutableInterface {
	public void create() throws CampaignDAOSysException, CampaignDAODBUpdateException;

    public void load() throws CampaignDAOSysException,
	    CampaignDAOFinderException, UserNotFoundException;

    public void update() throws CampaignDAOSysException, CampaignDAODBUpdateException;
    
    public abstract Vector load(int type, Object value) throws CampaignDAOSysException, CampaignDAOFinderException;
}
