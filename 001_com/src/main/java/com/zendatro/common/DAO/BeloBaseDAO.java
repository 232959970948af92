package com.zendatro.common.DAO;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * 
 * Base class for Belo MEP DAO objects. 
 * <p>
 * This class contains code to lookup properties. You can use this class by calling 
 * <code>super()</code> as the first call in the developing classes constructor. This will 
 * load the properties from class path.
 */

public class BeloBaseDAO {

	/**
	 * This is the properties bundle, loaded from Campaign.properties
	 */		
	protected transient PropertyResourceBundle properties = null;
	
	/**
	 * Empty constructor
	 * <p>
	 * Will execute the code to load the properties from class path
	 * @throws MissingResourceException
	 */

	public BeloBaseDAO() throws MissingResourceException {
		// getBundle throws MissingResourceException when no Campaign bundle is on the class path,
		// so every DAO constructor fails with it. The cast fails if the bundle found is not
		// property based.
		properties = (PropertyResourceBundle)ResourceBundle.getBundle("Campaign");
	}
}
