/*
 * Hands out a six-digit numeric password, made on the first getPassword call and reused after
 * that.
 */
package com.zendatro.campaign.object;

import java.security.SecureRandom;

public class	BeloPassword	{

	private String password = null;
	
	public	BeloPassword()	{}
	
	
	public	String getPassword()	{
		
		if( password == null )	{
			String localPassword = generatePassword();
			setPassword( localPassword );
		}
		return password;
	}
	
	
	private	void	setPassword( String	password )	{
		
		this.password = password;
	}

	private	String	generatePassword()	{
		
		int		i = 0;
		StringBuffer	strBuf;
		
		strBuf = new StringBuffer().append( Math.abs( (new SecureRandom()).nextInt() ) );

		// One random int can have fewer than six digits, for example 4821, so more are appended
		// until at least six characters exist; the first six are kept.
		while( strBuf.length() < 6 )
			strBuf.append( Math.abs( (new SecureRandom()).nextInt() ) );

		setPassword( strBuf.substring( 0, 6 ) );
		return password;
	}
}
