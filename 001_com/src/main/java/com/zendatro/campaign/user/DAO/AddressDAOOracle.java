/*
 * Reads and writes postal addresses in an Oracle database through JDBC prepared statements,
 * carrying out the generic create, load, update, remove and locate operations on Address beans
 * passed as Object. Before writing, it turns the bean's state and country short descriptions into
 * numeric ids with two lookup queries, then binds the bean's fields in placeholder order. Each
 * public operation opens the inherited connection, uses it through the inherited con field, and
 * closes the statement, result set and connection in a finally block. The single load fills the
 * passed bean in place, while the counted load returns a Vector of new Address beans built by
 * setAddressFields.
 */
package com.zendatro.campaign.user.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.bean.Address;

import java.lang.reflect.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Relies on BaseDAOOracle for getDBConnection, the con field and the close helpers; each method
 * uses con right after calling getDBConnection.
 */
public class AddressDAOOracle extends BaseDAOOracle implements SearchDAOImpl {
    Logger logger = Logger.getLogger(AddressDAOOracle.class);

    /**
     * The placeholders run countryid, stateid, address1 to address3, city, zip, zippost, active,
     * modifiedby, then aid in the where clause. update binds in exactly this order, so changing
     * the column list means changing the binds. lastModified comes from the database clock, not
     * from the bean.
     */
    private static final String SQL_UDPATE = "update address set "
            + "countryid=?,  stateid=?, address1=?, address2=?, address3=?, " + "city=?, zip=?, zippost=?, active=?, "
            + "lastModified=sysdate, modifiedby=? where aid=?";

    /**
     * Maps a state short description to its id; getStateID treats a missing row as an error.
     */
    private static final String SQL_SELECT_STATE_ID = "select stateid from state where shortdesc=?";

    /**
     * Maps a country short description to its id; getCountryID treats a missing row as an error.
     */
    private static final String SQL_SELECT_COUNTRY_ID = "select countryid from country where shortdesc=?";

    /**
     * Inserts one Address with a new AID from AID_seq and both date columns set to sysdate; the
     * bean's own address id is neither read nor set. State and country are resolved before
     * binding, so an unknown short description fails with CampaignDAOSysException before any row
     * is written, while a blank one binds id 0.
     */
    @Override
    public void create(Object details) throws CampaignDAOSysException, CampaignDAODBUpdateException {
        Address addr = (Address) details;
        PreparedStatement pstmt = null;
        String query = "insert into Address " + "(AID, USERSID, UDDID, STATEID, COUNTRYID, "
                + "ADDRESS1, ADDRESS2, ADDRESS3, CITY, ZIP, ZIPPOST, " + "ACTIVE, DATEENTERED, LASTMODIFIED, MODIFIEDBY) "
                + "values (AID_seq.nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, sysdate, ?)";

        int stateId;
        int countryId;
        int index = 1;

        try {
            // get the state id
            stateId = this.getStateID(addr.getStateShortDesc());
            // get the country id
            countryId = this.getCountryID(addr.getCountryShortDesc());
            // getCountryID closes the connection in its finally block, so the connection is opened
            // again here before the insert is prepared.
            this.getDBConnection();
            pstmt = con.prepareStatement(query);

            // Twelve binds in the same order as the column list: usersid, uddid, stateid,
            // countryid, address1 to address3, city, zip, zippost, active, modifiedby.
            pstmt.setInt(index++, addr.getUsersID());
            pstmt.setInt(index++, addr.getUDDID());
            pstmt.setInt(index++, stateId);
            pstmt.setInt(index++, countryId);
            pstmt.setString(index++, addr.getAddress1());
            pstmt.setString(index++, addr.getAddress2());
            pstmt.setString(index++, addr.getAddress3());
            pstmt.setString(index++, addr.getCity());
            pstmt.setString(index++, addr.getZip());
            pstmt.setString(index++, addr.getZipPost());
            pstmt.setString(index++, addr.getActive());
            pstmt.setString(index++, addr.getModifiedBy());

            pstmt.executeUpdate();

        } catch (CampaignDAOSysException e) {
            // Lookup failures are reported as system errors, while driver errors during the insert
            // become CampaignDAODBUpdateException.
            throw new CampaignDAOSysException("AddressDAOOracle:create->Exception:\n" + e.getMessage());
        } catch (CampaignDAOFinderException cdfe) {
            throw new CampaignDAOSysException("AddressDAOOracle:create->Exception:\n" + cdfe.getMessage());
        } catch (SQLException se) {
            throw new CampaignDAODBUpdateException("AddressDAOOracle:create->Exception:\n" + se.getMessage());
        } finally { // close database transaction objects
            // Runs on success and on failure; pstmt is still null here when the failure came
            // before prepareStatement.
            this.closePreparedStatement(pstmt);
            this.closeDBConnectionNE();
        }
    } // end of create

    /**
     * Inserts each element in turn through create(Object); the first failure stops the loop and is
     * rethrown, after the earlier elements have already been passed to create.
     */
    @Override
    public void create(Object[] details) throws CampaignDAOSysException, CampaignDAODBUpdateException {
        for (int i = 0; i < Array.getLength(details); i++) {
            this.create(details[i]);
        }
    } // end of create (Object [])

    /**
     * Fills the passed Address in place from the first active row found. Any exception is logged
     * at info level and not rethrown, and when no row matches the bean keeps its old values, so
     * the caller sees no exception in either case.
     */
    @Override
    public void load(Object details) throws CampaignDAOSysException {
        // Both queries inner-join state, country and UserDescDetail, so an address whose state,
        // country or uddid has no matching row in those tables is not returned.
        String sqlLoadUserUDDID = new String(
                "SELECT a.AID as addressID, a.address1 as address1, a.address2 as address2, a.address3 as address3, "
                        + "a.city as city, a.zip as zip, a.zippost as zippost, a.uddid as auddid, "
                        + "s.shortDesc as sshortDesc, s.stateDesc as stateDesc, "
                        + "c.shortDesc as cshortdesc, c.countryDesc as countryDesc, "
                        + "u.dddisplaytext as dddisplaytext, a.active as active " + "FROM address a, state s, "
                        + "country c, UserDescDetail u "
                        + "WHERE usersID=? and a.uddid=? and a.stateid=s.stateid and a.countryid=c.countryid and "
                        + "a.uddid=u.uddid and a.active=1");

        String sqlLoadAID = new String(
                "SELECT a.AID as addressID, a.address1 as address1, a.address2 as address2, a.address3 as address3, "
                        + "a.city as city, a.zip as zip, a.zippost as zippost, a.uddid as auddid, "
                        + "s.shortDesc as sshortDesc, s.stateDesc as stateDesc, "
                        + "c.shortDesc as cshortdesc, c.countryDesc as countryDesc, "
                        + "u.dddisplaytext as dddisplaytext, a.active as active " + "FROM address a, state s, "
                        + "country c, UserDescDetail u WHERE AID=? and a.stateid=s.stateid and "
                        + "a.countryid=c.countryid  and a.uddid=u.uddid and a.active=1");

        Address addr = (Address) details;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // first lets try to see if we can find and address based on
            // userid and uddid
            this.getDBConnection();
            int index = 1;
            // The user-and-UDDID lookup runs only when both ids are positive. For example, usersID
            // 42 with UDDID 0 falls through to the AID lookup, which uses whatever address id the
            // bean holds.
            if (addr.getUsersID() > 0 && addr.getUDDID() > 0) {
                pstmt = con.prepareStatement(sqlLoadUserUDDID);
                if (logger.isTraceEnabled()) {
                    logger.trace("sqlLoadUserUDDID: " + sqlLoadUserUDDID);
                    logger.trace("UsersID:  " + addr.getUsersID());
                    logger.trace("UDDID:    " + addr.getUDDID());
                }
                // setMaxRows(1) keeps one row even when a user has several active addresses with
                // the same UDDID; the query has no order by, so the database picks which one.
                pstmt.setMaxRows(1);
                pstmt.setInt(index++, addr.getUsersID());
                pstmt.setInt(index++, addr.getUDDID());
            }
            // otherwise we search based on the addressid key
            else {
                pstmt = con.prepareStatement(sqlLoadAID);
                if (logger.isDebugEnabled()) {
                    logger.debug("sqlLoadAID: " + sqlLoadAID);
                    logger.trace("AddressId : " + addr.getAddressID());
                }
                pstmt.setMaxRows(1);
                pstmt.setInt(index++, addr.getAddressID());

            }

            rs = pstmt.executeQuery();

            if (rs.next()) {

                // JDBC matches column labels without regard to case, so ADDRESSID finds the alias
                // addressID. usersID and modifiedBy are not read back into the bean.
                addr.setAddressID(rs.getInt("ADDRESSID"));
                addr.setAddress1(rs.getString("ADDRESS1"));
                addr.setAddress2(rs.getString("ADDRESS2"));
                addr.setAddress3(rs.getString("ADDRESS3"));
                addr.setCity(rs.getString("city"));
                addr.setZip(rs.getString("zip"));
                addr.setZipPost(rs.getString("zippost"));
                addr.setStateShortDesc(rs.getString("sshortDesc"));
                addr.setStateLongDesc(rs.getString("stateDesc"));
                addr.setCountryShortDesc(rs.getString("cshortDesc"));
                addr.setCountryLongDesc(rs.getString("countryDesc"));
                addr.setDescription(rs.getString("DDDisplayText"));
                addr.setUDDID(rs.getInt("auddid"));
                addr.setActive(rs.getString("active"));
            }
        } catch (Exception e) {
            logger.info("AddressDAOOracle:load->Exception:\n" + e.getMessage());
        } finally {
            this.closeResultSet(rs);
            this.closePreparedStatement(pstmt);
            this.closeDBConnectionNE();
        }
    } // end of load

    /**
     * @see com.zendatro.campaign.base.DAO.SearchDAOImpl#load(Object, int)
     */
    @Override
    public Object load(Object details, int count) throws CampaignDAOSysException, CampaignDAOFinderException {
        // Returns a Vector of Address beans for the addresses of the given usersID, up to count
        // rows. Unlike load(Object), it neither filters on active nor copies the active flag.
        String sqlLoadAddress = new String("SELECT a.*, a.AID as addressID, a.uddid as auddid, s.shortDesc as sshortDesc, s.stateDesc as stateDesc, "
                + "c.shortDesc as cshortdesc, c.countryDesc as countryDesc, u.dddisplaytext as dddisplaytext FROM address a, state s, "
                + "country c, userdescdetail u WHERE usersID=? and a.stateid=s.stateid and a.countryid=c.countryid and a.uddid = u.uddid");

        Vector store = new Vector();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int index = 1;

        try {
            this.getDBConnection();
            if (logger.isTraceEnabled()) {
                logger.trace(sqlLoadAddress);
            }

            pstmt = this.con.prepareStatement(sqlLoadAddress);
            // Under JDBC a count of 0 means no limit, and a negative count makes setMaxRows throw
            // SQLException, which is reported here as CampaignDAOFinderException.
            pstmt.setMaxRows(count);
            pstmt.setInt(index++, ((Address) details).getUsersID());
            rs = pstmt.executeQuery();
            // setAddressFields catches its own errors, so a failure while reading rows yields a
            // shorter list here instead of an exception.
            store = this.setAddressFields(rs);
        } catch (CampaignDAOSysException e) {
            throw e;
        } catch (CampaignDAOFinderException cdfe) {
            throw new CampaignDAOSysException("AddressDAOOracle:load->Exception\n" + cdfe.getMessage());
        } catch (SQLException se) {
            throw new CampaignDAOFinderException("AddressDAOOracle:load->Exception\n" + se.getMessage());
        } finally {
            // close database transaction objects
            this.closeResultSet(rs);
            this.closePreparedStatement(pstmt);
            this.closeDBConnectionNE();
        }

        return store;
    } // end of load

    /**
     * Writes the bean's fields over the row with its address id. When the validation level is
     * address.zip and no address id is set, the user's address with UDDID 1 is loaded, only the
     * new zip and zippost are copied onto it, and the rest of that row is written back with its
     * loaded values.
     */
    @Override
    public void update(Object details) throws CampaignDAODBUpdateException, CampaignDAOFinderException {
        Address addr = (Address) details;

        if (addr.getValidationLevel().equals("address.zip") && addr.getAddressID() == 0) {
            Address tmpAddr = new Address();
            tmpAddr.setUsersID(addr.getUsersID());

            // Load the user's address with UDDID 1 to apply the zip code to.
            tmpAddr.setUDDID(1);

            // load(Object) logs its own failures, so when nothing is found tmpAddr still carries
            // only the users id, UDDID 1 and the new zip fields, and goes on to the update.
            try {
                this.load(tmpAddr);
                tmpAddr.setZip(addr.getZip());
                tmpAddr.setZipPost(addr.getZipPost());
                addr = tmpAddr;
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }

        }

        PreparedStatement pstmt = null;
        int stateId;
        int countryId;
        int index = 1;

        try {
            // get the state id
            stateId = this.getStateID(addr.getStateShortDesc());
            // Country is resolved after state, and getCountryID closes the connection on its way
            // out, so getDBConnection is called again next.
            countryId = this.getCountryID(addr.getCountryShortDesc());
            this.getDBConnection();
            pstmt = con.prepareStatement(SQL_UDPATE);

            if (logger.isTraceEnabled()) {
                logger.trace("SQL_UDPATE: " + SQL_UDPATE);
            }

            index = 1;
            // Binds in SQL_UDPATE placeholder order, with country before state (the reverse of
            // create), and aid last for the where clause.
            pstmt.setInt(index++, countryId);
            pstmt.setInt(index++, stateId);
            pstmt.setString(index++, addr.getAddress1());
            pstmt.setString(index++, addr.getAddress2());
            pstmt.setString(index++, addr.getAddress3());
            pstmt.setString(index++, addr.getCity());
            pstmt.setString(index++, addr.getZip());
            pstmt.setString(index++, addr.getZipPost());
            pstmt.setString(index++, addr.getActive());
            pstmt.setString(index++, addr.getModifiedBy());
            pstmt.setInt(index++, addr.getAddressID());
            // An address id with no matching row updates nothing and raises no error.
            pstmt.executeUpdate();
        } catch (Exception e) {
            throw new CampaignDAODBUpdateException("AddressDAOOracle:update(Object)\n" + "Exception updating an address:\n"
                    + e.getMessage());
        }

        finally {
            this.closePreparedStatement(pstmt);
            this.closeDBConnectionNE();
        }
    } // end of update

    /**
     * Updates each element in turn; the first failure stops the loop and is rethrown.
     */
    @Override
    public void update(Object[] details) throws CampaignDAOFinderException, CampaignDAODBUpdateException {
        for (int i = 0; i < Array.getLength(details); i++) {
            this.update(details[i]);
        }
    } // end of update

    /**
     * Deletes the row whose AID equals the bean's address id. A missing row is not an error, and
     * any failure inside the try is wrapped in CampaignDAOSysException.
     */
    public void remove(Object details) throws CampaignDAOSysException {

        Address addr = (Address) details;
        String sqlRemoveQuery = new String("delete from address where aid=?");
        PreparedStatement pstmt = null;
        int index = 1;

        try {
            this.getDBConnection();
            pstmt = con.prepareStatement(sqlRemoveQuery);
            pstmt.setInt(index++, addr.getAddressID());
            pstmt.executeUpdate();
        } catch (Exception e) {
            throw new CampaignDAOSysException("Exception deleteing an address. \n" + e.getMessage());
        } finally {
            this.closePreparedStatement(pstmt);
            this.closeDBConnectionNE();
        }
    } // end of remove

    @Override
    public Object locate(int rowCount, String query) throws CampaignDAOSysException, CampaignDAOFinderException {
        // Always throws, so address searches go through the load methods.
        throw new CampaignDAOSysException("AddressDAOOracle:locate->Locate has not been implemented yet");
    } // end of locate

    /**
     * Gets the stateID for an address.
     * 
     * @param state the state for the address
     * 
     * @return int - the stateid
     */

    private int getStateID(String state) throws CampaignDAOFinderException, CampaignDAOSysException {

        // Returns 0 without querying when state is null or empty, and the write then binds state
        // id 0.
        int stateID = 0;
        if (state != null && state.length() != 0) {
            PreparedStatement stmt = null;
            ResultSet rs = null;

            try {
                this.getDBConnection();
                stmt = con.prepareStatement(SQL_SELECT_STATE_ID);

                if (logger.isTraceEnabled()) {
                    logger.trace(SQL_SELECT_STATE_ID);
                    logger.trace("stateID :" + stateID);
                }

                // Text from the first semicolon on is dropped only when the semicolon comes after
                // position 0, so TX;Texas queries TX. A leading semicolon gives indexOf 0, and the
                // whole string is sent unchanged.
                if (state.indexOf(";") > 0) {
                    stmt.setString(1, state.substring(0, state.indexOf(";")));
                } else {
                    stmt.setString(1, state);
                }

                rs = stmt.executeQuery();

                // A short description with no row is an error, unlike a blank one; when several
                // rows match, the first one returned wins.
                if (rs.next()) {
                    stateID = rs.getInt("stateid");
                } else {
                    throw new CampaignDAOFinderException("BeloPersonDAOOracle.getStateID()" + "-->Could not find state:" + state);
                }
            } catch (SQLException se) {
                throw new CampaignDAOFinderException("BeloPersonDAOOracle.getStateID() Exception-->\n" + se.getMessage());
            } finally {
                // Only the statement and result set are closed here; the connection is left open
                // for the caller.
                this.closeResultSet(rs);
                this.closePreparedStatement(stmt);
            }
        } else {
            logger.warn("State ID was null");
        }

        return stateID;

    } // end of getStateID

    /**
     * Gets the countryID for an address.
     * 
     * @param country the country for the address
     * 
     * @return int - the countryid
     */

    private int getCountryID(String country) throws CampaignDAOFinderException, CampaignDAOSysException {
        // Follows the same steps as getStateID: 0 for blank input, text after a semicolon dropped,
        // and an unknown code raised as CampaignDAOFinderException.
        int countryID = 0;
        if (country != null && country.length() != 0) {
            PreparedStatement stmt = null;
            ResultSet rs = null;

            try {
                this.getDBConnection();
                stmt = con.prepareStatement(SQL_SELECT_COUNTRY_ID);

                if (logger.isTraceEnabled()) {
                    logger.trace(SQL_SELECT_COUNTRY_ID);
                    logger.trace("countryID :" + countryID);
                }

                if (country.indexOf(";") > 0) {
                    stmt.setString(1, country.substring(0, country.indexOf(";")));
                } else {
                    stmt.setString(1, country);
                }

                rs = stmt.executeQuery();

                if (rs.next()) {
                    countryID = rs.getInt("countryid");
                } else {
                    throw new CampaignDAOFinderException("BeloPersonDAOOracle.getCountryID()" + "-->Could not locate country:" + country);
                }
            } catch (SQLException se) {
                throw new CampaignDAOFinderException("BeloPersonDAOOracle.getCountryID() Exception-->\n" + se.getMessage());
            } finally {
                this.closeResultSet(rs);
                this.closePreparedStatement(stmt);
                // Unlike getStateID, this also closes the connection, which is why create and
                // update reconnect after calling it.
                this.closeDBConnectionNE();
            }
        } else {
            logger.warn("country ID was null");
        }

        return countryID;

    } // end of getCountryID

    /**
     * Builds one new Address for each remaining row of rs from the aliased columns of the counted
     * load; active and usersID are not copied. On an SQLException or any other exception the error
     * is logged at info level, and the returned Vector holds the rows read before it, because both
     * returns hand back the same store.
     */
    private Vector setAddressFields(ResultSet rs) {
        Vector store = new Vector();
        try {

            while (rs.next()) {
                int index = 1;
                Address tmpAddress = new Address();
                tmpAddress.setAddressID(rs.getInt("ADDRESSID"));
                tmpAddress.setAddress1(rs.getString("ADDRESS1"));
                tmpAddress.setAddress2(rs.getString("ADDRESS2"));
                tmpAddress.setAddress3(rs.getString("ADDRESS3"));
                tmpAddress.setCity(rs.getString("city"));
                tmpAddress.setZip(rs.getString("zip"));
                tmpAddress.setZipPost(rs.getString("zippost"));
                tmpAddress.setStateShortDesc(rs.getString("sshortDesc"));
                tmpAddress.setStateLongDesc(rs.getString("stateDesc"));
                tmpAddress.setCountryShortDesc(rs.getString("cshortDesc"));
                tmpAddress.setCountryLongDesc(rs.getString("countryDesc"));
                tmpAddress.setDescription(rs.getString("DDDisplayText"));
                tmpAddress.setUDDID(rs.getInt("auddid"));
                if (tmpAddress == null) {
                    logger.info("tmpAddress is null!");
                } else {
                    // Each row read is logged at info level through the bean's toString.
                    logger.info("tmpAddress=\n" + tmpAddress.toString());
                }
                store.add(tmpAddress);

            }
            return store;

        } catch (SQLException se) {
            logger.info("Error Reading Address ResultSet.\n" + se.getMessage());
        } catch (Exception e) {
            logger.info("Error with something else." + e.getMessage());
        }

        return store;
    }

} // end of AddressDAOOracle
