/*
 * A screener question that loads its choices and saved answer through the DAO named
 * MutableScreenerQuestion, with a text dump for logs. Subclasses can override getDAO to use
 * another key, and hasAnswer, which always returns true here, to apply their own test. Factory and
 * load errors reach the caller, with no wrapping.
 */
package com.zendatro.formbuilder.base;

import com.zendatro.formbuilder.DAO.FormBuilderDAO;
import com.zendatro.formbuilder.DAO.FormBuilderDAOFactory;
import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;
import com.zendatro.formbuilder.bean.BaseScreenerQuestion;

public class MutableBaseScreenerQuestion extends BaseScreenerQuestion
{



	protected transient FormBuilderDAO m_dao = null;

	public MutableBaseScreenerQuestion()
	{
		super();
	}

	public void load(String bundleName) throws FormBuilderDAOException
	{
		// A new DAO is fetched on each load, and the transient field keeps it out of serialized
		// state.
		m_dao = getDAO();
		m_dao.load(this, bundleName);
	}

	protected FormBuilderDAO getDAO() throws FormBuilderDAOException
	{
		return FormBuilderDAOFactory.getDAO("MutableScreenerQuestion");
	}

	public boolean hasAnswer()
	{
		return true;
	}

	@Override
	public String toString(){
		// The dump has one line per field and no trailing newline; null values print as "null".
		StringBuilder sb = new StringBuilder("MutableBaseScreenerQuestion:\n");
		sb.append("EndDate:");
		sb.append(getEndDate());
		sb.append("\n");
		sb.append("Lang:");
		sb.append(getLanguageCD());
		sb.append("\n");
		sb.append("getPQOrderNumber:");
		sb.append(getPQOrderNumber());
		sb.append("\n");
		sb.append("getResponseID:");
		sb.append(getResponseID());
		sb.append("\n");
		sb.append("getResponseValue:");
		sb.append(getResponseValue());
		sb.append("\n");
		sb.append("getSDDAttributes:");
		sb.append(getSDDAttributes());
		sb.append("\n");
		sb.append("getSDDClassType:");
		sb.append(getSDDClassType());
		sb.append("\n");
		sb.append("getSDDDescription:");
		sb.append(getSDDDescription());
		sb.append("\n");
		sb.append("getSDDDisplayText:");
		sb.append(getSDDDisplayText());
		sb.append("\n");
		sb.append("getSQClassType:");
		sb.append(getSQClassType());
		sb.append("\n");
		sb.append("getSQDefaultValue:");
		sb.append(getSQDefaultValue());
		sb.append("\n");
		sb.append("getSQDescription:");
		sb.append(getSQDescription());
		sb.append("\n");
		sb.append("getSQDisplayText:");
		sb.append(getSQDisplayText());
		sb.append("\n");
		sb.append("getSQError:");
		sb.append(getSQError());
		
		return sb.toString();
	}
	
}
