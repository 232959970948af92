/*
 * Runs once at web application startup to load registration settings into static
 * RegistrationConstants fields, put the server's host name in front of the subject of the emailed
 * log, and cache country and state lists in the servlet context. init calls these steps in that
 * order. A configuration failure stops startup with a ServletException before the later steps run,
 * while a failure in the email step is only logged.
 */
package com.lorbeno.registration.servlet;

import com.lorbeno.paywall.registration.PaywallRegistration;
import com.lorbeno.registration.DAO.StateCountryDAO;
import com.lorbeno.registration.RegistrationConstants;

import java.net.InetAddress;
import java.net.URL;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;
import org.apache.log4j.net.SMTPAppender;

public class StartupServlet extends HttpServlet {
	private static Logger logger = Logger.getLogger(StartupServlet.class.getSimpleName());
	private static final long serialVersionUID = -5465735824982372984L;

	public StartupServlet()
	{
	}

	public void destroy()
	{
		
		super.destroy();
	}

	public void init()
		throws ServletException
	{
		
		super.init();
		try {
			configure();
		} catch (Exception e) {
			// Only the message of the failure is passed on; configure has already logged the full
			// stack trace at fatal level.
			throw new ServletException(e.getMessage());
		}
		setEmailLogging();
		loadStateAndCountry();		
		logger.error( "Application startup event" );
	
	}
	
	private void loadStateAndCountry()
	{
		StateCountryDAO stateCountryDAO = new StateCountryDAO();
		// The lists are kept as context attributes, visible to every request in the application.
		this.getServletContext().setAttribute("country", stateCountryDAO.loadCountry());
		this.getServletContext().setAttribute("state", stateCountryDAO.loadState());
	}

	private void setEmailLogging()
	{
		  try
		  {
		    // This local logger is the root logger and shadows the class field inside the try
		    // block; the catch block below uses the class field.
		    Logger logger = Logger.getRootLogger();
		    // If no appender named EMAIL is configured, getAppender returns null and the subject
		    // call throws; that, or an appender of another type, is caught and logged without
		    // stopping startup.
		    SMTPAppender smtpAppender = (SMTPAppender)logger.getAppender("EMAIL");
		    String host = InetAddress.getLocalHost().getHostName();
		    // The configured subject stays behind the host name, e.g. web01 :  Registration error.
		    smtpAppender.setSubject(host + " :  " + smtpAppender.getSubject());
		    smtpAppender.activateOptions();
		    logger.removeAppender("EMAIL");
		    logger.addAppender(smtpAppender);
		  }
		  catch(Exception e)
		  {
			  logger.error(e.getMessage(),e);
		  }
		   
	}
	
	private void configure() throws Exception{
			try
			{
				Properties p = new Properties();
				// The system property is joined directly to the file name, so it must end with a
				// separator; if it is unset the text starts with null and the URL constructor
				// throws.
				String propertiesURL = System.getProperty("jboss.server.config.url") + "registration.properties";
				URL url = new URL(propertiesURL);
				p.load(url.openStream());
				String value = "";
				
				// Each required key below is checked and assigned in turn, so a missing key stops
				// the method with the constants before it already set and the rest unchanged.
				value = (String) p.get("domain.parent.prefix" );
				if(value == null)
				{
					String msg = "No domain.parent.prefix configured";
					throw new Exception(msg);
				}
				logger.info("domain.parent.prefix:" + value);
				RegistrationConstants.PARENT_DOMAIN_PREFIX = value;
				
				value = (String) p.get("paywall.service.type.env" );
				if(value == null)
				{
					String msg = "No paywall service type configured i.e. production/staging";
					throw new Exception(msg);
				}
				// valueOf needs the exact constant name and throws IllegalArgumentException for
				// any other text.
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT = PaywallRegistration.ServiceType.valueOf(value);
				logger.info("paywall.service.type.env :" + value);

				value = (String) p.get("force.premium.content.on" );
				if(value == null)
				{
					String msg = "No force.premium.content.on configured";
					throw new Exception(msg);
				}
				logger.info("force.premium.content.on:" + value);
				// Any value other than true, in any letter case, yields false.
				RegistrationConstants.FORCE_PREM_CONTENT_ON = Boolean.valueOf(value);
				
				value = (String) p.get("img2.cookie.expire.days" );
				if(value == null)
				{
					String msg = "img2.cookie.expire.days not configured";
					throw new Exception(msg);
				}
				logger.info("img2.cookie.expire.days:" + value);
				// A non-numeric value throws NumberFormatException, which ends startup like a
				// missing key.
				RegistrationConstants.BELO_COOKIE_EXPIRE_DAYS = new Integer(value);
				
				value = (String) p.get("pimg2.cookie.expire.days" );
				if(value == null)
				{
					String msg = "pimg2.cookie.expire.days not configured";
					throw new Exception(msg);
				}
				logger.info("pimg2.cookie.expire.days:" + value);
				RegistrationConstants.BELO_PREMIUM_COOKIE_NAME_EXPIRE_DAYS = new Integer(value);
				
				value = (String) p.get("subscriberservices.url" );
				if(value == null)
				{
					String msg = "subscriberservices.url not configured";
					throw new Exception(msg);
				}
				logger.info("subscriberservices.url: "+ value);
				RegistrationConstants.SUB_SERVICES_URL = value;
				
				value = (String) p.get("offers.external.url" );
				if(value == null)
				{
					String msg = "offers.external.url not configured";
					throw new Exception(msg);
				}
				logger.info("offers.external.url: "+ value);
				RegistrationConstants.OFFERS_EXTERNAL_URL = value;

				value = (String) p.get("offers.external.ipad.url" );
				if(value == null)
				{
					String msg = "offers.external.ipad.url not configured";
					throw new Exception(msg);
				}
				logger.info("offers.external.ipad.url: "+ value);
				RegistrationConstants.OFFERS_EXTERNAL_IPAD_URL = value;
				
				value = (String) p.get("offers.external.iphone.url" );
				if(value == null)
				{
					String msg = "offers.external.iphone.url not configured";
					throw new Exception(msg);
				}
				logger.info("offers.external.iphone.url: "+ value);
				RegistrationConstants.OFFERS_EXTERNAL_IPHONE_URL = value;
				
				value = (String) p.get("offers.external.droid.url" );
				if(value == null)
				{
					String msg = "offers.external.droid.url not configured";
					throw new Exception(msg);
				}
				logger.info("offers.external.droid.url: "+ value);
				RegistrationConstants.OFFERS_EXTERNAL_DROID_URL = value;			
				// This is the only optional key; when it is absent the constant becomes null.
				RegistrationConstants.STORMPOST_SERVICE_URL = (String) p.get("stormpost.service.url" );

			}catch(Exception e)
			{
				logger.fatal("Configure Error during startup:  " + e.getMessage(),e);
				throw e;
			}
				
	}
}
