/*
 * Stores and reads CampToScreener rows, each linking a campaign id to a screener page id under a
 * sequence-generated csid. create inserts a link, load(Object, int) returns every link that
 * matches a campaign, a page or both as a Vector of MutableCampToScreener, and update rewrites an
 * existing link found by its csid. Each method opens the inherited con connection with
 * getDBConnection, runs one statement and closes the statement and connection in finally, so no
 * call depends on another having run first.
 */
package com.zendatro.campaign.registration.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.base.MutableCampToScreener;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

public abstract class CampToScreenerDAOOracle extends BaseDAOOracle implements SearchDAOImpl {
	private static Logger logger = Logger.getLogger(CampToScreenerDAOOracle.class);

    /**
     * Inserts one link. The key comes from csid_seq.nextval and both dateentered and lastmodified
     * come from the database clock, so only campID, SPID and modifiedby are read from the
     * argument. The argument must be a MutableCampToScreener, or the cast fails before any
     * connection is opened.
     */
    public void create(Object obj) throws CampaignDAOSysException, CampaignDAOFinderException {
        MutableCampToScreener screener =(MutableCampToScreener) obj;
        PreparedStatement ps = null;
        try {
            getDBConnection();
            ps = con.prepareStatement("insert into CampToScreener " +
                    "(csid, campid, spid, dateentered, lastmodified, modifiedby)" +
                    "values (csid_seq.nextval, ?, ?, sysdate, sysdate, ?)");
            ps.setInt(1, screener.getCampID());
            ps.setInt(2, screener.getSPID());
            ps.setString(3, screener.getModifiedby());
            ps.executeUpdate();
        } catch (CampaignDAOSysException cdse) {
            // Rethrown unchanged so that a CampaignDAOSysException raised inside the try keeps its
            // type; only SQLException is wrapped as a CampaignDAOFinderException.
            throw cdse;
        } catch (SQLException se) {
            throw new CampaignDAOFinderException("CampToScreenerDAOOracle:create"+
                "->Exception:\n" + se.getMessage());
        } finally {
            closePreparedStatement(ps);
            closeDBConnectionNE();
        }
    }

    public void create(Object[] obj) throws CampaignDAOSysException,CampaignDAODBUpdateException {
        throw new CampaignDAOSysException("This instance of create(Object[]) has not been implemented yet.");
    }
        
    public void load(Object obj) throws CampaignDAOSysException, CampaignDAOFinderException {
        throw new CampaignDAOSysException("This instance of load(Object) has not been implemented yet.");
    }

    /**
     * The cmd argument is not read. The WHERE clause depends on which ids are non-zero: campID=3
     * with SPID=7 gives 'campID=3 and SPID=7', campID=3 alone gives 'campID=3', and otherwise SPID
     * alone is used, so campID=0 with SPID=0 yields 'SPID=0'.
     */
    public Object load(Object obj, int cmd) throws CampaignDAOSysException, CampaignDAOFinderException {
        MutableCampToScreener screener =(MutableCampToScreener) obj;
        Vector v = new Vector();
        StringBuffer baseSQL = new StringBuffer("select * from camptoscreener where");
        if (screener.getCampID() != 0 && screener.getSPID() != 0) {
            baseSQL = baseSQL.append(" campID=" + screener.getCampID() + " and SPID=" + screener.getSPID());
        } else {
            if (screener.getCampID() != 0) {
                baseSQL = baseSQL.append(" campID=" + screener.getCampID());    
            } else {
                baseSQL = baseSQL.append(" SPID=" + screener.getSPID());
            }
        }
        Statement stmt = null;
        ResultSet rs = null;
        try {
            getDBConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(baseSQL.toString());
            // Each row becomes a new MutableCampToScreener; when no row matches, the empty Vector
            // is returned rather than an exception.
            while (rs.next()) {
                MutableCampToScreener tmpscr = new MutableCampToScreener(rs.getInt("CSID"),
                                                                 rs.getInt("campID"), rs.getInt("SPID"),
                                                                 rs.getString("modifiedby"));
                v.add(tmpscr);
            }
            return v;
        } catch (CampaignDAOSysException cdse) {
            throw cdse;
        } catch (SQLException se) {
            throw new CampaignDAOFinderException("CampToScreenerDAOOracle:Create"+
                "->Exception:\n" + se.getMessage());
        } finally {
            closeResultSet(rs);
            closeStatement(stmt);
            closeDBConnectionNE();
        }
    }

    /**
     * Rewrites campid, spid and modifiedby of the row with the given csid and stamps lastmodified.
     * A csid of zero or less skips the whole block, so the call returns without touching the
     * database or reporting anything.
     */
    public void update(Object obj) throws CampaignDAOFinderException, CampaignDAODBUpdateException {
        MutableCampToScreener screener = (MutableCampToScreener) obj;
        PreparedStatement pstmt = null;
        if ( screener.getCSID() > 0) {
            try {
                getDBConnection();
                pstmt = con.prepareStatement("update camptoscreener set campid=?, spid=?, " +
                "lastmodified=sysdate, " +
                "modifiedby=? where csid=?");
                pstmt.setInt(1, screener.getCampID());
                pstmt.setInt(2, screener.getSPID());
                pstmt.setString(3, screener.getModifiedby());
                pstmt.setInt(4, screener.getCSID());
                pstmt.executeUpdate();
            } catch (SQLException se) {
                throw new CampaignDAODBUpdateException("CampToScreenerDAOOracle"+
                ":update->exception:\n" + se.getMessage());
            }catch (Exception e) {
            	// Any other failure, including a CampaignDAOSysException from inside the try, is
            	// logged with its stack trace and rethrown as CampaignDAODBUpdateException, the
            	// update failure this method declares.
            	logger.error(e.getMessage(),e);
            	throw new CampaignDAODBUpdateException("CampToScreenerDAOOracle"+
                ":update->exception:\n" + e.getMessage());            	
            }finally {
                closePreparedStatement(pstmt);
                closeDBConnectionNE();
            }
        }
    }
}
