/*
 * Marks an Offer as an upgrade offer, adding only its own serial version.
 */
package com.lorbeno.paywall;

public class UpgradeOffer extends Offer {

	private static final long serialVersionUID = 3663887797925918625L;
	
}
