package com.lorbeno.registration.calendar;

import java.util.Calendar;

public class CalendarUtils {

	public CalendarUtils() {
		super();
	}

	
	/**
	 * Returns whole seconds since the Unix epoch as a string, truncated: 1700000000999 ms gives
	 * "1700000000".
	 */
	public static String getEpoch(){
		String myEpoch = null;
		//date epoch value
		//get current date and time
		Calendar today = Calendar.getInstance();
		//get current time in seconds
		long timeInSec = today.getTimeInMillis()/1000;
		//  cookie date must be a string
		myEpoch = String.valueOf(timeInSec);
		// Empty fields stay between the separators so the layout keeps its fixed positions.
		return myEpoch;
	}
}
