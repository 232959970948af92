package com.zendatro.campaign.newsletters.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.SearchDAOImpl;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.MutableBeloNewsletter;
import com.zendatro.campaign.newsletters.MutableBeloNewsletterPackage;

import java.lang.reflect.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 *	load
 *  	1 - pulls the package information from Database
 *  	2 - If no Newsletter Code and no Package ID pulls all Package information
 *  	3 - Looks up by Newsletter Code or by Package ID
 *	locate
 *  	1 - Runs a custom "select" Statement as given
 *  	2 - Otherwise looks up by "where" Statement
 *
 */

public class BeloNewsletterPackageDAOOracle extends BaseDAOOracle implements SearchDAOImpl
{
	// Log4j logger for use throughout class
	private Logger logger = Logger.getLogger( this.getClass().getSimpleName() );

    public BeloNewsletterPackageDAOOracle()
    {
    }

	/**
	 * Creates a new newsletter Package record in the Database
	 * @param details Object that represents a MutableBeloNewsletterPackage that contains the information that needs to be populated into the db
	 * @exception CampaignDAOSysException Thrown when there has been an error creating/extracting or manipulating SQL Statements through JDBC
	 * @exception CampaignDAODBUpdateException Thrown when there has been an error updating the database
	 * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
	 */
	public void create(Object details) throws CampaignDAOSysException , CampaignDAODBUpdateException , CampaignDAOFinderException
	{
		// The sequence value is fetched before the insert, so the same NPID can be written to the
		// row and then copied onto the package object. details must be a
		// MutableBeloNewsletterPackage, or the cast throws ClassCastException.
		MutableBeloNewsletterPackage pack = (MutableBeloNewsletterPackage) details;
		int stmtIndex = 1;
		ResultSet rs = null;
		Statement stmt = null;
        // Oracle Sequence params: sequence_name.nextval, sequence_name.currval
		String sqlInsert = new String ("insert into newspackage (NPID, BID, DISPLAYTEXT, DESCRIPTION, " 
                + "NEWSLETTERCODE, DATEENTERED, LASTMODIFIED, MODIFIEDBY) values (?, ?, ?, ?, ?, sysdate, sysdate, ?)");
		PreparedStatement pStmt = null;
		try
		{
			getDBConnection();
			stmt = con.createStatement();
            // execute a select on the fly and get the nextval from our sequence!!
            rs = stmt.executeQuery("select npid_seq.nextval from dual");
            // If the sequence query returns no row, nothing is inserted, no exception is thrown,
            // and the package ID keeps its old value.
            if (rs.next() )
            {
                pStmt = con.prepareStatement(sqlInsert);
                // Bindings must follow the placeholders in order: NPID, BID, DISPLAYTEXT,
                // DESCRIPTION, NEWSLETTERCODE, MODIFIEDBY, so stmtIndex runs from 1 to 6. The two
                // dates come from sysdate and take no parameter.
                pStmt.setInt(stmtIndex++, rs.getInt(1));
                pStmt.setInt(stmtIndex++ , pack.getBillingID() );
                pStmt.setString(stmtIndex++, pack.getDisplayText() );
                pStmt.setString(stmtIndex++, pack.getDescription() );
                pStmt.setString(stmtIndex++, pack.getNewsletterCode() );
                pStmt.setString(stmtIndex++, pack.getUserName() );
                // The package ID is set only after this update returns, so a failed insert leaves
                // the object without the new ID.
                pStmt.executeUpdate();
                // add the sequence to our Object
                pack.setPackageID(rs.getInt(1));
            }
		}
		catch (CampaignDAOSysException cdse)
		{
			throw new CampaignDAOSysException("BeloNewsletterPackageDAOOracle:create Exception->\n" + cdse.getMessage() );
		}
		catch (CampaignDAOFinderException cdfe)
		{
			throw new CampaignDAOFinderException("BeloNewsletterPackageDAOOracle:create Exception->\n" + cdfe.getMessage() );
		}
		catch (SQLException se)
		{
			throw new CampaignDAODBUpdateException("BeloNewsletterPackageDAOOracle:create Exception->\n" + se.getMessage() );
		}
		finally
		{
			closeResultSet(rs);
			closePreparedStatement(pStmt);
			closeDBConnectionNE();
		}
	}

	/**
	 * Creates a newsletter Package record in the Database for each of the given Objects
	 * @param obj List of Objects that represent MutableBeloNewsletterPackages
	 */
	public void create(Object[] obj) throws CampaignDAOSysException , CampaignDAODBUpdateException
	{
		// Each element is created through its own call and connection. The loop stops at the first
		// failure, and rows already inserted for earlier elements are not removed here.
		int count = Array.getLength( obj );
		for (int i = 0; i < count; i++)
		{
			try
			{
				create( obj[ i ] );
			}
			catch (CampaignDAOFinderException cdfe)
			{
				// This overload does not declare CampaignDAOFinderException, so that exception is
				// passed on as a CampaignDAOSysException with the same message.
				throw new CampaignDAOSysException( cdfe.getMessage() );
			}
			catch (CampaignDAODBUpdateException cdue)
			{
				// The failing index is prepended with no separator, so a failure at element 2
				// reads "2create(Object[]) Exception:" followed by the cause.
				throw new CampaignDAODBUpdateException(i + "create(Object[]) Exception:\n" + cdue.getMessage() );
			}
		}
	}

	/**
	 * Loads MutableBeloNewsletterPackage Object. The Object must have a packageID to be passed in to work.
	 * @param obj Object that represents a MutableBeloNewsletterPackage
	 * @exception CampaignDAOSysException Thrown when there has been an error creating/extracting or manipulating SQL Statements through JDBC
	 * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
	 */
	public void load(Object obj) throws CampaignDAOSysException , CampaignDAOFinderException
	{
		// Appends the newsletters linked to the package and fills duration and price from its
		// billing row. Both the package ID and the billing ID must already be set, since neither
		// is looked up here.
		MutableBeloNewsletterPackage newsPackage= (MutableBeloNewsletterPackage)obj;
		Statement stmt = null;
		Statement stmt1 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		try
		{
			getDBConnection();
			stmt = con.createStatement();
			rs=stmt.executeQuery("Select * from packtonews pn, newsletters nl where pn.nid=nl.nid and npid="+newsPackage.getPackageID());

			while(rs.next())
			{
				MutableBeloNewsletter tempNL=new MutableBeloNewsletter();
				tempNL.setDisplayText( rs.getString("displaytext" ) );
				tempNL.setDescription( rs.getString("description" ) );
				newsPackage.setNewsletters( tempNL );
			}
			stmt1=con.createStatement();
			rs2=stmt1.executeQuery("Select * from billing where BID="+newsPackage.getBillingID());
			// Only the first billing row is used. If there is none, duration and price keep their
			// previous values.
			if(rs2.next() )
			{
		 		newsPackage.setSubscriptionDuration( rs2.getString("duration" ) );
				newsPackage.setSubscriptionPrice(rs2.getString("subscription_price") );
			}
		}
		catch(SQLException se)
		{
			throw new CampaignDAOFinderException("BeloNewsletterPackageDAOOracle: Error pulling newsletters from database.");
		}
		finally
		{
			closeResultSet(rs);
			closeResultSet(rs2);
			closeStatement(stmt);
			closeStatement(stmt1);
			closeDBConnectionNE();
		}
	}

	/**
	 * Loads MutableBeloNewsletterPackage Object. The Object either contain a NewsletterCode or a PackageID to locate package by.
	 *  passing in a 0 for the rowCount, will cause the load to pull all the Entries from the database, otherwise it will only pull the
	 *  number of specified by rowCount.
	 * @param obj Object that represents a MutableBeloNewsletterPackage
	 * @exception CampaignDAOSysException Thrown when there has been an error creating/extracting or manipulating SQL Statements through JDBC
	 * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
	 */
	public Object load(Object obj, int rowCount ) throws CampaignDAOFinderException, CampaignDAOSysException
	{
		// Returns a Vector of new package objects and leaves obj unchanged. With no matches the
		// Vector is empty, never null.
		MutableBeloNewsletterPackage newsPackage = (MutableBeloNewsletterPackage)obj;
		MutableBeloNewsletterPackage tempNL = null;
		Vector v = new Vector();
		ResultSet rs = null;
		Statement stmt = null;
		try
		{
			getDBConnection();
			stmt = con.createStatement();
			// A rowCount of 0 means no limit, and any other value caps the rows read. A negative
			// value makes setMaxRows throw SQLException, which is reported as
			// CampaignDAOFinderException.
			if ( rowCount != 0 )
				stmt.setMaxRows(rowCount);
			// A non-null newsletter code, even an empty one, takes precedence over the package ID.
			// Single quotes are doubled, so it's becomes 'it''s'. All packages, ordered by code,
			// are returned only when the code is null and the package ID is 0.
			if ( newsPackage.getNewsletterCode() != null )
				rs = stmt.executeQuery("select * from Newspackage np, Billing bg where np.BID=bg.BID and newslettercode='"+newsPackage.getNewsletterCode().replace("'", "''")+"'");
			else if (newsPackage.getPackageID() != 0 )
				rs = stmt.executeQuery("select * from Newspackage np, Billing bg where np.BID=bg.BID and npid="+newsPackage.getPackageID());
			else
				rs = stmt.executeQuery("select * from Newspackage np, Billing bg where np.BID=bg.BID order by newslettercode");
			// Because of the inner join to Billing, a package without a matching billing row is
			// never returned.
			while (rs.next())
			{
				tempNL = new MutableBeloNewsletterPackage();
				tempNL.setDisplayText( rs.getString("displaytext" ) );
				tempNL.setDescription( rs.getString("description" ) );
				tempNL.setNewsletterCode( rs.getString("newslettercode" ) );
				tempNL.setBillingID( rs.getInt( "bid" ) );
				tempNL.setPackageID( rs.getInt( "npid" ) );
				tempNL.setSubscriptionDuration( rs.getString( "duration" ) );
				tempNL.setSubscriptionPrice( rs.getString( "subscription_price" ) );
				v.addElement( tempNL );
			}
		}
		catch (SQLException se)
		{
			// The SQL message is logged here because the thrown exception keeps only fixed text.
			logger.info( se.getMessage() );
			throw new CampaignDAOFinderException("BeloNewsletterPackageDAOOracle: Error pulling newsletters from database.");
		}
		catch (CampaignDAOFinderException cdfe)
		{
			throw new CampaignDAOFinderException("BeloNewsletterPackageDAOOracle:load-->Exception\n" + cdfe.getMessage() );
		}
		finally
		{
			closeResultSet(rs);
			closeStatement(stmt);
			closeDBConnectionNE();
		}
		return v;
	}

	/**
	 * Updates newsletter Package record in the Database
	 * @param details Object that represents a MutableBeloNewsletterPackage that contains the information that needs to be updated in the db
	 * @exception CampaignDAODBUpdateException Thrown when there has been an error updating the database
	 * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
	*/
	public void update(Object details) throws CampaignDAODBUpdateException , CampaignDAOFinderException
	{
		// Matches the row by NPID only. BID and DATEENTERED are not changed, and when no row
		// matches, nothing is updated and no exception is thrown.
		MutableBeloNewsletterPackage pack = (MutableBeloNewsletterPackage)details;
		int stmtIndex = 1;
		String sqlInsert = new String ("update newspackage set DISPLAYTEXT=?, DESCRIPTION=?, NEWSLETTERCODE=?, LASTMODIFIED=sysdate , MODIFIEDBY=? where NPID=?");
		PreparedStatement pStmt = null;
		try
		{
			getDBConnection();
			pStmt = con.prepareStatement( sqlInsert );
			pStmt.setString( stmtIndex++ , pack.getDisplayText() );
			pStmt.setString( stmtIndex++ , pack.getDescription() );
			pStmt.setString( stmtIndex++ , pack.getNewsletterCode() );
			pStmt.setString( stmtIndex++ , pack.getUserName() );
			pStmt.setInt( stmtIndex++ , pack.getPackageID() );
			pStmt.executeUpdate();
		}
		catch (CampaignDAOSysException cdse)
		{
			// This method does not declare CampaignDAOSysException, so a connection failure is
			// reported as CampaignDAOFinderException.
			throw new CampaignDAOFinderException("BeloNewsletterPackageDAOOracle:update->Exception:\n" + cdse.getMessage() );
		}
		catch (SQLException se)
		{
			throw new CampaignDAODBUpdateException("BeloNewsletterPackageDAOOracle:update->Exception:\n" + se.getMessage() );
		}
		finally
		{
			closePreparedStatement(pStmt);
			closeDBConnectionNE();
		}
	}

	/**
	 * Updates newsletter Package record in the Database
	 * @param details List of Object that represents a MutableBeloNewsletterPackages that contains the information that needs to be updated in the db
	 * @exception CampaignDAODBUpdateException   Thrown when there has been an error updating the database
	 * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
	*/
	public void update(Object[] details) throws CampaignDAOFinderException, CampaignDAODBUpdateException
	{
		// Stops at the first failing element and prefixes its index, e.g. "index:3:". Earlier
		// elements stay updated.
		int count = Array.getLength(details);
		for (int i = 0; i < count; i++)
		{
			try
			{
				update(details[i]);
			}
			catch (CampaignDAODBUpdateException cdue)
			{
				throw new CampaignDAODBUpdateException( "index:" + i + ":" + cdue.getMessage() );
			}
			catch (CampaignDAOFinderException cdfe )
			{
				throw new CampaignDAOFinderException( "index:" + i + ":" + cdfe.getMessage() );
			}
		}
	}

	/**
	 * Always throws; packages cannot be removed through this DAO.
	 */
	public void remove(Object details) throws CampaignDAOSysException , CampaignDAODBUpdateException
	{
		throw new CampaignDAOSysException("Remove has not been implemented for this object yet.");
	}

	/**
	 * Looks up newsletter Package records in the Database
	 * @param count not used
	 * @param query String That will be used to query the database; a full "select" Statement or a condition appended to the Package lookup
	 * @exception CampaignDAOSysException Thrown when there has been an error creating/extracting or manipulating SQL Statements through JDBC
	 * @exception CampaignDAOFinderException Thrown when there has been an error finding records via SQL Querys
	  * @return Object representing a Vector of MutableBeloNewsletterPackages that has been found in the query
	*/
	public Object locate( int count , String query) throws CampaignDAOSysException , CampaignDAOFinderException
	{

		// Only a query starting with lowercase "select" is run as given. Anything else, including
		// "SELECT ...", is appended after the base where clause, so it must begin with a connector
		// such as "and np.bid=5". A null query throws NullPointerException before any connection
		// is opened.
		StringBuffer sqlQuery = null;
		boolean custQuery = false;
		if ( query.startsWith("select") )
		{
			sqlQuery = new StringBuffer( query );
			custQuery = true;
		}
		else
		{
			// The (+) outer join keeps packages that have no type link; their order number is then
			// null. A package linked to several types appears once per link.
			sqlQuery = new StringBuffer("select * from newspackage np, newstypetopackage nttp where np.npid=nttp.npid(+) ");
			sqlQuery.append( query );
		}
		Vector v = new Vector();
		ResultSet rs = null;
		Statement stmt = null;
		try
		{
			getDBConnection();
			stmt = con.createStatement();
			if ( logger.isTraceEnabled() )
				logger.trace(sqlQuery);
			rs = stmt.executeQuery(sqlQuery.toString());
			while (rs.next())
			{
				MutableBeloNewsletterPackage tmp = new MutableBeloNewsletterPackage();
				tmp.setBillingID( rs.getInt( "BID" ) );
				tmp.setDescription( rs.getString( "description" ) );
				tmp.setDisplayText( rs.getString( "displayText" ) );
				tmp.setNewsletterCode( rs.getString( "newslettercode" ) );
				tmp.setPackageID( rs.getInt("npid") );
				// A custom query need not return ntpordernumber, so that column is read only for
				// the base query. A custom query must still return BID, description, displayText,
				// newslettercode and npid, or the getter throws SQLException.
				if ( !custQuery )
					tmp.setOrderNumber(rs.getString("ntpordernumber"));
				v.add( tmp );
			}
		}
		catch ( CampaignDAOSysException cdse )
		{
			throw cdse;
		}
		catch (SQLException se)
		{
			throw new CampaignDAOFinderException("BeloNewsletterPackageDAOOracle:locate->Exception:\n" + se.getMessage() );
		}
		finally
		{
			closeResultSet(rs);
			closeStatement(stmt);
			closeDBConnectionNE();
		}
		return v;
	}
}
