package com.lorbeno.registration.mbean;

import java.io.File;
import java.lang.management.ManagementFactory;

import javax.management.JMX;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Does the JBoss host's part for Log4jLevelChanger: reads jboss-service.xml, creates the MBean of its
 * code and registers it under its name with the platform MBeanServer; then, through JMX, sets a
 * logger's level, reads it back and lists the levels. Argument: the path of jboss-service.xml.
 */
public class Log4jLevelChangerExample {

    static ObjectName deploy(MBeanServer server, String descriptor) throws Exception {
        Element mbean = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(descriptor)).getElementsByTagName("mbean").item(0);
        ObjectName name = new ObjectName(mbean.getAttribute("name"));
        server.registerMBean(Class.forName(mbean.getAttribute("code")).getDeclaredConstructor().newInstance(), name);
        return name;
    }

    public static void main(String[] args) throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = deploy(server, args.length > 0 ? args[0] : "src/main/jboss/META-INF/jboss-service.xml");
        Log4jLevelChangerMBean changer = JMX.newMBeanProxy(server, name, Log4jLevelChangerMBean.class);
        String logger = "com.lorbeno.registration";
        System.out.println(name + " " + logger + " level: " + changer.getLogLevel(logger));
        changer.setLogLevel(logger, "DEBUG");
        System.out.println(name + " " + logger + " level now: " + changer.getLogLevel(logger));
        System.out.println("levels: " + changer.getLogLevels());
    }
}
