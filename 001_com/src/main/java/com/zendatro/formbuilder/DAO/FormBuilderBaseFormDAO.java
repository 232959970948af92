/*
 * Adds saving a form's responses to loading, and returns a BigInteger service level.
 */
package com.zendatro.formbuilder.DAO;

import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;

import java.math.BigInteger;

public interface FormBuilderBaseFormDAO extends FormBuilderDAO
{
	public BigInteger saveResponses(Object form, String bundleName) throws FormBuilderDAOException;
}
