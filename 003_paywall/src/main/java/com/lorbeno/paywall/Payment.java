/*
 * Serializable type with no fields; only its serialVersionUID is declared.
 */
package com.lorbeno.paywall;

import java.io.Serializable;

public class Payment implements Serializable {

	private static final long serialVersionUID = 6911542063207355815L;

}
