/*
 * Persists an Address through a search DAO looked up under the key "MutableAddress.primary". load
 * fills this object from the store, and create writes it only when the address is validated.
 * update chooses between an insert and an update by first probing for an existing record with a
 * separate temporary instance. Every public method looks the DAO up again and keeps it in the
 * shared DAOImpl field before using it.
 */
package com.zendatro.campaign.user;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.bean.Address;

import java.util.Vector;

import org.apache.log4j.Logger;

public class MutableAddress extends Address
{
        private Logger logger =
        Logger.getLogger(MutableAddress.class);
        
        private SearchDAOImpl DAOImpl = null;
        
        public MutableAddress()
        {
        }
        
        public void load() throws    CampaignDAOSysException,
                                     CampaignDAOFinderException,
                                     UserNotFoundException
        {
            
            DAOImpl = getDAO("primary");
            DAOImpl.load(this);
        }

        /**
         * Passes count straight to the DAO and casts its multi-row result to Vector.
         */
        public Object load(int count) throws CampaignDAOSysException, CampaignDAOFinderException {
            
            DAOImpl = getDAO("primary");
            return (Vector) DAOImpl.load(this, count);
        }


        public void create()          throws     CampaignDAOSysException,
                                                 CampaignDAODBUpdateException
        {
            DAOImpl = getDAO("primary");
            
            // An unvalidated address is skipped without any exception, so callers cannot tell from
            // this call whether a row was written.
            if(!this.getValidated())
            {
                logger.info("Not validated");
                return;
            }
            
            
            try
            {
                DAOImpl.create(this);
            }
            catch(CampaignDAOFinderException cdfe) {
                // Finder failures are rethrown as CampaignDAOSysException, with the original
                // message appended after a fixed prefix.
                throw
                    new CampaignDAOSysException(
                        new StringBuilder()
                        .append("MutableAddress:create-->Exception\n")
                        .append(cdfe.getMessage())
                        .toString()
                );
            }
        }

        public void update() throws   CampaignDAOSysException,
                                      CampaignDAOFinderException,
                                      CampaignDAODBUpdateException
        {
            DAOImpl = getDAO("primary");
            // The probe uses a fresh instance so that loading does not overwrite this address's
            // own fields. It is keyed on the same user ID and a fixed UDDID of 1.
            MutableAddress tmpAddr = new MutableAddress();
            
            
            tmpAddr.setUsersID(this.getUsersID());
            tmpAddr.setUDDID(1);
            
            try
            {
                tmpAddr.load();
            }
            catch(Exception e)
            {
                    // Any load failure, including a missing record, is treated as no existing
                    // address.
                    tmpAddr.setAddressID(0);
            }
            if(tmpAddr.getAddressID() <= 0)
            {
               // create still applies its validated check, so an unvalidated address with no
               // stored record stays unsaved.
               this.create();
            }
            else
            {
                // An existing record is updated from this object's fields, with no validated check
                // on this path.
                DAOImpl.update(this);
            }
        }

        private SearchDAOImpl getDAO(String store) throws CampaignDAOSysException
        {
            return (SearchDAOImpl)CampaignDAOFactory
                                .getDAO
                                (
                                    new StringBuilder("MutableAddress.")
                                    .append(store)
                                    .toString()
                                );
                                
        }
    }
