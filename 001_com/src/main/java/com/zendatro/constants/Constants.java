/*
 * Holds the shared string keys used across registration code: user bean field names, an error key,
 * the campaign registration key, screener question keys, a hobbies key, address and password
 * change keys, and a service location. Every entry is a public static String.
 */
package com.zendatro.constants;

public class Constants { 
    //System
    static public String kSystem = "system";
    
    //User Bean
	static public String kUserName = "username";
    static public String kConfirmedUsername = "confirmedusername";
	static public String kPassword = "password";
	static public String kConfirmPass = "confirmedpassword";
	static public String kUserPass = "userpass";
	static public String kFirstName = "firstname";
	static public String kLastName = "lastname";
	static public String kEmail = "email";
	
	//Errors
	static public String kUserExists = "userexists";
	
	//CampReg
	static public String kCampReg = "campRegistration";
	//Screener Questions
	static public String kCOPPA = "birthyear.COPPA";
	/**
	 * Both birth-year keys share the "birthyear." prefix and differ only in the part after the
	 * dot.
	 */
	static public String kBirthYear = "birthyear.Date";
	static public String kPassMatch = "passwordsmatch";
	static public String kNewPassword = "newpassword";
	
	//MSD Hobbies
	static public String kMSDHobbies = "msdhobbies";
	
	static public String kAddress = "address";

	static public String kChangePassword = "changepassword";
	
	//Service Constants
	static public String kNewsInfoServiceLoc = "http://dev.toolkit.example/services/newsletterInfo.php";
}
