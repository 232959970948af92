/*
 * Builds a CampaignDAO by looking up an implementation class name in the Campaign resource bundle
 * under the given key and creating it by reflection.
 */
package com.zendatro.campaign.base.DAO;

import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class CampaignDAOFactory
{
	
	public static CampaignDAO getDAO(String objectToFind) throws CampaignDAOSysException 
	{
		CampaignDAO campaignDAO =null;
    try
		{	
			// The key objectToFind must be present in the Campaign bundle, or a
			// MissingResourceException is turned into a system exception.
			PropertyResourceBundle properties = (PropertyResourceBundle)ResourceBundle.getBundle("Campaign");
					String className = properties.getString(objectToFind);
					// The named class needs a public no-argument constructor and must implement
					// CampaignDAO; a failure in either case lands in the generic catch below.
					campaignDAO = (CampaignDAO) Class.forName(className).newInstance();
			return campaignDAO;			
    }
		catch(MissingResourceException mre)
				{
					throw	new CampaignDAOSysException("CampaignDAOFactory.getDAO: MissingResourceException while getting property: " + objectToFind + " \n" + mre.getMessage());
		} catch (Exception se)
				
				{
					throw new CampaignDAOSysException("CampaignDAOFactory.getDAO: Exception while getting DAO type : " + se.getMessage());
				}
		
	}

}
