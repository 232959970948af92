/*
 * A form builder data access error, a subtype of CommonDAOException, so handlers for that type
 * also catch it.
 */
package com.zendatro.formbuilder.DAO.exception;

import com.zendatro.common.DAO.exception.CommonDAOException;

public class FormBuilderDAOException extends CommonDAOException
{
	public FormBuilderDAOException(String message)
	{
		super(message);
	}
	public FormBuilderDAOException()
	{
		super();
	}
}
