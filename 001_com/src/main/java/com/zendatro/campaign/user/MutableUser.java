/*
 * Reads and writes a user record through a DAO that the factory registers under
 * "MutableUser.primary", and turns DAO failures into campaign exceptions. Each operation fetches
 * the DAO again into the DAOImpl field before it delegates, so the operations need no set call
 * order. Before create and update, cookieCheck fills in an empty cookie id. It first loads a
 * separate copy of the same user name and reuses that copy's stored id, and it generates a new id
 * only if that yields none. Authentication returns false on any failure instead of throwing.
 */
package com.zendatro.campaign.user;

import com.lorbeno.paywall.UID;
import com.lorbeno.registration.cookie.CookieUtils;
import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.CampaignDAOFactory;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.registration.DAO.BeloRegDAOImpl;
import com.zendatro.campaign.user.bean.User;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class MutableUser extends User {
    private static Logger logger = Logger.getLogger(MutableUser.class);
    private boolean isEmployee = false;
    private UID<String> uid = null;

    public UID<String> getUid() {
        return this.uid;
    }

    public void setUid(UID<String> newUid) {
        this.uid = newUid;
    }

    public boolean isEmployee() {
        return this.isEmployee;
    }

    public void setEmployee(boolean isEmployee) {
        this.isEmployee = isEmployee;
    }

    /**
     * Holds the DAO from the most recent operation; each public operation reassigns it before use.
     */
    private BeloRegDAOImpl DAOImpl;

    /**
     * Any exception, including one from the DAO's create, is rethrown as CampaignDAOSysException
     * carrying only the original message, so CampaignDAODBUpdateException never leaves this
     * method.
     */
    public void create()
            throws CampaignDAOSysException,
            CampaignDAODBUpdateException {
        try {
            // Runs before the DAO call so the stored record has a cookie id.
            cookieCheck();
            DAOImpl = getDAO("primary");
            DAOImpl.create(this);
        } catch (Exception e) {
            throw new CampaignDAOSysException(
                    "Error creating a user-->" + e.getMessage());
        }
    }

    /**
     * The argument is stored as the user name, and the no-argument load then looks up by it.
     */
    public void load(String uid)
            throws CampaignDAOFinderException,
            CampaignDAOSysException,
            UserNotFoundException {
        setUserName(uid);
        load();
    }

    /**
     * Both DAO exception kinds are rethrown as CampaignDAOFinderException, prefixed by which one
     * occurred; UserNotFoundException is not caught and passes through unchanged.
     */
    public void load()
            throws CampaignDAOFinderException,
            CampaignDAOSysException,
            UserNotFoundException {
        try {
            DAOImpl = getDAO("primary");
            DAOImpl.load(this);
        } catch (CampaignDAOSysException e) {
            throw new CampaignDAOFinderException(
                    "MutableUser:load -->System Exception Loading user :" + e.getMessage());
        } catch (CampaignDAOFinderException e) {
            throw new CampaignDAOFinderException(
                    "MutableUser:load -->CampaignDAOFinderException: " + e.getMessage());
        }
    }

    /**
     * Returns the DAO's verdict; a failed DAO lookup or any exception during the check is logged
     * and yields false.
     */
    public boolean authenticateUser() {
        try {
            DAOImpl = getDAO("primary");
            if ( DAOImpl.authenticateUser(this) ) {
                if (logger.isDebugEnabled()) { logger.debug("**User is Authenticated**"); }
                return true;
            } else {
                if (logger.isDebugEnabled()) { logger.debug("**User is NOT Authenticated**"); }
                return false;
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            return false;
        }
    }

    /**
     * CampaignDAOSysException passes through as is; any other exception, including a DAO update
     * failure, becomes CampaignDAODBUpdateException.
     */
    public void update()
            throws CampaignDAOSysException,
            CampaignDAODBUpdateException {
        try {
            cookieCheck();
            DAOImpl = getDAO("primary");
            DAOImpl.update(this);
        } catch (CampaignDAOSysException cdse) {
            throw cdse;
        } catch (Exception e) {
            throw new CampaignDAODBUpdateException(
                    "MutableUser:update->Exception: " + e.getMessage());
        }
    }


    /**
     * Same error handling as update, but there is no cookie check, so the cookie id is sent as it
     * stands.
     */
    public void updateSpecials()
            throws CampaignDAOSysException,
            CampaignDAODBUpdateException {
        try {
            DAOImpl = getDAO("primary");
            DAOImpl.updateSpecials(this);
        } catch (CampaignDAOSysException cdse) {
            throw cdse;
        } catch (Exception e) {
            throw new CampaignDAODBUpdateException(
                    "MutableUser:update->Exception: " + e.getMessage());
        }
    }

    public void remove()
            throws CampaignDAOSysException,
            CampaignDAODBUpdateException {
        try {

            DAOImpl = getDAO("primary");
            DAOImpl.update(this);
        } catch (CampaignDAOSysException cdse) {
            throw cdse;
        } catch (Exception e) {
            throw new CampaignDAODBUpdateException(
                    "Exception removing userID:" +
                    getUsersID() + ".\n" +
                    e.getMessage());
        }
    }

    public void remove(HttpServletRequest request)
            throws CampaignDAOSysException,
            CampaignDAODBUpdateException {
        remove();
    }

    /**
     * Only active codes 1 and 4 count as active; for example, 0 or 2 returns false.
     */
    public boolean checkActive() {
        if (this.getActive() == 1 || this.getActive() == 4) {
            return true;
        } else {
            return false;
        }
    }

    private BeloRegDAOImpl getDAO(String store)
            throws CampaignDAOSysException {
        // Prefixes the store name, so "primary" becomes "MutableUser.primary"; the cast throws
        // ClassCastException if the factory returns another type.
        return (BeloRegDAOImpl) CampaignDAOFactory.getDAO("MutableUser." + store);
    }

    // Sets up the belo cookie id, keeping the one already stored for this user if there is one.
    private void cookieCheck() {
         boolean cookieset = false;
         // Acts only when the id is null or empty, so an id that is already set is kept.
         if (getBeloCookieID() == null || getBeloCookieID().equals("")) {
             try {

                 // Loads into a separate instance so that the stored record does not overwrite the
                 // unsaved fields of this user.
                 MutableUser tmpUser = new MutableUser();
                 tmpUser.setUserName(this.getUserName());
                 tmpUser.load();
                 if (tmpUser.getBeloCookieID() != null && !(tmpUser.getBeloCookieID().equals(""))) {
                     this.setBeloCookieID(tmpUser.getBeloCookieID());
                     cookieset = true;
                 }

             } catch (Exception e) {
                // Any failed lookup is only logged, and control falls through to generating an id.
                logger.error("HV:CookieCheck problem : " + e.getMessage(), e);
             }

             // Reached when the stored copy had no id or could not be loaded.
             if (!cookieset) {
                setBeloCookieID(CookieUtils.generateBeloID());
             }

         }
     }
}
