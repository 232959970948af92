/*
 * Loads the screener page that a form's campaign shows at its current page number, and saves a
 * user's answers to that page's questions as SCREENERRESPONSE rows. load finds the page row whose
 * date window covers today, lets the page load its questions, passes each detail question to the
 * form through loadForms, and then stores the page on the form. saveResponses works on the page
 * already stored on the form, as load leaves it. For each question it first drops the user's
 * inactive rows, then retires the active ones, then inserts new active rows, while building a
 * service-level bit set from the questions that were answered.
 */
package com.zendatro.formbuilder.DAO;

import com.zendatro.common.DAO.BeloBaseDAOOracle;
import com.zendatro.common.DAO.exception.CommonDAOException;
import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;
import com.zendatro.formbuilder.bean.BaseScreenerQuestionAttribute;

import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class BaseFormDAOOracle extends BeloBaseDAOOracle implements
		FormBuilderBaseFormDAO {
	private Logger logger = Logger.getLogger(BaseFormDAOOracle.class);
	/**
	 * Joins campaign-to-page links with pages and keeps only a page whose start date has passed
	 * and whose end date is empty or still ahead; the parameters are the campaign ID and the page
	 * order number.
	 */
	private final static String SQL_GET_PAGE = "SELECT SP.SPID, SP.SPORDERNUMBER, SP.SPDESCRIPTION, SP.SPSTARTDATE, SP.SPENDDATE, SP.SERVICELEVEL, SP.LANGUAGECD " +
			" FROM camptoscreener cs, screenerpage sp" +
			" WHERE sp.spid = cs.spid and cs.campid = ? " +
			" and sp.SPORDERNUMBER = ? and sysdate > sp.spstartdate "+
			"and (sp.spenddate is null or sysdate < sp.spenddate) ";
    /**
     * Removes the user's already retired answers to one question; it runs before the update below,
     * so only the most recently retired set is left after each save.
     */
    private final static String SQL_DELETE_INACTIVE_RESPONSES = "DELETE from SCREENERRESPONSE " +
            "where USERSID = ? " +
            "and SQID = ? and ACTIVE = '0'";
    /**
     * Retires the user's current answers to one question by setting ACTIVE to '0', which keeps
     * them as the single prior generation.
     */
    private final static String SQL_UPDATE_CURRENT_RESPONSES = "UPDATE SCREENERRESPONSE SET ACTIVE = '0', LASTMODIFIED=sysdate, MODIFIEDBY='formbuilder' " +
            "where USERSID = ? " +
            "and SQID = ? and ACTIVE = '1'";
   	 		
	/**
	 * SRID comes from the sequence, and new rows are always active and stamped with the database
	 * time; the parameters are question ID, attribute ID (null for free-value answers), user ID,
	 * SCValue, SCBValue and modifier.
	 */
	private final static String SQL_INSERT_RESPONSES = "insert into ScreenerResponse" +
            "(SRID, SQID, attrid, usersID,  SCValue, SCBValue, Active, modifiedby, dateentered,  lastmodified) " +
			"values (srid_seq.nextVal, ?, ?, ?, ?, ?, '1', ?,  SYSDATE, SYSDATE)";

	

	@Override
	public void load(Object form, String bundleName)
			throws FormBuilderDAOException {
		MutableBaseForm baseForm = (MutableBaseForm)form;
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (logger.isDebugEnabled()){
			logger.debug("CampID = " + baseForm.getCampaign().getCampID());
			logger.debug("Page # ="+ baseForm.getCurrentPageNumber());
		}
		try {
			getDBConnection();
			if (logger.isTraceEnabled())
				logger.trace("SQL_GET_PAGE: "+ SQL_GET_PAGE);
			ps = con.prepareStatement(SQL_GET_PAGE);
			ps.setInt(1, baseForm.getCampaign().getCampID());
			ps.setInt(2, baseForm.getCurrentPageNumber());
			
			rs = ps.executeQuery();
			// Only the first matching row is used; if there is none, the error is logged and the
			// form gets no new page, and no exception is thrown.
			if (rs.next()) {
				if (logger.isDebugEnabled())
					logger.debug("Page found");
				MutableBaseScreenerPage page = new MutableBaseScreenerPage();
				page.setSPID(rs.getInt("SPID"));
				page.setSPOrderNumber(rs.getInt("SPORDERNUMBER"));
				page.setCalStartDate(rs.getDate("SPSTARTDATE"));
				page.setCalEndDate(rs.getDate("SPENDDATE"));
				page.setSPDescription(rs.getString("SPDESCRIPTION"));
				page.setUserID(baseForm.getUserID());
				page.setLanguageCD(rs.getString("LANGUAGECD"));
				String value = rs.getString("SERVICELEVEL");
				// SERVICELEVEL is stored as hex text, so "1A" becomes 26; a null column leaves the
				// page's service level unset here.
				if (value != null)
					page.setServiceLevel(new BigInteger(value, 16)); 
				
				
				// The page must load its questions before the loop below, which walks its sorted
				// question summaries and passes each detail question to the form.
				page.load(bundleName);
				
				for (int i = 0; i < page.getSortedQuestions().size(); i++) {
					MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary)page.getQuestionSummary(i);
					for (int j = 0; j < summary.getDetailQuestions().size(); j++) {
						MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion)summary.getDetailQuestions().elementAt(j);
						baseForm.loadForms(question);
					}
				}
				// The page is attached to the form only after every detail question has gone
				// through loadForms.
				baseForm.setPage(page);
			} else {
				logger.error("page not found: "+ baseForm.getCurrentPageNumber());
			}
		} catch (java.sql.SQLException se) {
			logger.error(se.getMessage(), se );
			throw new FormBuilderDAOException("BaseForm not loaded:\n"+ se.getMessage());
		} catch (CommonDAOException e){
			logger.error(e.getMessage(), e );
			throw new FormBuilderDAOException("BaseForm not loaded:\n"+ e.getMessage());
		} finally {
			closeResultSet(rs);
			closePreparedStatement(ps);
			closeDBConnectionNE();
		}
	}

	
	
	
	@Override
	public BigInteger saveResponses(Object form, String bundleName)
			throws FormBuilderDAOException {
		// Starts with no bits set; each answered question ORs its service ID into this value.
		BigInteger serviceLevel = new BigInteger("0");
		MutableBaseForm baseForm = (MutableBaseForm)form;
		PreparedStatement ps = null;
		MutableBaseScreenerPage page = baseForm.getPage();
		try {
			getDBConnection();
			for (int i = 0; i < page.getQuestions().size(); i++) {
				MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary)page.getQuestionSummary(i);
				for (int j = 0; j < summary.getDetailQuestions().size(); j++) {
					MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion)summary.getDetailQuestions().elementAt(j);
					if (logger.isTraceEnabled())
						logger.trace(question.getSQGroupName());
					// The form's user ID is copied onto each question before updateForms, so every
					// bind below uses that user.
					question.setUserID(baseForm.getUserID());
					baseForm.updateForms(question, bundleName);

                    // One statement variable is reused for every query, so the previous statement
                    // is closed before each prepare; the finally block closes the last one.
                    closePreparedStatement(ps);
                    ps = con.prepareStatement(SQL_DELETE_INACTIVE_RESPONSES);
                    if (logger.isTraceEnabled())
                        logger.trace("SQL_DELETE_INACTIVE_RESPONSES " + SQL_DELETE_INACTIVE_RESPONSES);

                    ps.setLong(1, question.getUserID());
                    ps.setInt(2, question.getSQID());
                    int rowsDeleted = ps.executeUpdate();
                    if (logger.isTraceEnabled())
                        logger.trace(rowsDeleted+" rows deleted from SCREENERRESPONSE");

                    closePreparedStatement(ps);
                    ps = con.prepareStatement(SQL_UPDATE_CURRENT_RESPONSES);
                    if (logger.isTraceEnabled())
                        logger.trace("SQL_UPDATE_CURRENT_RESPONSES " + SQL_UPDATE_CURRENT_RESPONSES);

                    ps.setLong(1, question.getUserID());
                     ps.setInt(2, question.getSQID());
                    int rowsUpdated = ps.executeUpdate();
                    if (logger.isTraceEnabled())
                        logger.trace(rowsUpdated+" rows updated from SCREENERRESPONSE");


					// A question with attributes stores one row per qualifying attribute, with
					// that attribute's ID and default value; a question without attributes stores
					// one row holding its response value, with a null attribute ID.
					if (question.getAttributeList().size() > 0) {
						for (int k = 0; k < question.getAttributeList().size(); k++){
							BaseScreenerQuestionAttribute attribute = question.getAttribute(k);

                            // '-' is read as a blank, so a selected attribute whose
                            // display text holds only dashes or spaces is not saved
                            String temp = attribute.getAttrDisplayText().replace('-', ' ');
                            if (attribute.isSelected() && !temp.trim().equals("")){
                                if (logger.isTraceEnabled()){
                                    logger.trace(SQL_INSERT_RESPONSES);
                                    logger.trace(question.getSQID());
                                    logger.trace(attribute.getAttrID());
                                    logger.trace(question.getUserID());
                                    logger.trace(attribute.getAttrDefaultValue());
                                    logger.trace("0");
                                    logger.trace("formbuilder");
                                }
                                closePreparedStatement(ps);
                                ps = con.prepareStatement(SQL_INSERT_RESPONSES);
                                ps.setInt(1, question.getSQID());
                                ps.setLong(2, attribute.getAttrID());
                                ps.setLong(3, question.getUserID());
                                ps.setString(4, attribute.getAttrDefaultValue());
                                ps.setInt(5, 0);
                                ps.setString(6, "formbuilder");
                                ps.execute();
                                // Adding serviceID minus (serviceLevel AND serviceID) equals a
                                // bitwise OR for non-negative values. For example, serviceLevel 5
                                // (0101) and serviceID 6 (0110) give 6 minus 4 = 2, and 5 plus 2 =
                                // 7 (0111), so a bit shared by several questions is counted once.
                                serviceLevel = serviceLevel.add(question.getServiceID().subtract(serviceLevel.and(question.getServiceID())));
                            }
						}
					} else {

						if (question.getResponseValue() != null && !question.getResponseValue().trim().equals("")){
							if (logger.isTraceEnabled()){
								logger.trace(SQL_INSERT_RESPONSES);
								logger.trace(question.getSQID());
								logger.trace(null);
								logger.trace(question.getUserID());
								logger.trace(question.getResponseValue());
								logger.trace("0");
								logger.trace("formbuilder");
							}
							closePreparedStatement(ps);
							ps = con.prepareStatement(SQL_INSERT_RESPONSES);
							ps.setInt(1, question.getSQID());
							ps.setString(2, null);
							ps.setLong(3, question.getUserID());
							ps.setString(4, question.getResponseValue());
							ps.setInt(5, 0);
							ps.setString(6, "formbuilder");
							ps.execute();
							//account for checkboxes and multi-checkbox
							if (question.getSDDDisplayText().equals("Multi CheckBox") || question.getSDDDisplayText().equals("CheckBox")) {
								// A checkbox response of "0" or "false" is still inserted, but it
								// adds no service bits.
								if (!question.getResponseValue().equals("0") && !question.getResponseValue().equals("false"))
									serviceLevel = serviceLevel.add(question.getServiceID().subtract(serviceLevel.and(question.getServiceID())));
							} else {
								//not a checkbox
								serviceLevel = serviceLevel.add(question.getServiceID().subtract(serviceLevel.and(question.getServiceID())));
							}
						} else {
							if (question.getSQClassType().startsWith("com.zendatro") && question.hasAnswer()){
								//account for beans that were edited, but not responses
								serviceLevel = serviceLevel.add(question.getServiceID().subtract(serviceLevel.and(question.getServiceID())));
							}
						}
					}
				}
			}
            // Returns the OR of the service IDs of every question that was saved with an answer or
            // counted as answered; the result is zero if there are none.
            return serviceLevel;

		} catch (java.sql.SQLException se) {
			logger.error(se.getMessage(), se );
			throw new FormBuilderDAOException("save responses failed:\n"+se.getMessage());
		} catch (CommonDAOException e){
			logger.error(e.getMessage(), e );
			throw new FormBuilderDAOException("save responses failed:\n"+e.getMessage());
		} finally {
			closePreparedStatement(ps);
			closeDBConnectionNE();
		}
		
	}
	
	
	
}
