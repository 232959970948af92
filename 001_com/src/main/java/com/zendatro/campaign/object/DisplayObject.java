/*
 * The base for screener question display objects, each holding a question, the user's response and
 * a Vector of answer attributes. loadAttributes fills the attributes from the Attributes table for
 * one question id, and loadResponse builds the response from a result set. It prefers the user's
 * stored value, then the first default column, then the second. writeResponse here only clears the
 * response's attribute id, and subclasses override these steps; database access comes from
 * BaseDAOOracle through getDBConnection and its con field.
 */
package com.zendatro.campaign.object;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.registration.bean.AttributeForm;
import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

public abstract class	DisplayObject	extends	BaseDAOOracle	implements	DisplayObjectImpl	{
	private Logger logger = Logger.getLogger(this.getClass().getSimpleName());
	protected	ScreenerQuestionForm		question;
	protected	ScreenerResponseForm		response;
	protected	Vector				attribs;
	
		/**
		 * Leaves question and response null, so subclasses built this way need loadResponse before
		 * writeResponse is used.
		 */
		public	DisplayObject()	{
		attribs = new Vector();
	}

	public	DisplayObject( ScreenerQuestionForm question, ScreenerResponseForm response )	{
		this.question = question;
		this.response = response;
		// A null question throws NullPointerException here.
		attribs = question.getSQAttributes();
	}

	/**
	* Given the SQID this method load all the attributes for this super class.
	*/
	public  void    loadAttributes( int  SQID )     {
		ResultSet rs = null;
		Statement stmt = null;
		AttributeForm	attrForm;

		try {
			this.getDBConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery("Select * from " +
				"Attributes where SQID=" + SQID + "order by attrordernumber" );
			// Replaced only after the query runs, so when the query fails the previous attributes
			// stay in place.
			attribs = new Vector();
			while( rs.next() ) {
				// Each row becomes one attribute, holding its display text, default value and
				// attrID, added in attrordernumber order.
				attrForm = new AttributeForm( rs.getString("AttrDisplayText"), rs.getString("AttrDefaultValue") );
				attrForm.setATTRID( rs.getInt("attrID") );
				attribs.add( attrForm );
			}
		} catch( SQLException se )      {
			logger.info("Error executing the AttributeForm query for question:" + SQID + "." );
		} catch( CampaignDAOSysException cdse )	{
			logger.info("Error getting a database connection:" + cdse.getMessage() );
		} catch( CampaignDAOFinderException cdfe ) {
			logger.info("Error finding attributes for questoin:" + SQID + "\n" + cdfe.getMessage() );
		} finally{
			// Result set, statement and connection are each closed in their own try, so a failure
			// closing one does not stop the others.
			try {
				if( rs != null ) rs.close();
			} catch(SQLException se) { }
			try {
				if( stmt != null ) stmt.close();
			} catch( SQLException se) { }
			try {
			   if( con != null ) con.close();
			} catch( SQLException se ) { }
		}
   	}
	
	/**
	* Sets the ScreenerResponseForm based on the Registration Question Result Set.
	* If the user did not have a response the registration questions default response will
	* be used.
	*
	*/
	public void loadResponse( ResultSet rs, Object rForm )	{
		// A null result set leaves the current response unchanged.
		if( rs != null )
			{
				String		userResponse = null;
				String		pqDefault, sqDefault, response;
				try {
					// A result set without an scvalue column raises SQLException, which is treated
					// here as no user answer.
					try	{
						userResponse = rs.getString("scvalue");
					} catch( SQLException se )	{
						userResponse = null;
					}
					pqDefault = rs.getString("pqdefaultvalue");
					sqDefault = rs.getString("sqdefaultvalue");
					// An empty string counts as absent. With scvalue "", pqdefaultvalue "5" and
					// sqdefaultvalue "7" the response is 5, and with both of the first two empty
					// it is 7, even if that is null.
					if( userResponse != null && !userResponse.equals( "" ) )	{
						response = userResponse;
					} else if( pqDefault != null && !pqDefault.equals( "" ) )	{
						response = pqDefault;
					} else	{
						response = sqDefault;
					}
						
					// Replaces the response object rather than updating it; any SQLException above
					// is logged and leaves the old response.
					this.response = new ScreenerResponseForm( rs.getInt("sqid"), -1, response );
									
				} catch( SQLException se )	{
					logger.info("SQLException in loadQuestion:\n"	+	se.getMessage() );
				}
			}
	}

	/**
	 * Ignores index and rForm, and sets the attribute id to 0.
	 */
	public	void	writeResponse( int	index, Object rForm )	{
		response.setATTRID( 0 );
	}

	public	ScreenerQuestionForm getQuestion()	{
		return question;
	}

	public	ScreenerResponseForm getResponse()	{
		return response;
	}

	public	Vector	getAttribs()	{
		return attribs;
	}
}
