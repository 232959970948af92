/*
 * Collects recipient, sender, subject and body through setters, then sends them as plain text or
 * as HTML. Both send methods build their commons-mail message and hand it to one shared step that
 * reads the SMTP host and fills in the header fields. The fields must therefore be set before
 * either send.
 */
package com.zendatro.campaign.mail;

import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.commons.mail.Email;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.commons.mail.SimpleEmail;
import org.apache.log4j.Logger;

/**
 * An e-mail message sent through the SMTP host named by the Campaign bundle (smtpHost).
 */
public class BeloMail
{
	private Logger logger = Logger.getLogger(BeloMail.class);

	private String to;
	private String from;
	private String subject;
	private String body;

	public BeloMail()
	{
	}

	public void setTo(String to)
	{
		this.to = to;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	/**
	 * Sends the message as plain text; a failure is logged.
	 */
	public void sendMessage()
	{
		// The plain-text send logs an EmailException instead of throwing it, while the HTML send
		// passes it on to the caller.
		try
		{
			SimpleEmail email = new SimpleEmail();
			email.setMsg(body);
			send(email);
		}
		catch (EmailException e)
		{
			logger.error("Mail to " + to + " not sent: " + e.getMessage(), e);
		}
	}

	/**
	 * Sends the message as HTML.
	 */
	public void sendMessageHtml() throws EmailException
	{
		HtmlEmail email = new HtmlEmail();
		email.setHtmlMsg(body);
		send(email);
	}

	private void send(Email email) throws EmailException
	{
		// The bundle is looked up on every send. A missing smtpHost key throws
		// MissingResourceException, which sendMessage does not catch.
		PropertyResourceBundle properties = (PropertyResourceBundle) ResourceBundle.getBundle("Campaign");
		email.setHostName(properties.getString("smtpHost"));
		email.addTo(to);
		email.setFrom(from);
		email.setSubject(subject);
		email.send();
	}
}
