/*
 * Serves the AuthService SOAP port as a JAX-WS endpoint for account linking, user, product-access
 * and password operations. Each call logs its operation name and writes its arguments to standard
 * output. Most operations answer through javax.xml.ws.Holder parameters, which the JAX-WS runtime
 * reads after the method returns to build the response, while removeUserProduct and addUserProduct
 * return a Result directly. Every holder-based method sets each holder to null, or to an empty
 * string for String holders, and returns without calling anything else. The static logger is the
 * only shared state, so calls need no particular order.
 */
package com.lorbeno.soa.paywall.generated;

import java.util.List;
import java.util.logging.Logger;

/**
 * Because endpointInterface is set, JAX-WS takes the operation contract from AuthPort rather than
 * from annotations on this class. portName, serviceName and targetNamespace name the port and
 * service this implementation is bound to.
 */
@javax.jws.WebService(
    wsdlLocation = "http://soa-stage.example:8195/paywall/AuthService?wsdl",
    targetNamespace = "http://soa.example/paywall",
    endpointInterface = "com.lorbeno.soa.paywall.generated.AuthPort",
    portName = "AuthSoap",
    serviceName = "AuthService")
public class AuthPortImpl implements AuthPort {
    /**
     * The logger is named after the class and records only the operation name. Argument values go
     * to System.out instead, so log levels and handlers do not apply to them.
     */
    private static final Logger LOG = Logger.getLogger(AuthPortImpl.class.getName());

    /* (non-Javadoc)
     * @see AuthPort#validateLinkAccount(long dsiAccountID , java.lang.String lastName , java.lang.String clientKey )*
     */
    public void validateLinkAccount(long dsiAccountID, String lastName, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<Boolean> validLink)     {
        // validateLinkAccount logs first, then echoes dsiAccountID, lastName and clientKey one per
        // line in parameter order.
        LOG.info("Executing operation validateLinkAccount");
        System.out.println(dsiAccountID);
        System.out.println(lastName);
        System.out.println(clientKey);
        // The try block covers only the holder writes. If the runtime passed a null Holder, the
        // field write throws NullPointerException, which is printed and rethrown wrapped in
        // RuntimeException; JAX-WS turns such an unchecked exception into a fault instead of a
        // partial response.
        try {
            Result resultValue = null;
            // result and validLink are output holders. Whatever they hold when the method returns
            // is what the response carries, here null for both.
            result.value = resultValue;
            Boolean validLinkValue = null;
            validLink.value = validLinkValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#validateLinkAccountPhoneZip(java.lang.String lastName , java.lang.String phoneNumber , java.lang.String zip , java.lang.String clientKey )*
     */
    public void validateLinkAccountPhoneZip(String lastName, String phoneNumber, String zip, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<Boolean> validLink)     {
        LOG.info("Executing operation validateLinkAccountPhoneZip");
        // Prints lastName, phoneNumber, zip and clientKey in that order. Unlike
        // validateLinkAccount, this method takes no numeric account ID.
        System.out.println(lastName);
        System.out.println(phoneNumber);
        System.out.println(zip);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            // Same output contract as validateLinkAccount: Result and validLink both end as null.
            result.value = resultValue;
            Boolean validLinkValue = null;
            validLink.value = validLinkValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#deleteAccount(java.lang.String userToken , java.lang.String clientKey )*
     */
    public void deleteAccount(String userToken, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<Boolean> accountDeleted)     {
        LOG.info("Executing operation deleteAccount");
        System.out.println(userToken);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            Boolean accountDeletedValue = null;
            // accountDeleted is set to null rather than Boolean.FALSE, so the response carries no
            // true or false value for it.
            accountDeleted.value = accountDeletedValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#unlinkAccount(java.lang.String userToken , java.lang.String clientKey )*
     */
    public void unlinkAccount(String userToken, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<Boolean> accountUnlinked)     {
        LOG.info("Executing operation unlinkAccount");
        System.out.println(userToken);
        System.out.println(clientKey);
        // Same shape as deleteAccount: the same two inputs, and a Result holder plus one Boolean
        // holder, both set to null.
        try {
            Result resultValue = null;
            result.value = resultValue;
            Boolean accountUnlinkedValue = null;
            accountUnlinked.value = accountUnlinkedValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#removeUserProduct(java.lang.String userToken , long publicationID , java.lang.String clientKey )*
     */
    public Result removeUserProduct(String userToken, long publicationID, String clientKey)     { 
        LOG.info("Executing operation removeUserProduct");
        System.out.println(userToken);
        System.out.println(publicationID);
        System.out.println(clientKey);
        // Returns Result directly instead of through a holder. There is no try/catch because no
        // holder write can fail here. The returned value is null.
        Result _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see AuthPort#isEmailAddressInUse(java.lang.String email , java.lang.String clientKey )*
     */
    public void isEmailAddressInUse(String email, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<Boolean> isEmailAddressInUse)     {
        LOG.info("Executing operation isEmailAddressInUse");
        System.out.println(email);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            Boolean isEmailAddressInUseValue = null;
            // The holder parameter shares the method's name, so inside this method
            // isEmailAddressInUse refers to the Holder, not the method. It is set to null.
            isEmailAddressInUse.value = isEmailAddressInUseValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#userPubAccess(java.lang.String userToken , java.lang.String clientKey )*
     */
    public void userPubAccess(String userToken, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<String> email, javax.xml.ws.Holder<List<PubAccess>> pubAccess)     {
        LOG.info("Executing operation userPubAccess");
        System.out.println(userToken);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            // String outputs start from an empty string instead of null. email therefore comes
            // back as "", while Result and the PubAccess list stay null.
            String emailValue = "";
            email.value = emailValue;
            // pubAccess is set to null, not to an empty list, so code that iterates the returned
            // list must check for null first.
            List<PubAccess> pubAccessValue = null;
            pubAccess.value = pubAccessValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#login(java.lang.String userToken , java.lang.String password , SourceSystemType sourceSystem , java.lang.String clientKey )*
     */
    public void login(String userToken, String password, SourceSystemType sourceSystem, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<Boolean> authenticated, javax.xml.ws.Holder<User> user)     {
        LOG.info("Executing operation login");
        // Echoes userToken, sourceSystem and clientKey. password is the one argument that is not
        // printed.
        System.out.println(userToken);
        // println(Object) prints the enum's toString, or the text null when sourceSystem is
        // absent.
        System.out.println(sourceSystem);
        System.out.println(clientKey);
        try {
            // Three outputs are filled: Result, authenticated and user, each with null.
            Result resultValue = null;
            result.value = resultValue;
            Boolean authenticatedValue = null;
            authenticated.value = authenticatedValue;
            User userValue = null;
            user.value = userValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#addUserProduct(java.lang.String userToken , long publicationID , int numDays , java.lang.String clientKey )*
     */
    public Result addUserProduct(String userToken, long publicationID, int numDays, String clientKey)     { 
        LOG.info("Executing operation addUserProduct");
        System.out.println(userToken);
        System.out.println(publicationID);
        // numDays is echoed as given. There is no range check, so zero or negative values pass
        // through unchanged.
        System.out.println(numDays);
        System.out.println(clientKey);
        // Like removeUserProduct, this returns a null Result directly, with no exception wrapping.
        Result _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see AuthPort#createUser(java.lang.String email , java.lang.String password , java.lang.String yearOfBirth , java.lang.String zip , boolean isMale , boolean optInSpecialOffers , boolean optInNewsLetters , java.lang.String clientKey )*
     */
    public void createUser(String email, String password, String yearOfBirth, String zip, boolean isMale, boolean optInSpecialOffers, boolean optInNewsLetters, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<User> user)     {
        LOG.info("Executing operation createUser");
        // Every input except password is echoed in parameter order, and the three booleans print
        // as true or false.
        System.out.println(email);
        System.out.println(yearOfBirth);
        System.out.println(zip);
        System.out.println(isMale);
        System.out.println(optInSpecialOffers);
        System.out.println(optInNewsLetters);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            // The user holder gets null, so the response contains no created User.
            User userValue = null;
            user.value = userValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#linkAccountByDsiAccountID(java.lang.String userToken , long dsiAccountID , java.lang.String lastName , java.lang.String clientKey )*
     */
    public void linkAccountByDsiAccountID(String userToken, long dsiAccountID, String lastName, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<Boolean> accountLinked)     {
        LOG.info("Executing operation linkAccountByDsiAccountID");
        System.out.println(userToken);
        // dsiAccountID is a primitive long, so it always has a value and prints as digits.
        // updateUser's boxed Long, by contrast, may print null.
        System.out.println(dsiAccountID);
        System.out.println(lastName);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            Boolean accountLinkedValue = null;
            accountLinked.value = accountLinkedValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#getUser(java.lang.String userToken , SourceSystemType sourceSystem , java.lang.String clientKey )*
     */
    public void getUser(String userToken, SourceSystemType sourceSystem, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<User> user)     {
        LOG.info("Executing operation getUser");
        System.out.println(userToken);
        System.out.println(sourceSystem);
        System.out.println(clientKey);
        try {
            // Same output pair as getUserNoLogin and updateUser: a Result and a User, both null.
            Result resultValue = null;
            result.value = resultValue;
            User userValue = null;
            user.value = userValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#linkAccountByPhoneZip(java.lang.String userToken , java.lang.String lastName , java.lang.String phoneNumber , java.lang.String zip , java.lang.String clientKey )*
     */
    public void linkAccountByPhoneZip(String userToken, String lastName, String phoneNumber, String zip, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<Boolean> accountLinked)     {
        LOG.info("Executing operation linkAccountByPhoneZip");
        System.out.println(userToken);
        // Takes the lastName, phoneNumber and zip inputs of validateLinkAccountPhoneZip plus a
        // userToken, and prints all five before clientKey.
        System.out.println(lastName);
        System.out.println(phoneNumber);
        System.out.println(zip);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            Boolean accountLinkedValue = null;
            accountLinked.value = accountLinkedValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#getSubscriptionStatus(java.lang.String userToken , java.lang.String clientKey )*
     */
    public void getSubscriptionStatus(String userToken, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<java.lang.String> message, javax.xml.ws.Holder<java.lang.String> publication)     {
        LOG.info("Executing operation getSubscriptionStatus");
        System.out.println(userToken);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            // message and publication both become empty strings, following the same String-holder
            // rule as userPubAccess and resetPassword.
            String messageValue = "";
            message.value = messageValue;
            String publicationValue = "";
            publication.value = publicationValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#updateUser(java.lang.String userToken , java.lang.String email , java.lang.Long dsiAccountID , java.lang.Boolean isMasterAccountHolder , java.lang.String clientKey )*
     */
    public void updateUser(String userToken, String email, Long dsiAccountID, Boolean isMasterAccountHolder, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<User> user)     {
        LOG.info("Executing operation updateUser");
        System.out.println(userToken);
        System.out.println(email);
        // dsiAccountID and isMasterAccountHolder are boxed types. Either may be null, and then
        // prints as null.
        System.out.println(dsiAccountID);
        System.out.println(isMasterAccountHolder);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            User userValue = null;
            user.value = userValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#changePassword(java.lang.String userToken , java.lang.String currentPassword , java.lang.String newPassword , java.lang.String clientKey )*
     */
    public void changePassword(String userToken, String currentPassword, String newPassword, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<Boolean> passwordChanged)     {
        LOG.info("Executing operation changePassword");
        // Neither currentPassword nor newPassword is printed; only userToken and clientKey are.
        System.out.println(userToken);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            Boolean passwordChangedValue = null;
            // passwordChanged ends as null, so the response states neither success nor failure for
            // the change.
            passwordChanged.value = passwordChangedValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#resetPassword(java.lang.String userToken , java.lang.String clientKey )*
     */
    public void resetPassword(String userToken, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<java.lang.String> password)     {
        LOG.info("Executing operation resetPassword");
        System.out.println(userToken);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            // The password output is an empty string, so the response carries an empty password
            // value rather than no value.
            String passwordValue = "";
            password.value = passwordValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /* (non-Javadoc)
     * @see AuthPort#getUserNoLogin(java.lang.String userToken , SourceSystemType sourceSystem , java.lang.String clientKey )*
     */
    public void getUserNoLogin(String userToken, SourceSystemType sourceSystem, String clientKey, javax.xml.ws.Holder<Result> result, javax.xml.ws.Holder<User> user)     {
        LOG.info("Executing operation getUserNoLogin");
        // Takes the same arguments and fills the same holders as getUser. In this code the two
        // methods differ only in the operation name they log.
        System.out.println(userToken);
        System.out.println(sourceSystem);
        System.out.println(clientKey);
        try {
            Result resultValue = null;
            result.value = resultValue;
            User userValue = null;
            user.value = userValue;
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

}
