/*
 * Stores and reads user subscriptions held in a MutableUserSubscription, using rows of
 * USERSTOPACKAGE joined to NEWSPACKAGE over the Oracle connection in the inherited con field. Each
 * public method opens that connection through the base class, does its JDBC work inline or through
 * a private helper, and closes it in a finally block, so the helpers only work between those two
 * calls. load reports failures as CampaignDAOFinderException, while create and update report them
 * as CampaignDAODBUpdateException; remove and locate always throw CampaignDAOSysException.
 */
package com.zendatro.campaign.user.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.CampaignDAO;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.MutableUserSubscription;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class UserSubscriptionDAOOracle extends BaseDAOOracle implements CampaignDAO {
    /**
    * Stores the newly created subscription in the USERSTOPACKAGE
    * table.
    @param details the MutableUserSubscription being created
    @throws CampaignDAOSysException
    @throws CampaignDAODBUpdateException
    @throws CampaignDAOFinderException
    */
    @Override
    public void create(Object details)
            throws CampaignDAOSysException,
                CampaignDAODBUpdateException,
                CampaignDAOFinderException {
        // createSub uses the connection opened on the next line. Any exception that is not a
        // CampaignDAOSysException is rethrown as CampaignDAODBUpdateException, with the user name
        // added to its message.
        try {
            super.getDBConnection();
            createSub(details);
        }
        catch (CampaignDAOSysException cdse) {
            throw cdse;
        }
        catch (Exception e) {
            throw new CampaignDAODBUpdateException("UserSubscriptionDAOOracle:create->Exception creating subscription:" +
                ((MutableUserSubscription)details).getUserName() + "\n" +
                e.getMessage());
        }
        finally {
            // The connection is closed whether or not the insert worked. An exception thrown while
            // closing is not caught here, so it would replace one that is already propagating.
            super.closeDBConnection();
        }
    }
    /**
    * This method is used to pull User Subscription information
    * from the database.
    @param details Object containing information on the usersID
    and newsletter code.
    @throws CampaignDAOSysException
    @throws CampaignDAOFinderException
    */
    @Override
    public void load(Object details)
            throws CampaignDAOSysException,
                CampaignDAOFinderException {
        // The caller must set usersID and newsletterCode first. Both sides of the code comparison
        // are upper-cased, so "abc" matches a stored "ABC".
        MutableUserSubscription user = (MutableUserSubscription)details;
        String pullUsersPackage =
            new String("select * from userstopackage up, newspackage np where up.npid=np.npid and up.usersid=? and upper(np.newslettercode)=upper(?)");
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            getDBConnection();
            stmt = con.prepareStatement(pullUsersPackage);
            stmt.setInt(1, user.getUsersID());
            stmt.setString(2, user.getNewsletterCode());
            rs = stmt.executeQuery();
            // Only the first matching row is read. If the user has no row for that newsletter, the
            // method throws instead of returning the object unchanged.
            if (!rs.next()) {
                throw new CampaignDAOFinderException("Could not locate newsletter:" +
                    user.getNewsletterCode() + " for userID:" +
                    user.getUsersID());
            }
            else {

                // Results are returned by filling in the same object that was passed in.
                user.setUPID(rs.getInt("UPID"));
                user.setNPID(rs.getInt("NPID"));
                user.setStatus(rs.getString("status"));
                user.setPricePaid(rs.getString("pricepaid"));
            }

        }
        catch (CampaignDAOFinderException cdfe) {
            // Finder and system exceptions pass through as they are; any other error, including
            // SQLException, becomes a CampaignDAOFinderException.
            throw cdfe;
        }
        catch (CampaignDAOSysException cdse) {
            throw cdse;
        }
        catch (Exception e) {
            throw new CampaignDAOFinderException("UserSubscriptionDAOOracle:load->Exception:\n" +
                e.getMessage());
        }
        finally {
            // Each resource is closed in its own try block, so a failure closing the result set or
            // statement still lets the connection close. All errors raised while closing are
            // discarded.
            try {
                if (rs != null) { rs.close(); }
            } catch(Exception e) {}
            try {
                if (stmt != null) { stmt.close(); }
            } catch(Exception e) {}
            try {
                closeDBConnection();
            } catch(Exception e) {}
        }
    }
    /**
    * Updates the subscription's information in the USERSTOPACKAGE
    * table
    @param details an object holding the UPID that's being
    updated.
    @throws CampaignDAODBUpdateException
    @throws CampaignDAOFinderException
    */
    @Override
    public void update(Object details)
            throws CampaignDAODBUpdateException,
                CampaignDAOFinderException {
        // CampaignDAODBUpdateException from updateSub passes straight out. A
        // CampaignDAOSysException, such as for a missing connection or zero updated rows, is
        // turned into CampaignDAODBUpdateException.
        try {
            super.getDBConnection();
            updateSub(details);
        }
        catch (CampaignDAOSysException cdse) {
            throw new CampaignDAODBUpdateException(cdse.getMessage());
        }
        finally {
            try {
            super.closeDBConnection();
            } catch (CampaignDAOSysException cdse) {}
        }
    }
    /**
    * This method isn't implemented and will throw a
    * CampaignDAOSysException if called.
    * @param details Object containing information being removed
    from the database.
    * @throws CampaignDAOSysException
    * @throws CampaignDAODBUpdateException
    */
    public void remove(Object details)
            throws CampaignDAOSysException,
                CampaignDAODBUpdateException {
        throw new CampaignDAOSysException("UserSubscriptionDAOOracle:remove->Exception:\nThis method has not been implemented yet.");
    }
    /**
    * This method isn't implemented and will throw a
    * CampaignDAOSysException if called.
    * @param query a String representation of the query text
    */
    public ResultSet locate(String query)
            throws CampaignDAOSysException,
                CampaignDAOFinderException {
        throw new CampaignDAOSysException("UserSubscriptionDAOOracle:remove->Exception:\nThis method has not been implemented yet.");
    }
    /**
    * Pulls the next value from the UPID_seq sequence and
    returns
    * the value
    @return UPID - The value pulled from the UPID_seq tables nextval
    method
    @throws CampaignDAOSysException
    */
    private int getUPID()
            throws CampaignDAOSysException {
        // Uses the already open con and neither opens nor closes it, so it only works between
        // getDBConnection and closeDBConnection.
        String pullID =
            new String("SELECT upid_seq.nextval from dual");
        Statement stmt = null;
        ResultSet rs = null;
        int upid = 0;
        try {
            stmt = con.createStatement();
            rs = stmt.executeQuery(pullID);
            if (!rs.next()) {
                throw new
                    CampaignDAOSysException("UserSubscriptionDAOOracle:create-> Error Pulling UPID_seq value");
            }
            else {
                upid = rs.getInt(1);
            }
        }
        catch (Exception e) {
            throw new CampaignDAOSysException("UserSubscriptionDAOOracle:create-> Error Pulling UPID_seq value\n" +
                e.getMessage());
        }
        finally {
            // If the query failed early, rs or stmt may still be null. The exception from closing
            // them is swallowed like any other close failure.
            try { rs.close(); }
            catch (Exception e) {}
            try { stmt.close(); }
            catch (Exception e) {}
        }
        return upid;
    }
    /**
    * Creates a new UserSubcription in the USERSTOPACKAGE table.
    * @param details Information on the UserSubscription
    * @throws CampaignDAODBUpdateException
    */
    private void createSub(Object details)
            throws CampaignDAODBUpdateException {
        MutableUserSubscription sub = (MutableUserSubscription)details;
        // UPID comes from UPID_SEQ.nextval inside the INSERT, and both timestamps use the database
        // clock, so only six values are bound.
        String createSub =
            new String("INSERT INTO USERSTOPACKAGE (UPID, USERSID, NPID, STATUS, PRICEPAID, HASHVALUE, DATEENTERED, LASTMODIFIED, MODIFIEDBY)" +
                "VALUES(UPID_SEQ.nextval, ?, ?, ?, ?, ?, sysdate, sysdate, ?)");
        PreparedStatement istmt = null;
        // index moves on after each bind, so the set calls below must keep the order of the ?
        // markers: usersID, NPID, status, price paid, hash value, then the user name stored as
        // MODIFIEDBY.
        int index = 1;
        try {
            istmt = con.prepareStatement(createSub);

            istmt.setInt(index++, sub.getUsersID());
            istmt.setInt(index++, sub.getNPID());
            // Status is held as a String but stored as a number. A non-numeric value such as "A"
            // throws NumberFormatException, which the catch below turns into
            // CampaignDAODBUpdateException.
            istmt.setInt(index++,
                Integer.parseInt(sub.getStatus()));
            istmt.setString(index++, sub.getPricePaid());
            istmt.setString(index++, sub.getHashValue());
            istmt.setString(index++, sub.getUserName());
            istmt.executeUpdate();
        }
        catch (Exception e) {
            throw new CampaignDAODBUpdateException("UserSubscriptionDAOOracle:createSub->Exception creating subscription:\n" +
                e.getMessage());
        }
        finally {
            try { istmt.close(); }
            catch (Exception e) {}
        }
    }
    /**
    * Updates an existing UserSubscription in the USERSTOPACKAGE table.
    * @param details Information on the UserSubscription
    * @throws CampaignDAOSysException
    * @throws CampaignDAODBUpdateException
    */
    private void updateSub(Object details)
            throws CampaignDAOSysException,
                CampaignDAODBUpdateException {
        MutableUserSubscription sub = (MutableUserSubscription)details;
        // The row is found by UPID, so the object must already carry one, for example as set by
        // load. Only status, hash value, modifier and timestamp change.
        String updateQuery =
            new String("UPDATE userstopackage set status=?, hashvalue=?, lastmodified=sysdate, modifiedby=? where upid=?");
        PreparedStatement stmt = null;
        try {
            if (con == null) {
                throw new CampaignDAOSysException(
                    "UserSubscriptionDAOOracle:updateSub->Exception connection must exist before calling updateSub");
            }
            stmt = con.prepareStatement(updateQuery);
            int val = 0;
            int index = 1;

            stmt.setInt(index++,
                Integer.parseInt(sub.getStatus()));
            stmt.setString(index++, sub.getHashValue());
            stmt.setString(index++, sub.getUserName());
            stmt.setInt(index++, sub.getUPID());
            val = stmt.executeUpdate();
            // executeUpdate returns the number of changed rows. A result of 0, as for UPID 0 on an
            // object that was never loaded, is reported as an error rather than ignored.
            if (val < 1) {
                throw new CampaignDAOSysException("Error updating Subscription:" +
                    sub.getUPID());
            }
        }
        catch (SQLException se) {
            // Only SQLException is converted here. The CampaignDAOSysException thrown above leaves
            // this method as it is, and update maps it.
            throw new CampaignDAODBUpdateException("UserSubscriptionDAOOracle:updateSub->Exception:\n" +
                se.getMessage());
        }
        finally {
            try {
                stmt.close();
            }
            catch (Exception e) {}
        }
    }
}
