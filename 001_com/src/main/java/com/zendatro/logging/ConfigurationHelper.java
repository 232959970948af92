/*
 * Sets up log4j in one of two ways. It can build the setup in code, sending all output to the
 * console at INFO or DEBUG, or it can read an XML file that is watched for changes through the
 * local DOMConfigurator wrapper. The no-argument and boolean overloads both lead into the method
 * that takes a level.
 */
package com.zendatro.logging;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.PatternLayout;

/**
 * Provides a consistent way for initializing basicConfigurator
 * 
 */
public final class ConfigurationHelper {
    private ConfigurationHelper() {
    }

    public static void configureConsoleBasic() {
        configureConsoleBasic(Level.INFO);
    }

    public static void configureConsoleBasic(boolean isDebugOverride) {
        configureConsoleBasic(isDebugOverride ? Level.DEBUG : Level.INFO);
    }

    public static void configureConsoleBasic(org.apache.log4j.Level level) {
        // For debugging purposes, this class uses
        // BasicConfigurator to log to the console.
        BasicConfigurator.configure();

        // Set the level
        org.apache.log4j.Logger rootLogger = org.apache.log4j.Logger.getRootLogger();
        // BasicConfigurator has just attached its own console appender, so clearing every appender
        // first leaves only the patterned one below and stops each message from printing twice.
        rootLogger.removeAllAppenders();
        rootLogger.addAppender(new ConsoleAppender(new PatternLayout(
            "%d{ABSOLUTE} %-5p [%c{1}] (%t:%x) %m%n")));
        rootLogger.setLevel(level);
        
        // These two loggers are turned off completely, whatever root level was chosen.
        org.apache.log4j.Logger l = org.apache.log4j.Logger.getLogger("com.parago.common.util.ServerInfo");
        l.setLevel(Level.OFF);
        
        l = org.apache.log4j.Logger.getLogger("org.jboss");
        l.setLevel(Level.OFF);
    }
    
    public static void xmlConfigure(String configFileName){
        DOMConfigurator.configureAndWatch(configFileName);
    }
    public static void xmlConfigure(String configFileName,long time){
        DOMConfigurator.configureAndWatch(configFileName,time);
    }

}
