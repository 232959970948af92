/*
 * Lets an administrator read and change log4j logger levels at run time through a JBoss service
 * MBean; a null logger name addresses the root logger, and no state is kept between calls.
 */
package com.lorbeno.registration.mbean;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.system.ServiceMBeanSupport;

@SuppressWarnings({"unchecked"})
public class Log4jLevelChanger extends ServiceMBeanSupport implements Log4jLevelChangerMBean {

    public Log4jLevelChanger() {

    }

    // Level.toLevel falls back to DEBUG when the string is null or names no level, so a mistyped
    // level sets DEBUG rather than failing.
    public void setLogLevel(String loggerName, String level) {
        if (loggerName == null) {
            Logger rootLogger = Logger.getRootLogger();
            rootLogger.setLevel(Level.toLevel(level));
        } else {
            Logger logger = Logger.getLogger(loggerName);
            logger.setLevel(Level.toLevel(level));
        }
    }

    public String getLogLevel(String loggerName) {
        if (loggerName == null) {
            Logger rootLogger = Logger.getRootLogger();
            return rootLogger.getLevel().toString();
        } else {
            // Logger.getLogger creates the named logger if it does not exist yet, so asking about
            // an unknown name registers it.
            Logger logger = Logger.getLogger(loggerName);
            // loggers without an explicit level report null
            Level level = logger.getLevel();
            return level == null ? null : level.toString();
        }

    }


    public Map<String, String> getLogLevels() {
        Map<String, String> loggers = new HashMap<String, String>();

        // The root logger is not part of this enumeration, so the map never holds it; null values
        // mark loggers with no level of their own.
        Enumeration<Logger> logs = LogManager.getCurrentLoggers();
        while (logs.hasMoreElements()) {
            Logger logger = logs.nextElement();
            Level level = logger.getLevel();
            loggers.put(logger.getName(), level == null ? null : level.toString());
        }

        return loggers;
    }
}
