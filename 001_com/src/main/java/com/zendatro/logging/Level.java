/*
 * Adds FINE, FINER and FINEST levels below log4j's DEBUG, which is 10000. Names or integers are
 * resolved to these levels first, and anything else goes to log4j's own lookup. When nothing
 * matches, the single-argument forms default to FINEST.
 */
package com.zendatro.logging;

import org.apache.log4j.Priority;

public class Level extends org.apache.log4j.Level {
	
	public static final int FINE_INT = 9000;
	public static final int FINER_INT = 8000;
	public static final int FINEST_INT = 7000;
	
	public static final Level FINE = new Level(FINE_INT, "FINE", 8);
	public static final Level FINER = new Level(FINER_INT, "FINER", 9);
	public static final Level FINEST = new Level(FINEST_INT, "FINEST", 10);
	
	/**
	 * Hides log4j's ALL with a local instance at the same integer, so Level.ALL names this class's
	 * object.
	 */
	public static final Level ALL = new Level(ALL_INT, "ALL", 10);
	
	protected Level(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
	}

	public static org.apache.log4j.Level toLevel(String sArg) {
        return toLevel(sArg, FINEST);
    }
	
	public static org.apache.log4j.Level toLevel(int val) {
        return toLevel(val, FINEST);
    }
	
    /**
     * Checks the three custom values first. For example, 8000 returns FINER, while 20000 goes to
     * log4j and gives INFO, and any unmatched value gives defaultLevel.
     */
    public static org.apache.log4j.Level toLevel(int val,
            org.apache.log4j.Level defaultLevel) {
    	System.out.println("Level Value: " + val);
        switch(val) {
	        case Level.FINE_INT: return Level.FINE;
	        case Level.FINER_INT: return Level.FINER;
	        case Level.FINEST_INT: return Level.FINEST;
	        default: return org.apache.log4j.Level.toLevel(val, defaultLevel);
        }
        
    }
    
    /**
     * Matches names without regard to case, so "finer" returns FINER. Null returns defaultLevel
     * before any upper-casing, and other names go to log4j's parser.
     */
    public static org.apache.log4j.Level toLevel(String sArg,
            org.apache.log4j.Level defaultLevel) {
    	System.out.println("Level String: " + sArg);
        if(sArg == null) {
            return defaultLevel;
        }
                                                                                
        String s = sArg.toUpperCase();

        if(s.equals("FINE")) return FINE;
        if(s.equals("FINER")) return FINER;
        if(s.equals("FINEST")) return FINEST;
        
        return org.apache.log4j.Level.toLevel(sArg, defaultLevel);
        
    }
    
	/**
	 * Lists the levels from most to least severe, with the three custom ones last; OFF and ALL are
	 * not included.
	 */
	public static Priority[] getAllPossiblePriorities() {
        return new Priority[] {
                Level.FATAL,
                Level.ERROR,
                Level.WARN,
                Level.INFO,
                Level.DEBUG,
                Level.FINE,
                Level.FINER,
                Level.FINEST
            };
    }
    

}
