package com.zendatro.campaign.object;

import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;

import java.sql.ResultSet;

import org.apache.log4j.Logger;

public class	CheckBoxDisplayObject	extends	DisplayObject	{
	private Logger logger = Logger.getLogger(this.getClass().getSimpleName());
    public	CheckBoxDisplayObject()	{}

	public	CheckBoxDisplayObject( ScreenerQuestionForm sqf, ScreenerResponseForm srf )	{
		super( sqf, srf );
	}

	/**
	* Load the response and the attributes for any user answer options.
	*/
	public void	loadResponse( ResultSet rs, Object rForm )	{
		super.loadResponse( rs, rForm );
		if( response.getSRValue().equals("1") )	response.setSRValue("true");
		try	{
			super.loadAttributes( rs.getInt("SQID") );
		} catch( Exception e )	{logger.info("Exception loading attributes.\n" + e.getMessage() );}
	}

	/**
	* If the question from the user come in as on, that mean it was checked
	* otherwise it was left unchecked.  Also keep track of the boolean value
	*/
	public	void	writeResponse( int	index, Object rForm )	{
		response.setATTRID( 0 );
		if( response.getSRValue().equals("on") )	{
			response.setSRValue("true");
			response.setSRBValue( true );
		} else if( !response.getSRValue().equals("false") )	{
			response.setSRValue("false");
			response.setSRBValue( false );
		}
	}
}
