package com.zendatro.singlesignon.DAO;

import com.zendatro.common.DAO.BeloBaseDAOOracle;
import com.zendatro.common.DAO.exception.CommonDAOException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Display name and screener answer look ups of the single sign on services.
 */
public class SingleSignOnDAOOracle extends BeloBaseDAOOracle
{
	private Logger logger = Logger.getLogger(SingleSignOnDAOOracle.class);

	private static final String SQL_DISPLAYNAME_EXISTS = "SELECT usersid FROM users WHERE displayname = ?";
	private static final String SQL_GET_DISPLAYNAME = "SELECT displayname FROM users WHERE usersid = ?";
	private static final String SQL_SAVE_DISPLAYNAME = "UPDATE users SET displayname = ?, lastmodified = sysdate WHERE usersid = ?";
	private static final String SQL_USER_EXISTS = "SELECT usersid FROM users WHERE usersid = ?";
	// only active responses are read
	private static final String SQL_GET_RESPONSE = "SELECT sr.scvalue FROM screenerresponse sr, screenerquestion sq " +
			"WHERE sr.sqid = sq.sqid and sr.usersid = ? and sq.sqgroupname = ? and sr.active = 1";

	/**
	 * @return true when some user already has this display name
	 */
	public boolean doesDisplayNameExist(String displayName) throws CommonDAOException
	{
		return queryString(SQL_DISPLAYNAME_EXISTS, displayName) != null;
	}

	/**
	 * @return true when the user has a display name
	 */
	public boolean doesDisplayNameExist(int userId) throws CommonDAOException
	{
		String displayName = getUserDisplayName(userId);
		return displayName != null && displayName.trim().length() > 0;
	}

	/**
	 * @return the user's display name, null when there is none
	 */
	public String getUserDisplayName(int userId) throws CommonDAOException
	{
		return queryString(SQL_GET_DISPLAYNAME, userId);
	}

	/**
	 * @return "true" when the user exists, otherwise "false"
	 */
	public String userExist(int userId) throws CommonDAOException
	{
		return String.valueOf(queryString(SQL_USER_EXISTS, userId) != null);
	}

	/**
	 * Saves the user's display name.
	 * @return "true" when the user's row was updated, otherwise "false"
	 */
	public String saveDisplayName(String displayName, int userId) throws CommonDAOException
	{
		PreparedStatement ps = null;
		try
		{
			getDBConnection();
			if (logger.isTraceEnabled())
				logger.trace(SQL_SAVE_DISPLAYNAME);
			ps = con.prepareStatement(SQL_SAVE_DISPLAYNAME);
			ps.setString(1, displayName);
			ps.setInt(2, userId);
			return String.valueOf(ps.executeUpdate() == 1);
		}
		catch (SQLException se)
		{
			throw new CommonDAOException("display name not saved:\n" + se.getMessage());
		}
		finally
		{
			closePreparedStatement(ps);
			closeDBConnectionNE();
		}
	}

	/**
	 * @return the user's active answer to the question of this group, null when there is none
	 */
	public String getScreenerResponse(int userId, String sqGroupName) throws CommonDAOException
	{
		return queryString(SQL_GET_RESPONSE, userId, sqGroupName);
	}

	// first column of the first row, or null
	private String queryString(String sql, Object... params) throws CommonDAOException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			getDBConnection();
			if (logger.isTraceEnabled())
				logger.trace(sql);
			ps = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
		catch (SQLException se)
		{
			throw new CommonDAOException("query failed:\n" + se.getMessage());
		}
		finally
		{
			closeResultSet(rs);
			closePreparedStatement(ps);
			closeDBConnectionNE();
		}
	}
}
