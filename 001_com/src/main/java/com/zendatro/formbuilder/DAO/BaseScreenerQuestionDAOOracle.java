/*
 * Loads one screener question's answer choices and a user's saved answers from the database into
 * the question object. When the question has attributes, its choices are read first, ordered by
 * order number and then display text, and each starts unselected. Active responses for the user
 * and question are then read, and each one either selects the matching choice or becomes the raw
 * response value. One connection serves both queries, and the finally block closes the result set,
 * statement and connection.
 */
package com.zendatro.formbuilder.DAO;

import com.zendatro.common.DAO.BeloBaseDAOOracle;
import com.zendatro.common.DAO.exception.CommonDAOException;
import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.bean.BaseScreenerQuestionAttribute;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class BaseScreenerQuestionDAOOracle extends BeloBaseDAOOracle implements FormBuilderDAO
{
	private Logger	logger	= Logger.getLogger(BaseScreenerQuestionDAOOracle.class);

	private static final String	SQL_GET_ATTRIBUTES			= "SELECT a.attrid, a.attrdisplaytext, a.attrdefaultvalue, a.attrordernumber FROM attributes a WHERE sqid = ? and languagecd = ? ORDER BY attrordernumber, attrdisplaytext ";
	// only active responses are read
	private static final String	SQL_GET_RESPONSE			= "SELECT sr.srid, sr.scvalue, sr.attrid, sr.dateentered, sr.lastmodified FROM screenerresponse sr WHERE sr.usersid = ? and sr.sqid = ? and active = 1";
	

	@Override
	public void load(Object form, String bundleName) throws FormBuilderDAOException
	{
		// The form must be a MutableBaseScreenerQuestion or the cast throws before any connection
		// is opened.
		MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion) form;
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			// This must run before con is used, since both statements are prepared on the
			// connection it opens.
			getDBConnection();
			if (question.hasAttributes())
			{
				if (logger.isTraceEnabled())
				{
					logger.trace("SQL_GET_ATTRIBUTES:  "+SQL_GET_ATTRIBUTES);
					logger.trace("question.getSQID() :"+question.getSQID());
				}
				ps = con.prepareStatement(SQL_GET_ATTRIBUTES);
				
				ps.setInt(1, question.getSQID());
				ps.setString(2, question.getLanguageCD());

				rs = ps.executeQuery();

				// Each row adds one attribute, so running load twice on the same question adds the
				// choices again.
				while (rs.next())
				{
					BaseScreenerQuestionAttribute attribute = new BaseScreenerQuestionAttribute();
					attribute.setAttrID(rs.getLong("ATTRID"));
					attribute.setAttrDisplayText(rs.getString("ATTRDISPLAYTEXT"), bundleName);
					attribute.setAttrDefaultValue(rs.getString("ATTRDEFAULTVALUE"));
					attribute.setAttrOrderNumber(rs.getInt("ATTRORDERNUMBER"));
					attribute.setSelected(false);
					question.addAttribute(attribute);
				}
			}
			if (logger.isTraceEnabled())
			{
			logger.trace(SQL_GET_RESPONSE);
			logger.trace("UserID: " + question.getUserID());
			logger.trace("SQID: " + question.getSQID());
			}
			// Each close is wrapped so the null rs or ps left when no attributes were queried is
			// ignored before the statement is reused.
			try { rs.close(); } catch(Exception e) {}
			try { ps.close(); } catch(Exception e) {}
			ps = con.prepareStatement(SQL_GET_RESPONSE);
			ps.setLong(1, question.getUserID());
			ps.setInt(2, question.getSQID());

			rs = ps.executeQuery();

			// With several active rows, the dates and the response value end up from the last row
			// read.
			while (rs.next())
			{
				String value = rs.getString("SCVALUE");
				int attrID = rs.getInt("ATTRID");
				question.setLastModifiedDate(rs.getDate("LASTMODIFIED"));
				question.setDateCreated(rs.getDate("DATEENTERED"));

				// Choice questions store the matched attribute ID as the response, and free-text
				// questions keep SCVALUE as it is.
				if (question.getAttributeList().size() > 0)
				{
					for (int i = 0; i <question.getAttributeList().size(); i++)
					{
						BaseScreenerQuestionAttribute attribute = question.getAttribute(i);
						// If no attribute matches, the row leaves the response value and
						// selections unchanged, apart from the dates already set.
						if (attrID == attribute.getAttrID())
						{
							attribute.setSelected(true);
							question.setResponseValue(attribute.getAttrIDString());
							break;
						}
					}
				}
				else
				{
					question.setResponseValue(value);
				}
				
			}
		}
		catch (SQLException se)
		{
			logger.error(se.getMessage(),se);
			// The SQL error is logged with its stack trace, but only its message goes into the
			// thrown exception.
			throw new FormBuilderDAOException("question not loaded:\n" + se.getMessage());
		}
		catch (CommonDAOException e)
		{
			throw new FormBuilderDAOException("question not loaded:\n" + e.getMessage());
		}
		finally
		{
			try { rs.close(); } catch(Exception e) {}
			try { ps.close(); } catch(Exception e) {}
			try { closeDBConnection(); } catch(Exception e) {}
		}
	}
	
}
