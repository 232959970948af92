/*
 * Oracle-backed persistence for MutableUser rows in the users table. It creates rows keyed from a
 * sequence, loads a user by name, id or cookie id, updates with or without a new password, resets
 * one screener response and checks credentials. Each method casts its Object argument to
 * MutableUser and calls the inherited getDBConnection before preparing statements on con. In a
 * finally block it closes its result set and statements, then calls closeDBConnectionNE. Service
 * access is stored as a hexadecimal string, and preferences as UserPreference's string form, which
 * load reads back with UserPreference.fromString.
 */
package com.zendatro.campaign.user.DAO;

import com.lorbeno.registration.UserPreference;
import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.exception.CampaignDAODBUpdateException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.registration.DAO.BeloRegDAOImpl;
import com.zendatro.campaign.user.MutableUser;

import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class BeloUserDAOOracle extends BaseDAOOracle implements
		BeloRegDAOImpl {

	// アプリケーションログの出力
	private static Logger logger = Logger.getLogger(BeloUserDAOOracle.class);
	/**
	 * Authenticates passed user's details against the database to validate
	 * the user
	 */
	private static final String AUTH_SQL =
			new String("select usersid from users where username=? and password=? and (active=1 or active=4)");

	/**
	 * The two sysdate literals fill dateentered and lastmodified. The 14 placeholders therefore
	 * map in order to usersid through lasthttpreferal (1-10), then modifiedby, serviceaccess,
	 * displayname and preferences (11-14).
	 */
	private static final String insertSql =
			"insert into users (usersid, firstname, lastname, middlename, " +
            "password, active, username, belocookieid, " +
            "orighttpreferal, lasthttpreferal, dateentered, " +
            "lastmodified, modifiedby, serviceaccess, displayname, preferences) " +
            "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, sysdate, ?, ?, ?,?)";


	private static final String SQL_UPDATE =
			"update users set username=?, firstname=?, lastname=?, " +
            "belocookieid=?,  lasthttpreferal=?, salutation=?, " +
            "lastmodified=sysdate, modifiedby=?, active=?, serviceaccess = ?, preferences = ?, displayname = ? where usersid=?";

	/**
	 * Same as SQL_UPDATE with password as the first placeholder, so every later parameter shifts
	 * by one; update handles this by binding with a running index.
	 */
	private static final String SQL_UPDATE_WITH_PASSWORD =
			"update users set password =?, username=?, firstname=?, lastname=?, " +
            "belocookieid=?,  lasthttpreferal=?, salutation=?, " +
            "lastmodified=sysdate, modifiedby=?, active=?, serviceaccess = ?, preferences = ?, displayname = ? where usersid=?";

	/**
	 * All three lookups select every column because load reads the columns by name.
	 */
	private static final String sqlUserName =
			"Select * from users where username=? ";
	private static final String sqlUserId =
			"Select * from users where usersID=?";
	private static final String sqlBeloCookie =
			"Select * from users where belocookieid=?";


	/**
	 * Resets the user's active specials screener response (SQID 63) to 0,
	 * used when the user unsubscribes.
	 */
	private static final String SQL_UNSUB_SPECIALS=
			"UPDATE SCREENERRESPONSE SET SCVALUE=0, " +
            "LASTMODIFIED=sysdate, MODIFIEDBY=? where USERSID=? " +
            "and SQID = 63 and ACTIVE = '1'";


	/**
	 * Creates a new user record
	 */
	@Override
    public void create(
			Object obj )
 throws CampaignDAOSysException,
			CampaignDAODBUpdateException
	{
		// The cast is outside the try, so a non-MutableUser argument reaches the caller as
		// ClassCastException rather than CampaignDAODBUpdateException.
		MutableUser user = (MutableUser) obj;

		ResultSet rs = null;
		Statement stmt = null;
		PreparedStatement ps = null;

		try
		{

			getDBConnection();

			stmt = con.createStatement();

			// The key comes from usersid_seq before the insert, and this result set stays open so
			// the same value can be copied to the user once the insert succeeds.
			rs = stmt.executeQuery("select usersid_seq.nextval from dual");

			if (rs.next())
			{

				if (logger.isTraceEnabled())
					logger.trace(insertSql);

				int userid = rs.getInt(1);

				if (logger.isTraceEnabled())
					logger.trace("New UserId is :" + userid);

				ps = con.prepareStatement(insertSql);

				ps.setInt(1, userid);
				ps.setString(2, user.getFirstName());
				ps.setString(3, user.getLastName());
				ps.setString(4, user.getMiddleName());
				ps.setString(5, user.getPassword());
				ps.setInt(6, user.getActive());
				// The user name is lowercased for storage and again as modifiedby; a null user
				// name throws NullPointerException, which the generic catch wraps.
				ps.setString(7, user.getUserName().toLowerCase());
				ps.setString(8, user.getBeloCookieID());
				ps.setString(9, user.getOrigHttpReferal());
				ps.setString(10, user.getLastHttpReferal());
				ps.setString(11, user.getUserName().toLowerCase());
				// Service access is written in hex: a BigInteger of 255 is stored as "ff", and
				// load turns it back into 255 with radix 16.
				ps.setString(12, user.getServiceAccess().toString(16));
				ps.setString(13, user.getDisplayName());
				
				ps.setString(14, user.getUserPreference().toString());

				ps.executeUpdate();

				// Reads the same sequence value as userid, so the caller's object gets its new key
				// only after executeUpdate returned without throwing.
				user.setUsersID(rs.getInt(1));
			}// end if

			else
			{

				throw new CampaignDAODBUpdateException("Unable to obtain new user primarykey");
			}// end else

		}// end try

		catch (SQLException e)
		{
			logger.error(e.getCause());
			throw new CampaignDAODBUpdateException("MutableUser:create Exception -->  " +
					e.getMessage());
		} catch (Exception e) {
			throw new CampaignDAODBUpdateException("MutableUser:create Exception -->  " + 
					e.getMessage());
		}// end catch
		finally
		{
			closeResultSet(rs);
			closeStatement(stmt);
			closePreparedStatement(ps);
			closeDBConnectionNE();
		}// end finally
	}// end create


    /**
	 * Resets the specials screener response of the user when they
	 * unsubscribe.
	 * 
	 * @throws CampaignDAOSysException
	 */
	@Override
	public void updateSpecials( Object details ) throws CampaignDAOSysException
	{
		MutableUser user =  (MutableUser)details;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			getDBConnection();
			pstmt = con.prepareStatement(SQL_UNSUB_SPECIALS);

			if (logger.isTraceEnabled()) 
					logger.trace(SQL_UNSUB_SPECIALS);

			// The first placeholder is MODIFIEDBY and receives the user name; the numeric user id
			// is bound as a string for the USERSID comparison.
			pstmt.setString(1, user.getUserName());
			pstmt.setString(2, String.valueOf(user.getUsersID()));

			int rows = pstmt.executeUpdate();

            // When no active row matches, this is only logged at debug level and the caller gets
            // no error.
            if (rows == 0) {
                logger.debug("Failed UnSub "+SQL_UNSUB_SPECIALS);
            }

		} catch (Exception e) {
			throw new CampaignDAOSysException("BeloUserDAOOracle error: "+e.getMessage());
		}// end catch
		finally
		{
			closeResultSet(rs);
			closePreparedStatement( pstmt );
			closeDBConnectionNE();
		}// end finally
	}


	/**
	 * loads data to an existing MutableUser
	 */
	@Override
    public void load(Object obj ) throws UserNotFoundException, CampaignDAOSysException
	{
		MutableUser loadUser = (MutableUser) obj;
		ResultSet rs = null;
		PreparedStatement pStmt = null;

		try
		{
			getDBConnection();

			boolean found = false;

            // locate by user name if given, otherwise by user id, otherwise by cookie id
			if (loadUser.getUserName() != null && !loadUser.getUserName().equals("")) {
				if (logger.isTraceEnabled())
					logger.trace("sqlUserName:" + sqlUserName);

				pStmt = con.prepareStatement(sqlUserName);
				pStmt.setString(1, loadUser.getUserName());
				rs = pStmt.executeQuery();
			} else if (loadUser.getUsersID() != 0) {
				if (logger.isTraceEnabled()) {
					logger.trace("sqlUserId : " + sqlUserId);
					logger.trace("getUsersID() : " + loadUser.getUsersID());
				}
				pStmt = con.prepareStatement(sqlUserId);
				pStmt.setInt(1, loadUser.getUsersID());
				rs = pStmt.executeQuery();
			} else {
				if (logger.isTraceEnabled()) {
					logger.trace("sqlBeloCookie: " + sqlBeloCookie);
					logger.trace("beloCookieID: " + loadUser.getBeloCookieID());
				}
				pStmt = con.prepareStatement(sqlBeloCookie);
				pStmt.setString(1, loadUser.getBeloCookieID());
				rs = pStmt.executeQuery();
			}

			// Only the first matching row is copied into the object; any further rows with the
			// same key are ignored.
			if (rs.next())
			{
				loadUser.setUsersID(rs.getInt("UsersID"));
				loadUser.setUserName(rs.getString("UserName"));
				loadUser.setFirstName(rs.getString("FirstName"));
				loadUser.setLastName(rs.getString("LastName"));
				loadUser.setMiddleName(rs.getString("MiddleName"));
				loadUser.setPassword(rs.getString("password"));
				loadUser.setDisplayName(rs.getString("displayname"));
				loadUser.setBeloCookieID(rs.getString("BeloCookieID"));
				loadUser.setOrigHttpReferal(rs.getString("OrigHttpReferal"));
				loadUser.setLastHttpReferal(rs.getString("LastHttpReferal"));
				loadUser.setSalutation(rs.getString("Salutation"));
                loadUser.setActive(rs.getInt("Active"));
                loadUser.setUserPreference(UserPreference.fromString(rs.getString("PREFERENCES")));
				// A malformed hex value is logged and skipped instead of failing the load, and a
				// null column leaves the object's existing service access unchanged.
				try {
					String serviceAccess = rs.getString("serviceaccess");
					if (serviceAccess != null) {
						loadUser.setServiceAccess(new BigInteger(serviceAccess, 16));
					}
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				}

                found = true;
			}// end if
			
			// Reaching here without a row means the chosen key matched nothing, so all three keys
			// are logged to show which lookup was attempted.
			if ( !found )
            {
                logger.warn("user name locate fail getUserName :" + loadUser.getUserName());
                logger.warn("user name locate fail getUsersID  :" + loadUser.getUsersID());
                logger.warn("user name locate fail getBeloCookieID  :" + loadUser.getBeloCookieID());
                throw new UserNotFoundException("Unable to locate user ");
            }
		} // end try
		catch ( UserNotFoundException e )
        {
            // Rethrown as is so the general catch below does not wrap a not-found result into
            // CampaignDAOSysException.
            throw e;
        }
		catch (Exception e)
		{
			throw new CampaignDAOSysException("BeloUserDAOOracle error: "+e.getMessage());
		}// end catch
		finally
		{
			closeResultSet(rs);
			closePreparedStatement( pStmt );
			closeDBConnectionNE();
		}// end finally
    	return;
	}// end load //
	

	@Override
    public ResultSet locate( String query ) throws CampaignDAOSysException 
    {
        // Always returns null, so callers get no result set from this DAO.
        return null;
    }// end locate


	@Override
    public void update(
			Object details )
 throws CampaignDAODBUpdateException,
			CampaignDAOSysException,
			CampaignDAOFinderException
	{
		MutableUser user = (MutableUser)details;
		PreparedStatement pstmt = null;

		try
		{
			getDBConnection();
			int index = 1;

            // A null or empty password selects SQL_UPDATE and the stored password is left alone.
            // Otherwise the new password fills parameter 1 and index moves on to 2.
            if (user.getPassword() != null && !user.getPassword().equals("")) {
                // Use SQL_UPDATE_WITH_PASSWORD
				if (logger.isTraceEnabled())
                    logger.trace(SQL_UPDATE_WITH_PASSWORD);
				pstmt = con.prepareStatement(SQL_UPDATE_WITH_PASSWORD);
				
				pstmt.setString(index++, user.getPassword());
			} else {
                // use SQL_UPDATE
				pstmt = con.prepareStatement(SQL_UPDATE);
				if (logger.isTraceEnabled())
                    logger.trace(SQL_UPDATE);
			}

            // Because of the running index, user name is parameter 1 and usersid parameter 12
            // without a password, or 2 and 13 with one.
            pstmt.setString(index++, user.getUserName());
			pstmt.setString(index++, user.getFirstName());

			pstmt.setString(index++, user.getLastName());
			pstmt.setString(index++, user.getBeloCookieID());
			pstmt.setString(index++, user.getLastHttpReferal());
			pstmt.setString(index++, user.getSalutation());

			// When no modifier is set, the lowercased user name is recorded as modifiedby instead.
			if (user.getModifiedBy() == null || user.getModifiedBy().equals(""))
            {
				pstmt.setString(index++, user.getUserName().toLowerCase());
			} else {
				pstmt.setString(index++, user.getModifiedBy());
			}
			pstmt.setInt(index++, user.getActive());
			pstmt.setString(index++, user.getServiceAccess().toString(16));
			pstmt.setString(index++, user.getUserPreference().toString());
			pstmt.setString(index++, user.getDisplayName());
			// The where clause matches on usersid alone, and the updated row count is not checked,
			// so an unknown id completes without error.
			pstmt.setInt(index++, user.getUsersID());

			pstmt.executeUpdate();

		} // end try
		catch (SQLException e)
		{
			// SQL errors become CampaignDAODBUpdateException naming the user, whereas the two DAO
			// exceptions below are logged and rethrown unchanged.
			logger.error(e.getMessage());
			throw new CampaignDAODBUpdateException(
					"BeloUserDAOOracle:update->Exception updating user:"+
					user.getUserName()+" : "+e.getMessage());
		}catch (CampaignDAOSysException e)
		{
			logger.error("BeloUserDAOOracle:update->Exception getting a database connection.  Please check to make sure the campaign database is currently up and running. Oracle Message:"+ e.getMessage());
			throw e;			
		}catch (CampaignDAOFinderException e)
		{
			logger.error("BeloUserDAOOracle:update->Exception finding the connection information for an Oracle update.  In most instances it is because the campaign dbpool has not been created or configured properly.  "+e.getMessage());
			throw e;
		}// end catch
		finally
		{
			closePreparedStatement( pstmt );
			closeDBConnectionNE();
		}// end finally
	}// end update


	@Override
    public void remove(
			Object details )
 throws CampaignDAOSysException,
			CampaignDAOFinderException
	{
		// Always throws, so no user row is deleted through this DAO.
		throw new CampaignDAOSysException (
				"BeloUserDAOOracle:remove -- has not been implemented yet.");
	}// end remove

	/**
	 * Authenticates user's details against the database to validate the user
	 */
	@Override
    public boolean authenticateUser(
			Object details )
 throws CampaignDAOFinderException
	{
		String password = ((MutableUser) details).getPassword();
		boolean authenticated = false;
		PreparedStatement pStmt = null;
		ResultSet rs = null;


		try
		{
			getDBConnection();
            String username = ((MutableUser)details).getUserName();
			if (logger.isTraceEnabled())
			{
				logger.trace("AUTH_SQL: "+AUTH_SQL);
				logger.trace(username);
			}

			pStmt = con.prepareStatement(AUTH_SQL);
			pStmt.setString(1, ((MutableUser) details).getUserName());
			pStmt.setString(2, password);
			rs = pStmt.executeQuery();
			// Any returned row counts as a match; its usersid value is not read.
			if (rs.next())
			{
				authenticated = true;

			}// end if
			else
            {
                if (logger.isDebugEnabled()) logger.debug("user not found: " + username);
            }
		}// end try
		catch (SQLException se)
		{
			logger
					.error("SQL Exception:" + se.getMessage());
			// Errors are logged and reported as false, so a caller sees a database failure the
			// same way as a wrong password.
			return false;
		}// end catch (SQLException se)
		catch (Exception cdse)
		{
			logger.error("Authentication Exception:" + cdse.getMessage(),cdse);
			return false;
		}// end catch(Exception cdse)
		finally
		{
			closeResultSet( rs );
			closePreparedStatement( pStmt );
			closeDBConnectionNE();
		}// end finally

		return authenticated;
	}// end authenticateUser


	@Override
    public boolean exists( Object details ) throws CampaignDAOFinderException
	{
		try
		{
			// load throws when no row matches and also on connection or SQL errors, so every such
			// failure is reported as false. On success the argument has also been filled from the
			// database row.
			load(details);

		}// end try
		catch (Exception e)
		{
			logger.error(e.getMessage());
			return false;
		}// end catch
		return true;

	}// end exists

}// end BeloUserDAOOracle
