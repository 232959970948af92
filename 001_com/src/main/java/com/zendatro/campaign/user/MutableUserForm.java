/*
 * Keeps a user together with its phone and address lists. On create the user is written first, and
 * its users ID is then copied onto the form and onto each phone and address before those are
 * written. An exception inside the phone loop or the address loop is logged and ends that loop
 * early, but the call still returns normally. loadPhoneAndAddress builds one address and one phone
 * at index 0, and loads them from storage only when the users ID is positive; otherwise they keep
 * only their default types.
 */
package com.zendatro.campaign.user;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.bean.UserForm;
import com.zendatro.interfaces.user.MutableUserInterface;

import java.util.Vector;

import org.apache.log4j.Logger;

/** 
 * User form that loads, creates and updates
 * a user together with its phone and
 * address records.
 */

public class MutableUserForm 
extends UserForm 
implements MutableUserInterface {
  Logger logger = Logger.getLogger(MutableUserForm.class);
  
  /**
   * Copies the loaded users ID onto the form, which loadPhoneAndAddress needs in order to fetch
   * stored records.
   */
  public void load()
  throws CampaignDAOSysException,
  CampaignDAOFinderException,
  UserNotFoundException {
    //Load the user
    getUser().load();
    setUsersID(getUser().getUsersID());
  }

  public void loadPhoneAndAddress() throws CampaignDAOSysException, CampaignDAOFinderException {
      //Load the address
        try{
          MutableAddress addr = new MutableAddress();
         // A users ID of zero or less means there is no stored user, so the address is not loaded
         // and only its type 1 is set.
         if(getUsersID() > 0){
           addr.setUsersID(getUsersID());
           addr.setUDDID(1);
           addr.load();
         }else{
           addr.setUDDID(1);
         }
        
         Vector addrVector = new Vector();
         // Replaces any existing address list with this single entry.
         addrVector.add(addr);
         setAllAddress(addrVector);
        }catch(Exception e){
          logger.error("MutableUserForm:load.address-->Exception.\n" + e.getMessage());
        }

        //Load the phone
        try{
          MutablePhone phne = new MutablePhone();
         // Same rule as the address: a positive users ID loads the stored phone of type 2;
         // otherwise only the type is set.
         if(getUsersID() > 0){
           phne.setUsersID(getUsersID());
           phne.setTypeID(2);
           phne.load();
         }else{
             phne.setTypeID(2);
         }
         this.setPhone(0,phne);
        }catch(Exception e){
          logger.error("MutableUserForm:load.phone-->Exception.\n" + e.getMessage());
        }

  }


  public Vector load(int count, Object details) 
  throws CampaignDAOSysException,CampaignDAOFinderException{
	return null;
  }

    /**
     * Creates the user, then its phones
     * and addresses.
     * @throws CampaignDAOSysException
     * @throws CampaignDAODBUpdateException
     */
  public void create()
  throws CampaignDAOSysException,
  CampaignDAODBUpdateException {

    // Sizes are read before any write; an empty list simply skips its loop.
    int phoneSize = this.getAllPhone().size();
    int addressSize = this.getAllAddress().size();
    this.getAllEmail().size();



    try{
      // A failure here ends the call before any phone or address is written, and is rethrown as
      // CampaignDAODBUpdateException.
      getUser().create();
    }catch(Exception e){
      logger.error("User Create Error: " + e.getMessage());
      throw new CampaignDAODBUpdateException(
        "MutableUserForm:create->Exception:\n" +
        e.getMessage());
    }

    setUsersID(getUser().getUsersID());

    // One try wraps the whole loop, so an exception on phone i is logged and phones after i are
    // skipped.
    try{
      for(int i = 0;i < phoneSize;i++){
	  	getPhone(i).setModifiedBy(getUser().getUserName());
	  	// Each phone is linked to the new user and marked with its user name; a type of 0 counts
	  	// as unset and becomes 2.
	  	getPhone(i).setUsersID(this.getUser().getUsersID());
          if(this.getPhone(i).getTypeID() == 0)
              this.getPhone(i).setTypeID(2);
	  getPhone(i).create();
      }
    }catch(Exception e){
      logger.error("Phone Create Error:" + e.getMessage());
    }

    try{
      for(int i = 0;i < addressSize;i++){
        getAddress(i).setModifiedBy(getUser().getUserName());
        getAddress(i).setUsersID(this.getUser().getUsersID());
          // An address type of 0 counts as unset and becomes 1, matching the default in
          // loadPhoneAndAddress.
          if(this.getAddress(i).getUDDID() == 0)
              this.getAddress(i).setUDDID(1);
        getAddress(i).create();
      }
    }catch(Exception e){
      logger.error("Address Create Error 1:" + e.getMessage());
    }

  }

  /**
   * Unlike create, a failed user update is only logged, and phones and addresses are updated with
   * the users ID and modifier they already hold.
   */
  public void update()
  throws CampaignDAOSysException,
  CampaignDAODBUpdateException {

    int phoneSize = this.getAllPhone().size();
    int addressSize = this.getAllAddress().size();
    this.getAllEmail().size();

      try{
      getUser().update();
    }catch(Exception e){
      logger.error("User Create Error: " + e.getMessage());
    }


    // Runs even when the user update failed, copying whatever users ID the user holds.
    setUsersID(getUser().getUsersID());

    try{
      for(int i = 0;i < phoneSize;i++){
          if(this.getPhone(i).getTypeID() == 0)
              this.getPhone(i).setTypeID(2);
	getPhone(i).update();
      }
    }catch(Exception e){
      logger.error("Phone Create Error:" + e.getMessage());
    }

    try{
      for(int i = 0;i < addressSize;i++){
          if(this.getAddress(i).getUDDID() == 0)
              this.getAddress(i).setUDDID(1);
          logger.info("Updating address zip:" + this.getAddress(i).getZip());
      	getAddress(i).update();
      }

    }catch(Exception e){
      // Address update failures are logged at info level with the stack trace, and the remaining
      // addresses are skipped.
      logger.info(
        "Address Create Error 3:" + e.getMessage(),e);
    }

  }
/**
 * Required by MutableUserInterface; a form never authenticates.
 */
    public boolean authenticateUser() {
        return false;
    }


  private CampaignDAO getDAO(String store)
  throws CampaignDAOSysException {
    return CampaignDAOFactory.getDAO("MutableUserForm." + store);
  }
}
