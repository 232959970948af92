/*
 * A display object for free-text input questions that uses the base class's loading and writing
 * without change.
 */
package com.zendatro.campaign.object;

import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;

import java.sql.ResultSet;

public class	InputDisplayObject	extends	DisplayObject	{

	public	InputDisplayObject()	{
		super();
	}

	public	InputDisplayObject( ScreenerQuestionForm sqf, ScreenerResponseForm srf )	{
		super( sqf, srf );
	}

	/**
	 * Only delegates to the base class, so no attributes are loaded for input questions.
	 */
	public	void	loadResponse( ResultSet rs, Object rForm )	{
		super.loadResponse( rs, rForm );
	}
}
