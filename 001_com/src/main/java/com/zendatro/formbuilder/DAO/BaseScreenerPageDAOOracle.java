/*
 * Reads every question linked to one screener page in the page's language, builds a question
 * object for each row and adds the questions to the page in link order. A question whose class
 * type starts with com.zendatro is created as that class through the thread's context class
 * loader; any other row, or one whose class cannot be created, gets a plain
 * MutableBaseScreenerQuestion. Each question is filled from its row and loads itself with the
 * bundle name before it is added. A page left with no questions is reported as an error.
 */
package com.zendatro.formbuilder.DAO;

import com.zendatro.common.DAO.BeloBaseDAOOracle;
import com.zendatro.common.DAO.exception.CommonDAOException;
import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;

import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Class for retrieving Questions and Question
 * properties from DB (using Oracle's JDBC driver).
 */
public class BaseScreenerPageDAOOracle extends BeloBaseDAOOracle implements FormBuilderDAO{

	private Logger logger = Logger.getLogger(BaseScreenerPageDAOOracle.class);
	/**
	 * Joins questions with their page links, display-type details and localized display text; both
	 * the page link and the question must be inside their date windows, and a link with no start
	 * date counts as started. The parameters are the page ID and the language code.
	 */
	private final static String SQL_GET_QUESTIONS = "SELECT sq.sqid, sq.sddid, " +
			"pq.pqordernumber, sqd.sqdisplaytext, sq.sqclasstype, sq.sqdefaultvalue," +
			" pq.pqdefaultvalue, " +
			"sq.sqstartdate, sq.sqenddate, pq.pqvalidate, pq.pqrequired, sq.sqgroupname, " +
			"sq.sqdescription, sq.sqerror, sq.serviceid, sdd.sdddisplaytext, " +
			"sdd.sdddescription, sdd.sddclasstype, sdd.sddattributes " +
			"FROM screenerquestion sq, pagetoquestion pq, " +
			"screenerdescdetail sdd, screenerquestiondisplay sqd " +
			"WHERE sq.sqid = pq.sqid and sq.sddid = sdd.sddid " +
			"and sq.sqid = sqd.sqid and pq.spid = ? " +
			"and sqd.languagecd = ? " +
			"and (sysdate > pq.pqstartdate or pq.pqstartdate is null) " +
			"and (pq.pqenddate is null or sysdate < pq.pqenddate) " +
			"and sysdate > sq.sqstartdate and (sq.sqenddate is null or sysdate < sq.sqenddate) " +
			"order by pqordernumber ";


	/**
	 * Method fills question objects with data and load Forms
	 *
	 * @param form basePage
	 * @param bundleName String
	 * @throws FormBuilderDAOException
	 */
	@Override
	public void load(Object form, String bundleName) throws FormBuilderDAOException {
		MutableBaseScreenerPage  basePage = (MutableBaseScreenerPage)form;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			this.getDBConnection();
			if (logger.isTraceEnabled()){
				logger.trace("SQL_GET_QUESTIONS:"+ SQL_GET_QUESTIONS);
				logger.trace("SPID:"+basePage.getSPID());
			  logger.trace("LanguageCD:"+basePage.getLanguageCD());
			}
			ps = con.prepareStatement(SQL_GET_QUESTIONS);
			ps.setInt(1, basePage.getSPID());
			ps.setString(2, basePage.getLanguageCD());
			rs = ps.executeQuery();
			MutableBaseScreenerQuestion question;
			while (rs.next()) {
				// com.zendatro class types get an instance of their own bean class
				Thread t = Thread.currentThread();
				ClassLoader cl = t.getContextClassLoader();
				question =new MutableBaseScreenerQuestion();
				String classType = rs.getString("SQCLASSTYPE");
				if (classType != null && classType.startsWith("com.zendatro")) {
					try {
						// Needs a public no-argument constructor; any failure, including a class
						// that is not a MutableBaseScreenerQuestion, is logged and the plain
						// question built above is kept.
						question = (MutableBaseScreenerQuestion)cl.loadClass(classType).newInstance();
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
					}
				}
				question.setSQID(rs.getInt("SQID"));
				question.setPQOrderNumber(rs.getInt("PQORDERNUMBER"));
				question.setCalStartDate(rs.getDate("SQSTARTDATE"));
				question.setCalEndDate(rs.getDate("SQENDDATE"));
				question.setSQDescription(rs.getString("SQDESCRIPTION"));
				question.setSQClassType(rs.getString("SQCLASSTYPE"));
				//use question defualt value if page default value is empty
				if (rs.getString("PQDEFAULTVALUE") !=null && !rs.getString("PQDEFAULTVALUE").trim().equals(""))
					question.setSQDefaultValue(rs.getString("PQDEFAULTVALUE"));
				else
					question.setSQDefaultValue(rs.getString("SQDEFAULTVALUE"));
				question.setSQDisplayText(rs.getString("SQDISPLAYTEXT"));
				question.setSQError(rs.getString("SQERROR"));
				question.setSQGroupName(rs.getString("SQGROUPNAME"));
				question.setSQRequired(rs.getBoolean("PQREQUIRED"));
				question.setSQValidate(rs.getBoolean("PQVALIDATE"));
				question.setLanguageCD(basePage.getLanguageCD());
				String value = rs.getString("SERVICEID");
				// SERVICEID is hex text, so "ff" becomes 255; a null column leaves the question's
				// service ID unset here.
				if (value != null)
				    question.setServiceID(new BigInteger(value, 16));

				question.setSDDDisplayText(rs.getString("SDDDISPLAYTEXT"));
				question.setSDDDescription(rs.getString("SDDDESCRIPTION"));
				question.setSDDClassType(rs.getString("SDDCLASSTYPE"));
				question.setSDDAttributes(rs.getInt("SDDATTRIBUTES"));
				question.setUserID(basePage.getUserID());
				if (logger.isTraceEnabled())
				  logger.trace(question.toString());
				// Each question is loaded with the bundle name before it is added, so the page
				// receives questions that have already loaded.
				question.load(bundleName);
				basePage.addQuestion(question);
			}
			// Zero questions, whether because no rows matched or none were inside their date
			// windows, is reported as a FormBuilderDAOException.
			if (basePage.getQuestions().size() == 0) {
				throw new FormBuilderDAOException("basePage not loaded.");
			}
		} catch (java.sql.SQLException se) {
			 logger.error(se.getMessage(), se );
			 throw new FormBuilderDAOException("SQL Error - BasePage not loaded:\n"+ se.getMessage());
		} catch (CommonDAOException e){
 			// Unlike the SQL case, this path rethrows without logging.
 			throw new FormBuilderDAOException("Common DAO Error - BasePage not loaded:\n"+ e.getMessage());
 		} finally {
			// Each close has its own catch, so a null result set or statement (left null when the
			// connection or prepare failed) or a failing close does not replace the exception
			// already being thrown.
			try {   	rs.close();
			} catch (Exception e) {;}
				try {   	ps.close();
			} catch (Exception e) {;}
			try {   	closeDBConnection();
			} catch (Exception e) {;}
		}
	}
}
