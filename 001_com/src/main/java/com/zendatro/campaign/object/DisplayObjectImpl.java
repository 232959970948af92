/*
 * The operations that registration code calls on a question display object: load its attributes
 * and response, write the response back, and read the question, response and attributes.
 */
package com.zendatro.campaign.object;

import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;

import java.sql.ResultSet;
import java.util.Vector;

public interface 	DisplayObjectImpl	{

	public	void	loadAttributes( int	SQID );
	public	void	loadResponse( ResultSet rs, Object rForm );
	public	void	writeResponse( int	index, Object rForm );
	public	ScreenerQuestionForm	getQuestion();
	public	ScreenerResponseForm	getResponse();
	public	Vector	getAttribs();
	
}
