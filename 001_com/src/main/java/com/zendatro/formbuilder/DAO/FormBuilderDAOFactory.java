/*
 * Picks a DAO class from the Campaign resource bundle and builds it by reflection. The caller's
 * key must map to a class with a public no-arg constructor that implements FormBuilderDAO, and
 * each call returns a new instance.
 */
package com.zendatro.formbuilder.DAO;

import com.zendatro.formbuilder.DAO.exception.FormBuilderDAOException;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class FormBuilderDAOFactory
{
	public static FormBuilderDAO getDAO(String objectToFind) throws FormBuilderDAOException
	{
		FormBuilderDAO fbDAO = null;
		try
		{
			PropertyResourceBundle properties = (PropertyResourceBundle) ResourceBundle.getBundle("Campaign");
			String className = properties.getString(objectToFind);
			// A class that cannot be found or built, or that is not a FormBuilderDAO, falls to the
			// general catch below.
			fbDAO = (FormBuilderDAO) Class.forName(className).newInstance();
			return fbDAO;
		}
		catch (MissingResourceException mre)
		{
			// This branch covers a missing Campaign bundle as well as a missing key.
			throw new FormBuilderDAOException("FormBuilderDAOFactory.getDAO: MissingResourceException while getting property: " + objectToFind + " \n" + mre.getMessage());
		}
		catch (Exception se)
		{
			throw new FormBuilderDAOException("FormBuilderDAOFactory.getDAO: Exception while getting DAO type : \n" + se.getMessage());
		}
	}

}
