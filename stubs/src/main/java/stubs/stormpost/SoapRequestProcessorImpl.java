package stubs.stormpost;

import java.rmi.RemoteException;

import com.prilerix.services.SoapRequestProcessor.Recipient;

/**
 * Stand-in for the outside e-mail-marketing SOAP service (SoapRequestProcessor): only the operations the site calls,
 * over RecipientStore. Deployed by server-config.wsdd. (No string concatenation here: Axis 1.4 reads this class's
 * bytecode for parameter names and cannot parse the invokedynamic that Java 9+ compiles it to.)
 */
public class SoapRequestProcessorImpl {

    public Recipient getRecipientByAddress(String emailAddress) {
        Integer id = RecipientStore.lookup(emailAddress);
        if (id == null) {
            return null;
        }
        Recipient recipient = new Recipient();
        recipient.setId(id);
        recipient.setEmailAddress(emailAddress);
        return recipient;
    }

    public void updateRecipient(Recipient recipient) throws RemoteException {
        if (recipient.getId() == null || !RecipientStore.setAddress(recipient.getId(), recipient.getEmailAddress())) {
            throw new RemoteException("No such recipient");
        }
    }

    public void unsubscribeFromList(int id, int listID, int filterID) throws RemoteException {
        if (!RecipientStore.unsubscribe(id, listID)) {
            throw new RemoteException("Recipient not subscribed to that list");
        }
    }
}
