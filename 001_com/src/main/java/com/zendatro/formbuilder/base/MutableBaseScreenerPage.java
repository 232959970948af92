/*
 * One screener page that fills itself through the DAO named MutableScreenerPage. Lookup and load
 * errors reach the caller.
 */
package com.zendatro.formbuilder.base;

import com.zendatro.formbuilder.DAO.FormBuilderDAO;
import com.zendatro.formbuilder.DAO.FormBuilderDAOFactory;
import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;
import com.zendatro.formbuilder.bean.BaseScreenerPage;

public class MutableBaseScreenerPage extends BaseScreenerPage
{

	
	private transient FormBuilderDAO m_dao = null;
	
	public MutableBaseScreenerPage()
	{
		super();
	}

	public void load(String bundleName) throws FormBuilderDAOException
	{
		m_dao = getDAO();
		// The page passes itself, so the DAO it gets must accept a page object in load.
		m_dao.load(this, bundleName)	;	
	}	
	
	private FormBuilderDAO getDAO() throws FormBuilderDAOException
	{
			return FormBuilderDAOFactory.getDAO("MutableScreenerPage");
	}

}
