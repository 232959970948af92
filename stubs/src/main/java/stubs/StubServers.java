package stubs;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Starts the stand-ins for the site's outside servers on localhost: the SMTP server (GreenMail, port 25) and the
 * e-mail-marketing SOAP service (Axis, port 18081, /axis/services/SoapRequestProcessor).
 */
public class StubServers {

    public static final int SMTP_PORT = 25;
    public static final int SOAP_PORT = 18081;

    private static GreenMail mail;
    private static SimpleAxisServer soap;

    public static synchronized void start() {
        if (mail != null) {
            return;
        }
        try {
            mail = new GreenMail(new ServerSetup(SMTP_PORT, "localhost", ServerSetup.PROTOCOL_SMTP));
            mail.start();
            soap = new SimpleAxisServer();
            soap.setMyConfig(new FileProvider(StubServers.class.getResourceAsStream("stormpost/server-config.wsdd")));
            soap.setServerSocket(new ServerSocket(SOAP_PORT, 50, InetAddress.getByName("localhost")));
            soap.start(true);
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("Cannot start the stand-in servers", e);
        }
    }

    public static synchronized void stop() {
        if (soap != null) {
            soap.stop();
            soap = null;
        }
        if (mail != null) {
            mail.stop();
            mail = null;
        }
    }

    public static GreenMail mail() {
        return mail;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("SMTP stand-in on localhost:" + SMTP_PORT + ", e-mail-marketing stand-in on http://localhost:"
                + SOAP_PORT + "/axis/services/SoapRequestProcessor");
        Thread.currentThread().join();
    }
}
