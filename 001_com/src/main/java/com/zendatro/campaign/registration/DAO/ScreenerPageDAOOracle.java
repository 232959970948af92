/*
 * Persists screener pages in the Oracle screenerpage table through the JDBC connection managed by
 * BaseDAOOracle. Each operation opens a connection with getDBConnection and works through one
 * statement on it. In finally it closes the result set and statement before the connection, so no
 * connection state carries over between calls. Data moves through MutableScreenerPage: create and
 * update read its fields into SQL parameters, load fills an existing instance keyed by its SPID,
 * and locate builds a Vector of new instances. Failures inside the try blocks are rethrown as DAO
 * exceptions whose message carries the original message text.
 */
package com.zendatro.campaign.registration.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.registration.MutableScreenerPage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

public abstract class ScreenerPageDAOOracle extends BaseDAOOracle implements
        SearchDAOImpl {

    /**
     * Named from the runtime class, so a subclass logs under its own simple name rather than under
     * this abstract class's name.
     */
    private Logger logger = Logger.getLogger(getClass().getSimpleName());

    /**
     * The key comes from spid_seq.nextval, and the start, end, entry and last-modified dates are
     * all set to the database time. That leaves only the order number, description and modifying
     * user to be bound.
     */
    private static final String sqlCreate = "insert into ScreenerPage (spid, " + "spordernumber, " + "spdescription, " + "spstartdate, " + "spenddate, " + "dateentered, " + "lastmodified, " + "modifiedby) values ( spid_seq.nextval, ?, ?, sysdate, sysdate, sysdate, sysdate, ?)";

    public ScreenerPageDAOOracle() {
        super();
    }

    @Override
    public void create(Object details) throws CampaignDAOSysException,
            CampaignDAODBUpdateException {

        // The cast sits before the try, so an argument that is not a MutableScreenerPage fails
        // with ClassCastException rather than a DAO exception.
        MutableScreenerPage sp = (MutableScreenerPage) details;
        PreparedStatement pStmt = null;

        try {
            getDBConnection();
            pStmt = getCon().prepareStatement(sqlCreate);

            if (logger.isTraceEnabled())
                logger.trace("sqlCreate " + sqlCreate);

            int index = 1;
            // The order number is bound as text: 3 is sent as "3".
            pStmt.setString(index++, new String(sp.getSPOrderNumber() + ""));
            pStmt.setString(index++, sp.getSPDescription());
            pStmt.setString(index++, sp.getUserName());
            pStmt.executeUpdate();

        } catch (Exception ex) {
            // Every failure in the try, including a SQLException from prepare or execute, becomes
            // a CampaignDAODBUpdateException that carries only the original message text.
            throw new CampaignDAODBUpdateException(
                    "ScreenerPageDAOOracel:create(Object) exception loading ScreenerPage:"
                            + ex.getMessage());
        } finally {
            // Both closes run even when the insert fails, the statement before the connection.
            closePreparedStatement(pStmt);
            closeDBConnectionNE();
        }
    }

    @Override
    public void create(Object[] details) throws CampaignDAOSysException,
            CampaignDAODBUpdateException {
        throw new CampaignDAOSysException(
                "ScreenerPageDAOOracle:create(details[])->Exception:\n"
                        + "this method has not been implemented yet.");
    }

    @Override
    public void load(Object obj) throws CampaignDAOSysException,
    CampaignDAOFinderException {

        String sqlLoad = "select * from screenerpage where "
            + "spid=?";
        // sp.getSPID() must already hold the key, and the same object receives the loaded values.
        MutableScreenerPage sp = (MutableScreenerPage) obj;
        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {
            getDBConnection();
            pStmt = getCon().prepareStatement(sqlLoad);
            int index = 1;
            pStmt.setInt(index++, sp.getSPID());

            rs = pStmt.executeQuery();

            // When no row matches, the object is left as it was and no exception is raised.
            if (rs.next()) {

            sp.setSPDescription(rs.getString("spdescription"));
            sp.setSPOrderNumber(rs.getInt("spordernumber"));
            // Dates are read with getString, so their text form is whatever the driver produces
            // for those columns.
            sp.setStartDate(rs.getString("spstartdate"));
            sp.setEndDate(rs.getString("spenddate"));

            }

        } catch (Exception ex) {
            throw new CampaignDAOFinderException(
                    "ScreenerPageDAOOracle:load(Object) exception loading " + sp.getSPID() + ":\n" + ex.getMessage());
        } finally {
            closeResultSet(rs);
            closePreparedStatement(pStmt);
            closeDBConnectionNE();
        }
    }

    @Override
    public Object load(Object obj, int count) throws CampaignDAOSysException,
    CampaignDAOFinderException {
        throw new CampaignDAOSysException(
                "ScreenerPageDAOOracle:load(obj[])->Exception:\n"
                + "this method has not been implemented yet.");
    }

    @Override
    public void update(Object details) throws CampaignDAOFinderException,
            CampaignDAODBUpdateException {

        // Only the order number, description and modifying user change, with lastmodified stamped
        // by the database; the entry, start and end dates are left alone.
        String sqlUpdate = "update screenerpage set "
                + "spordernumber=?, spdescription=?, "
                + "lastmodified=sysdate, "
                + "modifiedby=? "
                + "where spid=?";

        MutableScreenerPage sp = (MutableScreenerPage) details;
        PreparedStatement pStmt = null;

        try {
            getDBConnection();
            pStmt = getCon().prepareStatement(sqlUpdate);

            // Parameter order must match the placeholders: order number, description, user, then
            // the SPID in the where clause.
            int index = 1;
            pStmt.setInt(index++, sp.getSPOrderNumber());
            pStmt.setString(index++, sp.getSPDescription());
            pStmt.setString(index++, sp.getUserName());
            pStmt.setInt(index++, sp.getSPID());
            // An SPID that matches no row updates nothing and raises no exception, since the
            // returned count is not checked.
            pStmt.executeUpdate();
            
        } catch (Exception ex) {
        	throw new CampaignDAODBUpdateException(
        			"ScreenerPageDAOOracle:update(object) exception updating "
                    + sp.getSPID() + ":\n" + ex.getMessage());
        } finally {
        	closePreparedStatement(pStmt);
        	closeDBConnectionNE();
        }
    }

    /*
     * query is used as a raw where clause; an empty query selects all pages.
     */
    @Override
    public Object locate(int rowCount, String query) throws CampaignDAOSysException,
            CampaignDAOFinderException {

    	String queryStr = "";
        // A null query throws NullPointerException here, outside the try, so it reaches the caller
        // without being wrapped.
        if (query.equals("")) 
            queryStr = new String("select * from screenerpage");
        else
            queryStr = new String("select * from screenerpage where " + query);

        Vector pages = new Vector();
        MutableScreenerPage tmpPage = null;
        // The connection is opened outside the try, so the catch below does not wrap failures
        // raised while connecting.
        getDBConnection();
        Statement stmt = null;
        ResultSet rs = null;
        
        try {
            stmt = con.createStatement();
            // A rowCount of zero or less sets no limit and returns every matching row; 10 caps the
            // result at ten rows.
            if (rowCount > 0)
                stmt.setMaxRows(rowCount);
                
            rs = stmt.executeQuery(queryStr);

            // Only the ID, order number and description are copied, so the dates stay unset on
            // located pages.
            while (rs.next()) {
                tmpPage = new MutableScreenerPage();
                tmpPage.setSPID(rs.getInt("SPID"));
                tmpPage.setSPOrderNumber(rs.getInt("SPOrderNumber"));
                tmpPage.setSPDescription(rs.getString("SPDescription"));
                pages.add(tmpPage);
            }
            // The return is inside the try, so the finally block still closes the result set,
            // statement and connection once the Vector is built.
            return pages;
        } catch (Exception e) {
            throw new CampaignDAOFinderException(
                    "ScreenerPageDAOOracle:locate->Exception:\n" + e.getMessage());
        } finally {

            closeResultSet(rs);
            closeStatement(stmt);
            closeDBConnectionNE();
        }
    }

}// end class
