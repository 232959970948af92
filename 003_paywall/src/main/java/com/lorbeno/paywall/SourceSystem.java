/*
 * Lists the client channels a Credentials can name as a request's origin.
 */
package com.lorbeno.paywall;

public enum SourceSystem {
	website,
	eEdition,
	iPhone,
	dmnSubscribe, 
	iPad,
    droid,
    iPadOlive	
}
