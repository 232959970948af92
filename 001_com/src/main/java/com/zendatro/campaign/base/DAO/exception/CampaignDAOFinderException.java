package com.zendatro.campaign.base.DAO.exception;

/**
 *
 * This class is thrown by DAO implementation 
 * in the event that cannot find campaign with 
 * given ID. 
 *
 */
public class CampaignDAOFinderException extends Exception {
    
    /**
     * The message is kept by Exception and returned by getMessage().
     */
    public CampaignDAOFinderException(String strErr){
        super(strErr);
    }    
    
    /**
     * Leaves the message null.
     */
    public CampaignDAOFinderException(){
        super();
    }     
    
     
}
