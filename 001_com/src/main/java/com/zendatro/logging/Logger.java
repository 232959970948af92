package com.zendatro.logging;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a log4j Logger and adds fine, finer and finest. One instance per name is cached, so
 * repeated getLogger calls with the same name return the same object.
 */
public class Logger implements Serializable {
    private static final Map LOGGERS = new HashMap();

    /**
     * Not serialized. A deserialized instance holds null here.
     */
    private transient org.apache.log4j.Logger insideLogger = null;

    protected Logger(String name) {
        insideLogger = org.apache.log4j.Logger.getLogger(name);
    }

    /**
     * Keyed by the fully qualified class name, so a Class and its name string give the same
     * instance.
     */
    public static Logger getLogger(Class clazz) {
        return findLogger(clazz.getName());
    }

    public static Logger getLogger(String name) {
        return findLogger(name);
    }

    /**
     * Creates and caches a logger on the first request for a name. Later calls return the cached
     * one.
     */
    private static Logger findLogger(String name) {
        Logger l = (Logger) LOGGERS.get(name);
        if (l == null) {
            l = new Logger(name);
            LOGGERS.put(name, l);
        }
        return l;
    }

    public String getName() {
        return insideLogger.getName();
    }

    /**
     * The custom levels sit below DEBUG. A logger at FINEST enables all three checks, while one at
     * FINE enables only isFineEnabled.
     */
    public boolean isFinestEnabled() {
        return insideLogger.isEnabledFor(Level.FINEST);
    }
    
    public boolean isFinerEnabled() {
        return insideLogger.isEnabledFor(Level.FINER);
    }
    
    public boolean isFineEnabled() {
        return insideLogger.isEnabledFor(Level.FINE);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public boolean isDebugEnabled() {
        return insideLogger.isDebugEnabled();
    }

    /**
     * emulates the Log4J class of the same name
     */
    public boolean isInfoEnabled() {
        return insideLogger.isInfoEnabled();
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void debug(String message) {
        insideLogger.debug(message);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void debug(String message, Throwable t) {
        insideLogger.debug(message, t);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void error(String message) {
        insideLogger.error(message);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void error(String message, Throwable t) {
        insideLogger.error(message, t);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void fatal(String message) {
        insideLogger.fatal(message);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void fatal(String message, Throwable t) {
        insideLogger.fatal(message, t);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void info(String message) {
        insideLogger.info(message);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void info(String message, Throwable t) {
        insideLogger.info(message, t);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void warn(String message) {
        insideLogger.warn(message);
    }

    /**
     * emulates the Log4J class of the same name
     */
    public void warn(String message, Throwable t) {
        insideLogger.warn(message, t);
    }
    
    public void fine(String message) {
    	// log4j has no fine method, so the generic log call passes the custom level. It goes
    	// through the same level check and appenders.
    	insideLogger.log(Level.FINE, message);
    }
    /**
     * emulates the Log4J class of the same name
     */
    public void fine(String message, Throwable t) {
        insideLogger.log(Level.FINE, message, t);
    }
    
    public void finer(String message) {
    	insideLogger.log(Level.FINER, message);
    }
    /**
     * emulates the Log4J class of the same name
     */
    public void finer(String message, Throwable t) {
        insideLogger.log(Level.FINER, message, t);
    }

    public void finest(String message) {
    	insideLogger.log(Level.FINEST, message);
    }
    /**
     * emulates the Log4J class of the same name
     */
    public void finest(String message, Throwable t) {
        insideLogger.log(Level.FINEST, message, t);
    }
}
