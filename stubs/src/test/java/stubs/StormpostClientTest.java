package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.prilerix.services.SoapRequestProcessor.Recipient;
import com.prilerix.services.SoapRequestProcessor.SoapRequestProcessor;
import com.prilerix.services.SoapRequestProcessor.SoapRequestProcessorServiceLocator;

import stubs.stormpost.RecipientStore;

public class StormpostClientTest {

    @BeforeClass
    public static void up() {
        StubServers.start();
    }

    @AfterClass
    public static void down() {
        RecipientStore.reset();
    }

    @Test
    public void changesAddressAndDropsSubscriptionThroughTheClient() throws Exception {
        SoapRequestProcessor port = new SoapRequestProcessorServiceLocator()
                .getSoapRequestProcessor(new URL("http://localhost:18081/axis/services/SoapRequestProcessor"));
        Recipient recipient = port.getRecipientByAddress("reader@lorbeno.example");
        assertEquals(Integer.valueOf(1), recipient.getId());

        recipient.setEmailAddress("reader2@lorbeno.example");
        port.updateRecipient(recipient);
        assertEquals(Integer.valueOf(1), port.getRecipientByAddress("reader2@lorbeno.example").getId());

        port.unsubscribeFromList(recipient.getId(), 200, 0);
        assertFalse(RecipientStore.lists(1).contains(200));
    }
}
