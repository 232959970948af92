/*
 * Static pass-throughs to log4j's PropertyConfigurator, reading settings from a Properties object,
 * a file name or a URL. The configureAndWatch forms keep checking the file and reload it when it
 * changes, with delay as the interval in milliseconds. The private constructor stops
 * instantiation.
 */
package com.zendatro.logging;

import java.net.URL;
import java.util.Properties;

public class PropertyConfigurator {
    private PropertyConfigurator() {
    }

    public static void configure(Properties properties) {
        org.apache.log4j.PropertyConfigurator.configure(properties);
    }

    public static void configure(String fileName) {
        org.apache.log4j.PropertyConfigurator.configure(fileName);
    }

    public static void configure(URL url) {
        org.apache.log4j.PropertyConfigurator.configure(url);
    }

    public static void configureAndWatch(String configFileName) {
        org.apache.log4j.PropertyConfigurator.configureAndWatch(configFileName);
    }

    public static void configureAndWatch(String configFileName, long delay) {
        org.apache.log4j.PropertyConfigurator.configureAndWatch(configFileName,
                delay);
    }

}
