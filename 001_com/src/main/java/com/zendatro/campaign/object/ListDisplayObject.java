/*
 * A display object for list questions that loads attribute choices along with the response and,
 * when writing, maps the chosen value to an attribute id.
 */
package com.zendatro.campaign.object;

import com.zendatro.campaign.registration.bean.AttributeForm;
import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;

import java.sql.ResultSet;
import java.sql.SQLException;

public class	ListDisplayObject	extends	DisplayObject	{
	
	public ListDisplayObject()	{}

	public ListDisplayObject( ScreenerQuestionForm sqf, ScreenerResponseForm srf )	{
		super( sqf, srf );
	}

	public	void	loadResponse( ResultSet rs, Object rForm )	{
    	try	{
    		super.loadResponse( rs, rForm );
    		// Attributes are loaded by the row's sqid after the response; an SQLException reading
    		// sqid is swallowed, leaving the attributes as they were.
    		loadAttributes( rs.getInt("sqid") );
    	} catch( SQLException se )	{}
	}

	/**
	 * Sets the attribute id of the first attribute whose default value equals the response value:
	 * with defaults A and B and the value B, it takes B's id. No attributes or no match gives 0.
	 */
	public	void	writeResponse( int	index, Object rForm )	{
		int size = attribs.size();
		if( size <= 0)
			response.setATTRID( 0 );
		else	{
			boolean	found = false;
			for( int i=0; i < size; i++ )	{
				if( response.getSRValue().equals( ( (AttributeForm) attribs.elementAt( i ) ).getAttrDefaultValue() ) )	{
					response.setATTRID ( ( (AttributeForm) attribs.elementAt( i ) ).getATTRID() );
					found = true;
					break;
				}
			}
			if( !found ) response.setATTRID( 0 );
		}
	}
}
