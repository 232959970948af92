/*
 * Deploys the changer from jboss-service.xml into a fresh MBeanServer and drives it through a
 * typed JMX proxy. A level set on a named logger must show in log4j and in both getters, and a
 * null logger name must address the root logger.
 */
package com.lorbeno.registration.mbean;

import static org.junit.Assert.assertEquals;

import javax.management.JMX;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

public class Log4jLevelChangerTest {

    @Test
    public void setsAndReportsLevelsThroughTheMBeanServer() throws Exception {
        // A separate server rather than the platform one, so registering the descriptor's
        // ObjectName cannot clash with another registration in this JVM.
        MBeanServer server = MBeanServerFactory.newMBeanServer();
        ObjectName name = Log4jLevelChangerExample.deploy(server, "src/main/jboss/META-INF/jboss-service.xml");
        Log4jLevelChangerMBean changer = JMX.newMBeanProxy(server, name, Log4jLevelChangerMBean.class);

        changer.setLogLevel("com.lorbeno.test", "WARN");
        assertEquals(Level.WARN, Logger.getLogger("com.lorbeno.test").getLevel());
        assertEquals("WARN", changer.getLogLevel("com.lorbeno.test"));
        assertEquals("WARN", changer.getLogLevels().get("com.lorbeno.test"));

        // The root level is saved and restored in finally, so the ERROR setting does not reach
        // later tests in this JVM.
        Level root = Logger.getRootLogger().getLevel();
        try {
            changer.setLogLevel(null, "ERROR");
            assertEquals(Level.ERROR, Logger.getRootLogger().getLevel());
            assertEquals("ERROR", changer.getLogLevel(null));
        } finally {
            Logger.getRootLogger().setLevel(root);
        }
    }
}
