/*
 * Links a user to a campaign as a persistent record, handing every load, create and update to a
 * SearchDAOImpl fetched from CampaignDAOFactory under the key ContestCampaign.primarystore. The
 * object itself carries the user ID, campaign ID and user name that the DAO reads or fills. The
 * two- and three-argument create methods resolve the campaign from its domain or referer, load or
 * create the record, update it if it already existed, and then create a record keyed by the passed
 * campaign's ID. The numdays forms go through the CampPeriodDAOImpl subtype.
 */
package com.zendatro.campaign.base;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampPeriodDAOImpl;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.base.bean.CampToUser;
import com.zendatro.campaign.user.MutableUser;

import java.util.Vector;

public class MutableCampToUser extends CampToUser {
   private static String PRIMARYSTORE = "primarystore";
   /**
    * Transient and reassigned at the start of each operation, so no call relies on the value left
    * by an earlier one.
    */
   private transient SearchDAOImpl beloCampaignDAOImpl;

   public MutableCampToUser()
   {
      super();
   }

   public void create()
      throws CampaignDAOSysException, 
             CampaignDAOFinderException,
             CampaignDAODBUpdateException
   {
      this.beloCampaignDAOImpl = this.getDAO(PRIMARYSTORE);
      this.beloCampaignDAOImpl.create(this);
   }
   
   public void create(Object passedUser, Object passedCamp)
      throws CampaignDAOFinderException,
             CampaignDAODBUpdateException,
             CampaignDAOSysException
   {
   MutableBeloCampaign campaign = (MutableBeloCampaign)passedCamp;
   MutableUser user = (MutableUser)passedUser;
   boolean created = false;
   MutableBeloCampaign camp =  new com.zendatro.campaign.base.MutableBeloCampaign();
   // A non-blank domain wins over the referer for the campaign lookup; a domain of "  " trims to
   // empty, so the referer is used instead.
   if(campaign.getDomain() != null && !campaign.getDomain().trim().equals("")) {
    camp.setReferer(campaign.getDomain());
   } else {
    camp.setReferer(campaign.getReferer());
   }

      // A DAO lookup failure of any type becomes a CampaignDAOSysException before any database
      // work starts.
      try
      {
         this.beloCampaignDAOImpl = this.getDAO(PRIMARYSTORE);
      }catch (Exception e)
      {
         throw new  CampaignDAOSysException("MutableCampToUser:exception->\n" + e.getMessage());
      }      
      
      try
      {
      	// A failed lookup is ignored, leaving camp's ID as the freshly built object has it.
      	camp.load();
   	}catch (Exception e)
      {}
      
      this.setUsersID(user.getUsersID());
      this.setCampID(camp.getCampID());
      this.setUserName(user.getUserName());

      try
      {
         try
         {
		// Any exception from load, not only a not-found one, is taken to mean no record exists and
		// leads to a create; if load succeeds the existing record is updated.
		this.load();
         }
         catch (Exception le)
         {
         	this.beloCampaignDAOImpl.create(this);
         	created = true;
         }

		if (! created)
         {
         	this.update();
         }
      }
      catch (CampaignDAOFinderException cdfe)
      {
      		// Finder and system failures from create or update propagate; other exceptions from
      		// this block, such as CampaignDAODBUpdateException, are dropped by the last catch.
      		throw cdfe;
      }
      catch (CampaignDAOSysException cdse)
      {
      		throw cdse;
      }
      catch(Exception e)
      {}
      
		// The IDs are set again, this time with the passed campaign's ID rather than the looked-up
		// one, before the final create.
		this.setUsersID(user.getUsersID());
   	this.setCampID(campaign.getCampID());
		this.setUserName(user.getUserName());
        created = false;
		this.beloCampaignDAOImpl.create(this);
        created = true;
   }

   /**
    * Same steps as the two-argument create; only the final create differs, going through
    * CampPeriodDAOImpl with numdays.
    */
   public void create(Object passedUser, Object passedCamp, int numdays)
      throws CampaignDAOFinderException,
             CampaignDAODBUpdateException,
             CampaignDAOSysException
   {
   MutableBeloCampaign campaign = (MutableBeloCampaign)passedCamp;
   MutableUser user = (MutableUser)passedUser;
   boolean created = false;
   MutableBeloCampaign camp =  new com.zendatro.campaign.base.MutableBeloCampaign();
   if(campaign.getDomain() != null && !campaign.getDomain().trim().equals("")) {
    camp.setReferer(campaign.getDomain());
   } else {
    camp.setReferer(campaign.getReferer());
   }

      try
      {
         this.beloCampaignDAOImpl = this.getDAO(PRIMARYSTORE);
      }catch (Exception e)
      {
         throw new  CampaignDAOSysException("MutableCampToUser:exception->\n" + e.getMessage());
      }      
      
      try
      {
      	camp.load();
   	}catch (Exception e)
      {}
      
      this.setUsersID(user.getUsersID());
      this.setCampID(camp.getCampID());
      this.setUserName(user.getUserName());

      try
      {
         try
         {
		this.load();
         }
         catch (Exception le)
         {
         	this.beloCampaignDAOImpl.create(this);
         	created = true;
         }

		if (! created)
         {
         	this.update();
         }
      }
      catch (CampaignDAOFinderException cdfe)
      {
      		throw cdfe;
      }
      catch (CampaignDAOSysException cdse)
      {
      		throw cdse;
      }
      catch(Exception e)
      {}
      
		this.setUsersID(user.getUsersID());
   	this.setCampID(campaign.getCampID());
		this.setUserName(user.getUserName());
        // The cast in the next call needs the factory's DAO to be a CampPeriodDAOImpl; otherwise a
        // ClassCastException is thrown.
        created = false;
		((CampPeriodDAOImpl)this.beloCampaignDAOImpl).create(this, numdays);
        created = true;
   }   
   
   public void load()
      throws CampaignDAOFinderException, 
             CampaignDAOSysException, 
             UserNotFoundException
   {
      this.beloCampaignDAOImpl = this.getDAO(PRIMARYSTORE);
      this.beloCampaignDAOImpl.load(this);
   }

   /**
    * Loads through CampPeriodDAOImpl.loadWDays; like update(int), this needs the DAO to be of that
    * subtype.
    */
   public void load(int numdays)
      throws CampaignDAOFinderException, 
             CampaignDAOSysException 
   {
      this.beloCampaignDAOImpl = this.getDAO(PRIMARYSTORE);
      ((CampPeriodDAOImpl)this.beloCampaignDAOImpl).loadWDays(this, numdays);
   }
   
   public void update()
      throws CampaignDAOFinderException,
             CampaignDAODBUpdateException,
             CampaignDAOSysException
   {
      this.beloCampaignDAOImpl = this.getDAO(PRIMARYSTORE);
      this.beloCampaignDAOImpl.update(this);
   }

   public void update(int numdays)
      throws CampaignDAOFinderException,
             CampaignDAODBUpdateException,
             CampaignDAOSysException
   {
      this.beloCampaignDAOImpl = this.getDAO(PRIMARYSTORE);
      ((CampPeriodDAOImpl)this.beloCampaignDAOImpl).update(this, numdays);
   }
   
   public Object locate(int rowCount, String query) 
      throws CampaignDAOSysException, CampaignDAOFinderException
   {
      try
      {
         this.beloCampaignDAOImpl = this.getDAO(PRIMARYSTORE);
         return (Vector)this.beloCampaignDAOImpl.locate(rowCount, query);
      }catch(Exception e)
      {
         return new CampaignDAOSysException("MutableCampToUser:locate->Exception executing the query:" + query + "\n" + e.getMessage());
      }         
       
   }

   /**
    * The factory key is the store name prefixed with ContestCampaign., so primarystore gives
    * ContestCampaign.primarystore; the result is cast to SearchDAOImpl.
    */
   private SearchDAOImpl getDAO(String store)
		   throws CampaignDAOSysException 
   {
      return (SearchDAOImpl)CampaignDAOFactory.getDAO("ContestCampaign." + store);
   }

}
