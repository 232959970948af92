package com.zendatro.campaign.newsletters.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.MutableBeloNewsletterPackage;
import com.zendatro.campaign.newsletters.MutableBeloNewsletterType;

import java.lang.reflect.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Reads and writes newsletter types. Packages are attached to a type through newstypetopackage,
 * and a type is attached to a campaign through camptonewstype.
 */
public class BeloNewsletterTypeDAOOracle extends BaseDAOOracle implements SearchDAOImpl {
    Logger logger = Logger.getLogger(BeloNewsletterTypeDAOOracle.class);

    /**
     * Loads MutableBeloNewsletterType Object. The Object must have a newsletterType to be passed in that will be used to retrieve the record
     * @param obj Object that represents a MutableBeloNewsletterType that will be utilized to determine which record to load
     * @exception CampaignDAOSysException Thrown when there has been an error creating/extracting or manipulating SQL Statements through JDBC
     * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
     */
    public void load(Object obj) throws CampaignDAOSysException, CampaignDAOFinderException {
        // Appends every package linked to the type through newstypetopackage, in ntpordernumber
        // order. Newsletter code, duration and price are not filled on these packages.
        MutableBeloNewsletterType newsletterType = (MutableBeloNewsletterType)obj;
        ResultSet rs = null;
        Statement stmt = null;
        try {
            getDBConnection();
            stmt = con.createStatement();
            // The type ID is a String concatenated without quotes, so it must be numeric text. A
            // null ID produces "ntid=null", which matches no rows rather than failing.
            rs = stmt.executeQuery("select * from newspackage np, newstypetopackage ntp where np.npid=ntp.npid and ntp.ntid=" + newsletterType.getNewsletterTypeID() + " order by ntp.ntpordernumber");
            while (rs.next()) {
                MutableBeloNewsletterPackage tempPack = new MutableBeloNewsletterPackage();
                tempPack.setPackageID(rs.getInt("npid"));
                tempPack.setDescription(rs.getString("description"));
                tempPack.setDisplayText(rs.getString("displaytext"));
                tempPack.setBillingID(rs.getInt("bid"));
                newsletterType.setPackages(tempPack);
            }
        } catch (SQLException se) {
            throw new CampaignDAOFinderException("BeloNewsletterTypeDAOOracle: Error Loading NewsletterType");
        } catch (CampaignDAOSysException cdse) {
            throw (cdse);
        } finally {
            closeResultSet(rs);
            closeStatement(stmt);
            closeDBConnectionNE();
        }
    }

    /**
     * Adds to the newsletterType all Packages
     *	that are currently "Unlinked" or without a Type
     * @param obj Object that represents a MutableBeloNewsletterType
     * @exception CampaignDAOSysException Thrown when there has been an error creating/extracting or manipulating SQL Statements through JDBC
     * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
     */
    public void loadUnlinked(Object obj) throws CampaignDAOSysException, CampaignDAOFinderException {
        // Appends every package with no row in newstypetopackage. The type's own ID plays no part,
        // and no order is requested, so row order is left to the database.
        MutableBeloNewsletterType newsletterType = (MutableBeloNewsletterType)obj;
        ResultSet rs = null;
        Statement stmt = null;
        try {
            getDBConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(
                    "select * from newspackage np where not exists " +
                            "(select 'x' from newstypetopackage where npid = np.npid)");
            while (rs.next()) {
                MutableBeloNewsletterPackage tempPack = new MutableBeloNewsletterPackage();
                tempPack.setPackageID(rs.getInt("npid"));
                tempPack.setDescription(rs.getString("description"));
                tempPack.setDisplayText(rs.getString("displaytext"));
                tempPack.setBillingID(rs.getInt("bid"));
                newsletterType.setPackages(tempPack);
            }
        } catch (SQLException se) {
            throw new CampaignDAOFinderException("BeloNewsletterTypeDAOOracle: Error Loading NewsletterType");
        } catch (CampaignDAOSysException cdse) {
            throw (cdse);
        } finally {
            closeResultSet(rs);
            closeStatement(stmt);
            closeDBConnectionNE();
        }
    }

    /**
     * Not implemented; always throws a CampaignDAOSysException
     */
    public Object load(Object details, int count) throws CampaignDAOSysException {
        // Always throws; use load(Object) or locate instead.
        throw new CampaignDAOSysException("BeloNewsletterTypeDAOOracle:load(details, count)->ExceptionThis method has not been implemented yet.");
    }

    /**
     * Creates a new newsletterType record in the Database
     * @param details Object that represents a MutableBeloNewsletterType that will be inserted into the DB
     * @exception CampaignDAOSysException Thrown when there has been an error creating/extracting or manipulating SQL Statements through JDBC
     * @exception CampaignDAODBUpdateException Thrown when there has been an error updating the database
     * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
     */
    public void create(Object details) throws CampaignDAOSysException, CampaignDAODBUpdateException, CampaignDAOFinderException {
        // Steps run in order: take the next ntid, insert the type, then optionally link it to a
        // campaign, with the link's key drawn inline from cntid_seq. If the sequence query returns
        // no row, nextSeq stays 0 and the type is inserted with ntid 0.
        MutableBeloNewsletterType type = (MutableBeloNewsletterType)details;
    	String pullID="select ntid_seq.nextval from dual";
    	String insertType = "insert into newslettertype (ntid, displaytext, description, imagelocation, dateentered, lastmodified, modifiedby) values (?, ?, ?, ?,sysdate, sysdate, ?) ";
    	String insertCampToType = "insert into camptonewstype (cntid, campid, ntid, cpntordernumber, dateentered, lastmodified, modifiedby)  values (cntid_seq.nextval, ?, ?, ?, sysdate, sysdate, ?) ";
        int nextSeq = 0;
    	int index = 1;
    	Statement stmt = null;
    	ResultSet rs = null;
        PreparedStatement psit = null;
    	PreparedStatement psictt = null;
    	try 
    	{
            getDBConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(pullID);
            if (rs.next())
            {
                nextSeq = rs.getInt(1);
            }
            rs.close();
            psit = con.prepareStatement(insertType);
            psit.setInt( index++, nextSeq );
            psit.setString( index++, type.getDisplayText() );
            psit.setString( index++, type.getDescription() );
            psit.setString( index++, type.getImageLocation() );
            psit.setString( index++, type.getUserName() );
            // The type row is written before the link condition is evaluated, so any failure in
            // the link step comes after this insert. That includes a NumberFormatException from a
            // non-numeric order number or camp ID, which is not wrapped in a DAO exception.
            psit.executeUpdate();
            // link the new type to the campaign only when both an order number and a campaign are given
            if ( type.getOrderNumber() != null && type.getCampID() != null &&
                    Integer.parseInt(type.getOrderNumber()) > 0 && Integer.parseInt(type.getCampID()) > 0 )
            {
                // The link statement has its own placeholders, so the index restarts at 1.
                index = 1;
                psictt = con.prepareStatement( insertCampToType );
                psictt.setString( index++, type.getCampID() );
                // The link refers to the ntid just inserted.
                psictt.setInt(index++, nextSeq);
                psictt.setInt( index++, Integer.parseInt(type.getOrderNumber()) );
                psictt.setString( index++, type.getUserName() );
                psictt.executeUpdate();
            }
    	} 
        catch(CampaignDAOSysException cdse)
        {
            // Camp ID and order number are included in the message to identify which link was
            // being written.
            throw new CampaignDAOSysException("BeloNewsletterTypeDAOOracle:create:\nCamp:" + type.getCampID() + "\norderNumber:" + type.getOrderNumber() + "\n" + cdse.getMessage());
        } 
        catch (SQLException se) {
            throw new CampaignDAODBUpdateException("BeloNewsletterTypeDAOOracle:create:\nCamp:" + type.getCampID() + "\norderNumber:" + type.getOrderNumber() + "\n" + se.getMessage());
        } 
        finally 
        {
            closeResultSet(rs);
            closeStatement(stmt);
            closePreparedStatement(psit);
            closePreparedStatement(psictt);
            closeDBConnection();
        }
    }

    /**
     * Stops at the first failing element and prefixes its index, e.g. "Index:2:".
     * CampaignDAOFinderException is not declared here, so it is passed on as
     * CampaignDAOSysException.
     */
    public void create(Object[] details) throws CampaignDAOSysException, CampaignDAODBUpdateException {
        int count = Array.getLength(details);

        for (int i = 0; i < count; i++) try {
            create(details[i]);
        } catch (CampaignDAOFinderException cdfe) {
            throw new CampaignDAOSysException(cdfe.getMessage());
        } catch (CampaignDAODBUpdateException cdue) {
            throw new CampaignDAODBUpdateException("Index:" + i + ":" + cdue.getMessage());
        }
    }

    /**
     * Updates a newsletterType record in the Database
     * @param details Object that represents a MutableBeloNewsletterType that contains the information that is to be updated within the DB
     * @exception CampaignDAODBUpdateException Thrown when there has been an error updating the database
     * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
     */
    public void update(Object details) throws CampaignDAODBUpdateException, CampaignDAOFinderException {
        // Matches the row by ntid, bound as a String. The campaign link and order number are not
        // changed, and a missing row is not reported.
        MutableBeloNewsletterType type = (MutableBeloNewsletterType)details;
        // Placeholder order is displaytext, description, modifiedby, imagelocation, ntid. This
        // differs from the column order of the insert in create, so bindings must follow this
        // statement.
        String insertType = new String ("update newslettertype set displaytext=?, description=?, lastmodified=sysdate, modifiedby=" +
                "?, imagelocation=? where ntid=?");
        PreparedStatement pStmt = null;
        int index = 1;
        try {
            getDBConnection();
            pStmt=con.prepareStatement( insertType );
            pStmt.setString( index++, type.getDisplayText() );
            pStmt.setString( index++, type.getDescription() );
            pStmt.setString( index++, type.getUserName() );
            pStmt.setString( index++, type.getImageLocation() );
            pStmt.setString(index++, type.getNewsletterTypeID() );
            pStmt.executeUpdate();
        } catch (SQLException e) {
            throw new CampaignDAODBUpdateException("BeloNewsletterTypeDAOOracle:update->Exception:\n" + e.getMessage() );
        } catch (CampaignDAOSysException cdse) {
            // A connection failure is reported as CampaignDAOFinderException because this method
            // does not declare CampaignDAOSysException.
            throw new CampaignDAOFinderException("BeloNewsletterTypeDAOOracle:update->Exception:\n" + cdse.getMessage() );
        } finally {
            closePreparedStatement( pStmt );
            closeDBConnectionNE();
        }
    }

    /**
     * Updates a newsletterType record in the Database
     * @param details List of Objects that represent MutableBeloNewsletterTypes that contain the information that is to be updated within the DB
     * @exception CampaignDAODBUpdateException Thrown when there has been an error updating the database
     * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
     */
    public void update(Object[] details) throws CampaignDAOFinderException , CampaignDAODBUpdateException {
        // Unlike the single-object update, a finder failure does not stop the loop. Messages are
        // collected and thrown together afterwards; failures at 1 and 3 give
        // "index:1:\n...\n\nindex:3:\n...\n\n". A CampaignDAODBUpdateException is not caught here
        // and ends the loop at once.
        String finderException = null;
        String updateException = null;
        int count = Array.getLength( details );
        for ( int i=0;i < count;i++) {
            try {
                update( details[ i ] );
            } catch (CampaignDAOFinderException cdfe ) {
                if ( finderException == null )
                    finderException = "index:" + i + ":\n" + cdfe.getMessage() + "\n\n";
                else
                    finderException += "index:" + i + ":\n" + cdfe.getMessage() + "\n\n";
            }
        }
        if ( finderException != null )
            throw new CampaignDAOFinderException( finderException );
        if ( updateException != null )
            throw new CampaignDAODBUpdateException( updateException );
    }

    /**
     * Always throws; types cannot be removed through this DAO.
     */
    public void remove(Object details) throws CampaignDAOSysException, CampaignDAODBUpdateException {
        throw new CampaignDAOSysException("BeloNewsletterDAOOracle:Remove has not been implemented yet.");
    }

    /**
     * Searches the Database for all NewsletterTypeTags that match the Query parameter passed in
     * @param count not used
     * @param query String that will be used to query the (Oracle) DB
     * @exception CampaignDAOSysException exception
     * @exception CampaignDAOFinderException exception
     * @return Object Vector of MutableBeloNewsletterType objects
     */
    public Object locate( int count , String query) throws CampaignDAOSysException , CampaignDAOFinderException {
        // The query is appended after one space, so it must be a whole clause: "where ntid=4"
        // gives "select * from newslettertype nt where ntid=4". A null or empty query returns
        // every type. Only description, display text, ID and image location are filled.
        StringBuffer sqlQuery = new StringBuffer("select * from newslettertype nt");
        Vector v = new Vector();
        if ( query != null && !query.equals("") )
        {
            logger.info("Setting up locate Query");
            sqlQuery.append( " " + query );
        }
        // The full SQL is logged at info level on every call.
        logger.info("Query:" + sqlQuery.toString() + ":");
        ResultSet rs = null;
        Statement stmt = null;
        try {
            getDBConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery.toString() );
            while ( rs.next() ) {
                MutableBeloNewsletterType glType = new MutableBeloNewsletterType();
                glType.setDescription( rs.getString("description") );
                glType.setDisplayText( rs.getString("displayText" ) );
                glType.setNewsletterTypeID(rs.getString("NTID") );
                glType.setImageLocation( rs.getString("imagelocation") );
                v.add( glType );
            }
            logger.info("Added:" + v.size() + " Types to Vector");
        } catch (SQLException se) {
            throw new CampaignDAOFinderException("BeloNewsletterTypeDAOOracle:locate->Exception:\n" + se.getMessage() );
        } finally {
            closeResultSet(rs);
            closeStatement(stmt);
            closeDBConnectionNE();
        }
        return v;
    }
}
