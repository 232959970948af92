package com.zendatro.formbuilder;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * General property lookup, this will load a properties file.  This will used to ascertain which fields should be used as the unique identifier for database 
 * information we will want to retrieve.  It will also inform us which value and attribute IDs to look at to determine that a user has responded and 
 * to store the unique definitions.
 */
public class FormBuilderPropertyLookup {
  private static Logger logger = Logger.getLogger(FormBuilderPropertyLookup.class);

  /**
   * Find a properties key to ascertain its value.   For example "address.uddid" would return the UDDID for the record containing the address information
   * @param key what are we looking for
   * @param bundle name of the resource bundle to search
   * @return the value, or null if not found
   */
  public static String getProperty(String key, String bundle) {
    // A missing bundle, a missing key or any other lookup failure returns null; none of them is
    // thrown.
    String value = null;
    PropertyResourceBundle properties;
    try
    {
      // getBundle runs on every lookup, and the JDK bundle cache keeps it from rereading the file
      // each time.
      properties = (PropertyResourceBundle)ResourceBundle.getBundle(bundle);
      value = properties.getString(key);
    }
    catch (MissingResourceException mre){
      // Missing numeric keys are not logged.
      if (!StringUtils.isNumeric(key))
        logger.warn("Resource not found in properties - "+key); 
    }
    catch (Exception se)
    {
      logger.error("Exception caught in properties - "+ key + "  :" + se.getMessage()); 


    }
    
    return value;
    
  }
  //--------------------------------------------------------------------------
  /**
   * Attempt to load an UDDID property
   * @param key
   * @return the property as an integer if found, -1 if not found or not an integer
   */
  public static int getUDDID(String key, String bundle) {
    int uddid = -1;
    try {
      String value = getProperty(key, bundle);
      // For example, "12" gives 12, while a missing key or "12a" gives -1. So -1 cannot be told
      // apart from a stored -1.
      if (value == null) return -1;
      uddid = Integer.parseInt(value);
    }
    catch (NumberFormatException nfe) {
      logger.error("UDDID not a number - " + key);
      return uddid;
    }
    return uddid;
  }
  
  
  
  
}
