/*
 * Reads and writes a user's subscription record through the DAO registered as
 * "MutableUserSubscription.primary", which each operation fetches again. After the DAO lookup,
 * create lets the DAO's own exceptions through unchanged. update wraps any DAO failure in
 * CampaignDAODBUpdateException. Loading by users ID sets the ID before the DAO call and rethrows
 * only finder errors; system errors and a missing user are logged, and the call returns normally.
 */
package com.zendatro.campaign.user;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.bean.UserSubscription;

import org.apache.log4j.Logger;

/**
 * Loads, creates and updates a user's
 * subscription record through the DAO.
 */

public class MutableUserSubscription 
	extends UserSubscription {

  Logger logger = Logger.getLogger(MutableUserSubscription.class);
  CampaignDAO DAOImpl = null;
	
  public void create()
  throws CampaignDAOSysException,
  CampaignDAODBUpdateException ,CampaignDAOFinderException {
    try {
      DAOImpl = getDAO("primary");
    } catch (Exception e) {
      throw new CampaignDAOSysException(
        "MutableUserSubscription::create->Exception pulling the DAO object");
    }
    // Outside the try, so exceptions from the DAO's create propagate as declared.
    DAOImpl.create(this);
  }
  
  public void load(int uid)
  throws CampaignDAOSysException,
  CampaignDAOFinderException {
    try {
      DAOImpl = getDAO("primary");
    } catch (CampaignDAOSysException cdse) {
      throw cdse;
    }
      
    // Set only after the DAO is obtained, so a failed lookup leaves the users ID unchanged.
    setUsersID(uid);
    
    try {
      DAOImpl.load(this);
    } 

     catch (CampaignDAOSysException e) {
      logger.error("System Exception Loading User:" + uid);
    } catch (CampaignDAOFinderException e) {
      logger.warn("Finder Exception Loading User:" + uid);
      // Only finder errors reach the caller from the DAO call.
      throw e;
    } catch (UserNotFoundException e) {
        logger.warn("Finder Exception Loading User:" + uid);
    }
  }
  
  public void load()
  throws CampaignDAOSysException,
  CampaignDAOFinderException {
    // Reloads by the users ID already held by this object.
    load(this.getUsersID());
  }

  public void update()
  throws CampaignDAOSysException,
  CampaignDAODBUpdateException {
    try {
      DAOImpl = getDAO("primary");
    } catch (Exception e){
      throw new CampaignDAOSysException(
        "MutableUserSubscription::update->Exception pulling the DAO object");
    }
    try {
      DAOImpl.update(this);
    } catch (Exception e) {
      throw new CampaignDAODBUpdateException(
        "MutableUserSubscription::update->Exception:\n" + 
        e.getMessage());
    }
         
  }
  
  private CampaignDAO getDAO(String store)
  throws CampaignDAOSysException {
    return CampaignDAOFactory.getDAO("MutableUserSubscription." + store);
  }

}
