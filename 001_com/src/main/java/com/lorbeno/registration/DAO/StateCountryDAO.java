/*
 * Reads the country and state reference tables into Struts label-value pairs for drop-down lists.
 * Both public loaders share one private load, which runs a fixed query, maps each row and releases
 * the JDBC resources before it returns.
 */
package com.lorbeno.registration.DAO;

import com.zendatro.campaign.base.DAO.BaseDAOOracle;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.struts.util.LabelValueBean;

/**
 * Loads the states and countries for the drop-downs of the JSPs
 * (label = description, value = short description)
 */
public class StateCountryDAO extends BaseDAOOracle {
	private static Logger logger = Logger.getLogger(StateCountryDAO.class);

	private static final String SQL_SELECT_COUNTRY = "select shortdesc, countrydesc from country order by countryid";
	private static final String SQL_SELECT_STATE = "select shortdesc, statedesc from state order by stateid";

	public List<LabelValueBean> loadCountry() {
		return load(SQL_SELECT_COUNTRY);
	}

	public List<LabelValueBean> loadState() {
		return load(SQL_SELECT_STATE);
	}

	private List<LabelValueBean> load(String sql) {
		List<LabelValueBean> list = new ArrayList<LabelValueBean>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// getDBConnection comes first because the statement is prepared on con.
			this.getDBConnection();
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				// Column 2, the description, becomes the label and column 1, the short code, the
				// value, following the select order of both queries.
				list.add(new LabelValueBean(rs.getString(2), rs.getString(1)));
			}
		} catch (Exception e) {
			// Errors are logged, not thrown, so a failed query gives an empty list, or the rows
			// read before the failure.
			logger.error("StateCountryDAO: " + sql + " : " + e.getMessage(), e);
		} finally {
			closeResultSet(rs);
			closePreparedStatement(stmt);
			closeDBConnectionNE();
		}
		return list;
	}
}
