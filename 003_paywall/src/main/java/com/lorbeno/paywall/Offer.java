/*
 * Serializable type with no fields; only its serialVersionUID is declared.
 */
package com.lorbeno.paywall;

import java.io.Serializable;

public class Offer implements Serializable {

	private static final long serialVersionUID = -2405329441716379361L;

}
