package com.lorbeno.registration.mbean;

import java.util.Map;

import org.jboss.system.ServiceMBean;

/**
 * Management interface of Log4jLevelChanger: read and change log4j levels at run time
 */
public interface Log4jLevelChangerMBean extends ServiceMBean {

    /** sets the level of the named logger, of the root logger when the name is null */
    public void setLogLevel(String loggerName, String level);

    public String getLogLevel(String loggerName);

    public Map<String, String> getLogLevels();
}
