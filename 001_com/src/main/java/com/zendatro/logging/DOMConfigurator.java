/*
 * Static pass-throughs to log4j's XML DOMConfigurator, taking a file name, URL or DOM element. The
 * configureAndWatch forms re-read the file when it changes, with delay as the check interval in
 * milliseconds. The private constructor prevents instances.
 */
package com.zendatro.logging;

import java.net.URL;

import org.w3c.dom.Element;

public class DOMConfigurator {
    private DOMConfigurator() {
    }
    public static void configure(String filename) {
        org.apache.log4j.xml.DOMConfigurator.configure(filename);
    }

    public static void configure(URL url) {
        org.apache.log4j.xml.DOMConfigurator.configure(url);
    }

    public static void configure(Element element) {
        org.apache.log4j.xml.DOMConfigurator.configure(element);
    }
    public static void configureAndWatch(String configFilename) {
        org.apache.log4j.xml.DOMConfigurator.configureAndWatch(configFilename);
    }
    public static void configureAndWatch(String configFilename, long delay) {
        org.apache.log4j.xml.DOMConfigurator.configureAndWatch(configFilename,delay);
    }
}
