/*
 * Defines loading a form object from storage using a bundle name.
 */
package com.zendatro.formbuilder.DAO;

import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;

public interface FormBuilderDAO
{
	public void load(Object form, String bundleName) throws FormBuilderDAOException;
}
