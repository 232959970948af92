/*
 * Defines the SOAP contract for a service whose operations manage user records, logins, passwords,
 * account linking and per-publication products. Each call sends a wrapper element named after the
 * operation, in the schema namespace, and carries the body parameters as child elements named by
 * each WebParam name. The reply comes back in a wrapper of the same name plus "Response". Every
 * operation also takes a clientKey string, which travels as a SOAP header rather than in the body.
 * Most operations hand back their outputs through Holder parameters that the web-service runtime
 * fills from the reply; two return a Result directly.
 */
package com.lorbeno.soa.paywall.generated;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name attribute fixes the port type name, and targetNamespace sets the service namespace.
 * That namespace differs from the schema namespace used by every wrapper and parameter below, so
 * the two strings must not be merged or swapped. Changing either one changes the wire contract,
 * and peers built against the current contract would no longer match. XmlSeeAlso adds
 * ObjectFactory to the JAXB context, so the wrapper and data classes it knows about can be
 * marshalled even when a method signature does not name them.
 */
@WebService(targetNamespace = "http://soa.lorbeno.com/paywall", name = "AuthPort")
@XmlSeeAlso({ObjectFactory.class})
public interface AuthPort {

    // Takes a user token and yields three outputs: a Result, an email string and a list of
    // PubAccess entries. The caller creates three Holder objects, passes them in and reads their
    // value fields after the call returns. The runtime copies the result, email and pubAccess
    // children of the userPubAccessResponse element into those holders. Because pubAccess is typed
    // as a List, the reply can carry zero or more pubAccess elements, each becoming one list
    // entry.
    @ResponseWrapper(localName = "userPubAccessResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.UserPubAccessResponse")
    @RequestWrapper(localName = "userPubAccess", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.UserPubAccess")
    @WebMethod
    public void userPubAccess(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "email", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<String> email,
        @WebParam(name = "pubAccess", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<java.util.List<PubAccess>> pubAccess
    );

    // As an example of the wire mapping, a call with a token, an email, an id and a flag sends an
    // updateUser element with children userToken, email, dsiAccountID and isMasterAccountHolder,
    // while clientKey goes into the header. The result and user children of updateUserResponse
    // then fill the two holders. dsiAccountID and isMasterAccountHolder use the boxed types Long
    // and Boolean, so callers may pass null here. The linking operations instead take dsiAccountID
    // as a primitive long.
    @ResponseWrapper(localName = "updateUserResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.UpdateUserResponse")
    @RequestWrapper(localName = "updateUser", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.UpdateUser")
    @WebMethod
    public void updateUser(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(name = "email", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String email,
        @WebParam(name = "dsiAccountID", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        java.lang.Long dsiAccountID,
        @WebParam(name = "isMasterAccountHolder", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        java.lang.Boolean isMasterAccountHolder,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "user", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<User> user
    );

    // Needs only the user token in the body and the key in the header. The outcome comes back in
    // two separate holders, a Result and a Boolean named accountDeleted. That holder is typed
    // Boolean rather than boolean, so code that unboxes its value should check for null first.
    @ResponseWrapper(localName = "deleteAccountResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.DeleteAccountResponse")
    @RequestWrapper(localName = "deleteAccount", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.DeleteAccount")
    @WebMethod
    public void deleteAccount(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "accountDeleted", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Boolean> accountDeleted
    );

    // Sends a user token and a SourceSystemType value and fills result and user holders. Its
    // parameter list and outputs are the same as getUserNoLogin further down; the two differ only
    // in their operation and wrapper names. Switching a call from one to the other therefore
    // compiles unchanged but reaches a different operation on the server.
    @ResponseWrapper(localName = "getUserResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.GetUserResponse")
    @RequestWrapper(localName = "getUser", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.GetUser")
    @WebMethod
    public void getUser(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(name = "sourceSystem", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        SourceSystemType sourceSystem,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "user", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<User> user
    );

    // Sends userToken, dsiAccountID and lastName, and fills result and a Boolean accountLinked.
    // Here dsiAccountID is a primitive long, so the caller cannot pass null and a number is always
    // sent. validateLinkAccount takes the same id and last name but no token.
    // linkAccountByPhoneZip takes the token and last name with a phone number and zip in place of
    // the id.
    @ResponseWrapper(localName = "linkAccountByDsiAccountIDResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.LinkAccountByDsiAccountIDResponse")
    @RequestWrapper(localName = "linkAccountByDsiAccountID", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.LinkAccountByDsiAccountID")
    @WebMethod
    public void linkAccountByDsiAccountID(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(name = "dsiAccountID", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        long dsiAccountID,
        @WebParam(name = "lastName", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String lastName,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "accountLinked", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Boolean> accountLinked
    );

    // Takes only the user token and the header key, with no id or name. The two outputs mirror
    // deleteAccount: a Result and a Boolean, here named accountUnlinked, which can be null when
    // unboxed like the other Boolean holders.
    @ResponseWrapper(localName = "unlinkAccountResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.UnlinkAccountResponse")
    @RequestWrapper(localName = "unlinkAccount", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.UnlinkAccount")
    @WebMethod
    public void unlinkAccount(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "accountUnlinked", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Boolean> accountUnlinked
    );

    // Takes dsiAccountID and lastName but, unlike linkAccountByDsiAccountID, no user token. The
    // answer comes back in a Boolean holder named validLink, beside the usual Result. The id is a
    // primitive long, so a value is always sent.
    @ResponseWrapper(localName = "validateLinkAccountResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.ValidateLinkAccountResponse")
    @RequestWrapper(localName = "validateLinkAccount", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.ValidateLinkAccount")
    @WebMethod
    public void validateLinkAccount(
        @WebParam(name = "dsiAccountID", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        long dsiAccountID,
        @WebParam(name = "lastName", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String lastName,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "validLink", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Boolean> validLink
    );

    // Takes an email address and no user token. The output holder and the method share the name
    // isEmailAddressInUse only because both strings are written that way. The Java method name,
    // the wrapper localName and the WebParam name are independent, so renaming one leaves the
    // others and the wire format unchanged.
    @ResponseWrapper(localName = "isEmailAddressInUseResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.IsEmailAddressInUseResponse")
    @RequestWrapper(localName = "isEmailAddressInUse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.IsEmailAddressInUse")
    @WebMethod
    public void isEmailAddressInUse(
        @WebParam(name = "email", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String email,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "isEmailAddressInUse", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Boolean> isEmailAddressInUse
    );

    // One of the two operations, with addUserProduct, that returns Result as its Java return value
    // instead of through a holder. WebResult names the reply child element result in the schema
    // namespace, and the runtime unwraps that element into the return value. publicationID is a
    // primitive long, so it is always sent.
    @ResponseWrapper(localName = "removeUserProductResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.RemoveUserProductResponse")
    @RequestWrapper(localName = "removeUserProduct", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.RemoveUserProduct")
    @WebResult(name = "result", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
    @WebMethod
    public Result removeUserProduct(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(name = "publicationID", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        long publicationID,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey
    );

    // Sends userToken, password and sourceSystem as body elements; only clientKey goes into the
    // header. It fills three holders: result, a Boolean authenticated and a User. The
    // authentication flag and the user record arrive as separate elements, each mapped to its own
    // holder, so a caller must read both holders.
    @ResponseWrapper(localName = "loginResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.LoginResponse")
    @RequestWrapper(localName = "login", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.Login")
    @WebMethod
    public void login(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(name = "password", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String password,
        @WebParam(name = "sourceSystem", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        SourceSystemType sourceSystem,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "authenticated", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Boolean> authenticated,
        @WebParam(name = "user", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<User> user
    );

    // Sends only the user token and receives a password string in an OUT holder named password,
    // along with the result. changePassword, by contrast, sends both the current and the new
    // password and gets back only a Boolean.
    @ResponseWrapper(localName = "resetPasswordResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.ResetPasswordResponse")
    @RequestWrapper(localName = "resetPassword", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.ResetPassword")
    @WebMethod
    public void resetPassword(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "password", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<String> password
    );

    // Takes just the user token. Besides the result it returns two plain strings, message and
    // publication, rather than a structured type. Any meaning inside those strings is up to the
    // server, and this contract gives no structure to parse them by.
    @ResponseWrapper(localName = "getSubscriptionStatusResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.GetSubscriptionStatusResponse")
    @RequestWrapper(localName = "getSubscriptionStatus", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.GetSubscriptionStatus")
    @WebMethod
    public void getSubscriptionStatus(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "message", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<String> message,
        @WebParam(name = "publication", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<String> publication
    );

    // Takes lastName, phoneNumber and zip, all as strings, and no user token. Because phoneNumber
    // and zip are strings, values such as a zip beginning with 0 keep their leading digits, which
    // a numeric type would drop. The answer comes back in validLink, matching
    // validateLinkAccount's output name.
    @ResponseWrapper(localName = "validateLinkAccountPhoneZipResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.ValidateLinkAccountPhoneZipResponse")
    @RequestWrapper(localName = "validateLinkAccountPhoneZip", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.ValidateLinkAccountPhoneZip")
    @WebMethod
    public void validateLinkAccountPhoneZip(
        @WebParam(name = "lastName", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String lastName,
        @WebParam(name = "phoneNumber", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String phoneNumber,
        @WebParam(name = "zip", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String zip,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "validLink", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Boolean> validLink
    );

    // Has the same inputs as validateLinkAccountPhoneZip plus a leading userToken. It fills a
    // Result and a Boolean accountLinked, the same output names linkAccountByDsiAccountID uses.
    @ResponseWrapper(localName = "linkAccountByPhoneZipResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.LinkAccountByPhoneZipResponse")
    @RequestWrapper(localName = "linkAccountByPhoneZip", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.LinkAccountByPhoneZip")
    @WebMethod
    public void linkAccountByPhoneZip(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(name = "lastName", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String lastName,
        @WebParam(name = "phoneNumber", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String phoneNumber,
        @WebParam(name = "zip", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String zip,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "accountLinked", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Boolean> accountLinked
    );

    // Returns Result directly, like removeUserProduct, and adds a numDays int beside the
    // publication id. For example, adding publication 7 for 30 days sends an addUserProduct
    // element with children userToken, publicationID 7 and numDays 30, plus clientKey in the
    // header. The result child of addUserProductResponse then becomes the return value. Both
    // numeric parameters are primitives, so values are always sent.
    @ResponseWrapper(localName = "addUserProductResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.AddUserProductResponse")
    @RequestWrapper(localName = "addUserProduct", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.AddUserProduct")
    @WebResult(name = "result", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
    @WebMethod
    public Result addUserProduct(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(name = "publicationID", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        long publicationID,
        @WebParam(name = "numDays", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        int numDays,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey
    );

    // Takes no user token; it sends email, password, yearOfBirth and zip as strings and three
    // primitive booleans. Because the booleans are primitive, each is always sent as true or false
    // and cannot be left empty. yearOfBirth is a string, so the contract itself does not require
    // it to be numeric. Outputs are a Result and the User record.
    @ResponseWrapper(localName = "createUserResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.CreateUserResponse")
    @RequestWrapper(localName = "createUser", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.CreateUser")
    @WebMethod
    public void createUser(
        @WebParam(name = "email", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String email,
        @WebParam(name = "password", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String password,
        @WebParam(name = "yearOfBirth", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String yearOfBirth,
        @WebParam(name = "zip", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String zip,
        @WebParam(name = "isMale", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        boolean isMale,
        @WebParam(name = "optInSpecialOffers", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        boolean optInSpecialOffers,
        @WebParam(name = "optInNewsLetters", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        boolean optInNewsLetters,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "user", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<User> user
    );

    // Has the same inputs and outputs as getUser: a token and a SourceSystemType in, then a Result
    // and a User out. Only the operation and wrapper names differ, so any difference in behaviour
    // between the two lies in the server, not in this contract.
    @ResponseWrapper(localName = "getUserNoLoginResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.GetUserNoLoginResponse")
    @RequestWrapper(localName = "getUserNoLogin", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.GetUserNoLogin")
    @WebMethod
    public void getUserNoLogin(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(name = "sourceSystem", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        SourceSystemType sourceSystem,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "user", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<User> user
    );

    // Sends the token, the current password and the new password. Unlike resetPassword, it returns
    // no password; the outcome is a Boolean holder named passwordChanged beside the Result, and it
    // can be null when unboxed like the other Boolean holders.
    @ResponseWrapper(localName = "changePasswordResponse", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.ChangePasswordResponse")
    @RequestWrapper(localName = "changePassword", targetNamespace = "http://soa.lorbeno.com/paywall/schema", className = "com.lorbeno.soa.paywall.generated.ChangePassword")
    @WebMethod
    public void changePassword(
        @WebParam(name = "userToken", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String userToken,
        @WebParam(name = "currentPassword", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String currentPassword,
        @WebParam(name = "newPassword", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String newPassword,
        @WebParam(header = true, partName = "clientKey", name = "clientKey", targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        String clientKey,
        @WebParam(name = "result", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Result> result,
        @WebParam(name = "passwordChanged", mode = WebParam.Mode.OUT, targetNamespace = "http://soa.lorbeno.com/paywall/schema")
        javax.xml.ws.Holder<Boolean> passwordChanged
    );
}
