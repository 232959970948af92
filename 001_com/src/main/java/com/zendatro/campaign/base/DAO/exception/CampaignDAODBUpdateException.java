package com.zendatro.campaign.base.DAO.exception;

/**
 *
 * This class is thrown by DAO implementation 
 * in the event that cause DB update to fail. 
 *
 */
public class CampaignDAODBUpdateException extends Exception {

    /**
     * The message is kept by Exception and returned by getMessage().
     */
    public CampaignDAODBUpdateException(String strErr){
        super(strErr);
    }
    
    /**
     * Leaves the message null.
     */
    public CampaignDAODBUpdateException(){
         super();
    }
}
