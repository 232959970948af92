/*
 * Runs a console program that builds a SOAP proxy for the AuthSoap port of AuthService, calls a
 * series of its operations once each in a fixed order, and prints what comes back. The WSDL
 * location comes from the first command-line argument when one is given. It is read as a local
 * file path if such a file exists and otherwise as a URL; with no argument the service's
 * WSDL_LOCATION is used. Each call sits in its own block with its own inputs and
 * javax.xml.ws.Holder objects, and the blocks share only the one port proxy. The program ends with
 * System.exit(0) once the last block finishes.
 */
package com.lorbeno.soa.paywall.generated;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Holds only the static entry point; the private constructor below keeps the class from being
 * instantiated, and the final modifier keeps it from being subclassed.
 */
public final class AuthPort_AuthSoap_Client {

    /**
     * Service QName handed to AuthService together with the chosen WSDL URL; the WSDL must declare
     * a service with this namespace and local name, or creating the service fails.
     */
    private static final QName SERVICE_NAME = new QName("http://soa.lorbeno.com/paywall", "AuthService");

    private AuthPort_AuthSoap_Client() {
    }

    public static void main(String args[]) throws Exception { 
        // Default WSDL URL from AuthService; it stays in use when no argument is given or when the
        // argument cannot be parsed. It can be null if AuthService's static initializer could not
        // parse its own URL.
        URL wsdlURL = AuthService.WSDL_LOCATION;
        // Only args[0] is read; any further arguments are ignored.
        if (args.length > 0) { 
            File wsdlFile = new File(args[0]);
            try { 
                // An existing file takes precedence over URL parsing, so a local WSDL copy can be
                // used; for example, args[0] = "auth.wsdl" present in the working directory
                // becomes a file: URL built from its absolute path.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // Any argument that is not an existing file is parsed as a URL; text without a
                    // known scheme, such as a mistyped file path, throws MalformedURLException.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // The exception is only printed; wsdlURL keeps its default value and the program
                // goes on to build the service with it.
                e.printStackTrace();
            }
        }
      
        // Building the service reads the WSDL at wsdlURL, so an unreachable or invalid location
        // fails here, before any operation is invoked.
        AuthService ss = new AuthService(wsdlURL, SERVICE_NAME);
        // This single proxy is reused by every block below; each block opens its own scope so its
        // locals cannot clash with those of other blocks.
        AuthPort port = ss.getAuthSoap();  
        
        {
        // Inputs are sent as they stand: empty strings, zero and false. Outputs come back through
        // Holder objects whose value is null until the call fills them.
        System.out.println("Invoking validateLinkAccount...");
        long _validateLinkAccount_dsiAccountID = 0L;
        String _validateLinkAccount_lastName = "";
        String _validateLinkAccount_clientKey = "";
        // Each Holder receives one response part; after the call, result.value holds the returned
        // Result and validLink.value the Boolean flag.
        javax.xml.ws.Holder<Result> _validateLinkAccount_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<Boolean> _validateLinkAccount_validLink = new javax.xml.ws.Holder<Boolean>();
        // The call blocks until the response arrives; a SOAP fault or transport error propagates
        // out of main, so the blocks after it never run and System.exit is not reached.
        port.validateLinkAccount(_validateLinkAccount_dsiAccountID, _validateLinkAccount_lastName, _validateLinkAccount_clientKey, _validateLinkAccount_result, _validateLinkAccount_validLink);


        // Printing relies on each value's toString; a holder the response did not fill prints as
        // null.
        System.out.println("validateLinkAccount._validateLinkAccount_result=" + _validateLinkAccount_result.value);
        System.out.println("validateLinkAccount._validateLinkAccount_validLink=" + _validateLinkAccount_validLink.value);



        }
        {
        System.out.println("Invoking validateLinkAccountPhoneZip...");
        String _validateLinkAccountPhoneZip_lastName = "";
        String _validateLinkAccountPhoneZip_phoneNumber = "";
        String _validateLinkAccountPhoneZip_zip = "";
        String _validateLinkAccountPhoneZip_clientKey = "";
        javax.xml.ws.Holder<Result> _validateLinkAccountPhoneZip_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<Boolean> _validateLinkAccountPhoneZip_validLink = new javax.xml.ws.Holder<Boolean>();
        // Same output shape as validateLinkAccount, but the account is identified by last name,
        // phone number and ZIP instead of a numeric ID; arguments must stay in the port method's
        // parameter order.
        port.validateLinkAccountPhoneZip(_validateLinkAccountPhoneZip_lastName, _validateLinkAccountPhoneZip_phoneNumber, _validateLinkAccountPhoneZip_zip, _validateLinkAccountPhoneZip_clientKey, _validateLinkAccountPhoneZip_result, _validateLinkAccountPhoneZip_validLink);


        System.out.println("validateLinkAccountPhoneZip._validateLinkAccountPhoneZip_result=" + _validateLinkAccountPhoneZip_result.value);
        System.out.println("validateLinkAccountPhoneZip._validateLinkAccountPhoneZip_validLink=" + _validateLinkAccountPhoneZip_validLink.value);



        }
        {
        System.out.println("Invoking deleteAccount...");
        String _deleteAccount_userToken = "";
        String _deleteAccount_clientKey = "";
        javax.xml.ws.Holder<Result> _deleteAccount_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<Boolean> _deleteAccount_accountDeleted = new javax.xml.ws.Holder<Boolean>();
        // Inputs come first and output holders last, matching the port method's parameter order;
        // result and accountDeleted are filled together by one response.
        port.deleteAccount(_deleteAccount_userToken, _deleteAccount_clientKey, _deleteAccount_result, _deleteAccount_accountDeleted);


        System.out.println("deleteAccount._deleteAccount_result=" + _deleteAccount_result.value);
        System.out.println("deleteAccount._deleteAccount_accountDeleted=" + _deleteAccount_accountDeleted.value);



        }
        {
        System.out.println("Invoking unlinkAccount...");
        String _unlinkAccount_userToken = "";
        String _unlinkAccount_clientKey = "";
        javax.xml.ws.Holder<Result> _unlinkAccount_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<Boolean> _unlinkAccount_accountUnlinked = new javax.xml.ws.Holder<Boolean>();
        port.unlinkAccount(_unlinkAccount_userToken, _unlinkAccount_clientKey, _unlinkAccount_result, _unlinkAccount_accountUnlinked);


        System.out.println("unlinkAccount._unlinkAccount_result=" + _unlinkAccount_result.value);
        System.out.println("unlinkAccount._unlinkAccount_accountUnlinked=" + _unlinkAccount_accountUnlinked.value);



        }
        {
        System.out.println("Invoking removeUserProduct...");
        String _removeUserProduct_userToken = "";
        long _removeUserProduct_publicationID = 0L;
        String _removeUserProduct_clientKey = "";
        // Unlike the holder-based operations, removeUserProduct has a single output, so the Result
        // comes back as the method's return value.
        com.lorbeno.soa.paywall.generated.Result _removeUserProduct__return = port.removeUserProduct(_removeUserProduct_userToken, _removeUserProduct_publicationID, _removeUserProduct_clientKey);
        // The returned Result is printed directly through string concatenation, so a null return
        // prints as null.
        System.out.println("removeUserProduct.result=" + _removeUserProduct__return);


        }
        {
        System.out.println("Invoking isEmailAddressInUse...");
        String _isEmailAddressInUse_email = "";
        String _isEmailAddressInUse_clientKey = "";
        javax.xml.ws.Holder<Result> _isEmailAddressInUse_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<Boolean> _isEmailAddressInUse_isEmailAddressInUse = new javax.xml.ws.Holder<Boolean>();
        port.isEmailAddressInUse(_isEmailAddressInUse_email, _isEmailAddressInUse_clientKey, _isEmailAddressInUse_result, _isEmailAddressInUse_isEmailAddressInUse);


        System.out.println("isEmailAddressInUse._isEmailAddressInUse_result=" + _isEmailAddressInUse_result.value);
        System.out.println("isEmailAddressInUse._isEmailAddressInUse_isEmailAddressInUse=" + _isEmailAddressInUse_isEmailAddressInUse.value);



        }
        {
        System.out.println("Invoking userPubAccess...");
        String _userPubAccess_userToken = "";
        String _userPubAccess_clientKey = "";
        javax.xml.ws.Holder<Result> _userPubAccess_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<String> _userPubAccess_email = new javax.xml.ws.Holder<String>();
        // The pubAccess output is a whole list delivered through one holder.
        javax.xml.ws.Holder<List<PubAccess>> _userPubAccess_pubAccess = new javax.xml.ws.Holder<List<PubAccess>>();
        port.userPubAccess(_userPubAccess_userToken, _userPubAccess_clientKey, _userPubAccess_result, _userPubAccess_email, _userPubAccess_pubAccess);


        System.out.println("userPubAccess._userPubAccess_result=" + _userPubAccess_result.value);
        System.out.println("userPubAccess._userPubAccess_email=" + _userPubAccess_email.value);
        // Printing uses List's toString, so two entries print as "[x, y]" with each element's own
        // toString inside the brackets.
        System.out.println("userPubAccess._userPubAccess_pubAccess=" + _userPubAccess_pubAccess.value);



        }
        {
        System.out.println("Invoking login...");
        String _login_userToken = "";
        String _login_password = "";
        // The source system enum value is passed as null here; login fills three holders, result,
        // authenticated and user, from one response.
        com.lorbeno.soa.paywall.generated.SourceSystemType _login_sourceSystem = null;
        String _login_clientKey = "";
        javax.xml.ws.Holder<Result> _login_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<Boolean> _login_authenticated = new javax.xml.ws.Holder<Boolean>();
        javax.xml.ws.Holder<User> _login_user = new javax.xml.ws.Holder<User>();
        port.login(_login_userToken, _login_password, _login_sourceSystem, _login_clientKey, _login_result, _login_authenticated, _login_user);


        System.out.println("login._login_result=" + _login_result.value);
        System.out.println("login._login_authenticated=" + _login_authenticated.value);
        System.out.println("login._login_user=" + _login_user.value);



        }
        {
        System.out.println("Invoking addUserProduct...");
        String _addUserProduct_userToken = "";
        long _addUserProduct_publicationID = 0L;
        int _addUserProduct_numDays = 0;
        String _addUserProduct_clientKey = "";
        // publicationID 0 and numDays 0 are sent unchanged; as with removeUserProduct, the Result
        // is the return value rather than a holder.
        com.lorbeno.soa.paywall.generated.Result _addUserProduct__return = port.addUserProduct(_addUserProduct_userToken, _addUserProduct_publicationID, _addUserProduct_numDays, _addUserProduct_clientKey);
        System.out.println("addUserProduct.result=" + _addUserProduct__return);


        }
        {
        System.out.println("Invoking createUser...");
        String _createUser_email = "";
        String _createUser_password = "";
        String _createUser_yearOfBirth = "";
        String _createUser_zip = "";
        // The three flags are primitive booleans, so each is always sent as true or false and
        // cannot be left out.
        boolean _createUser_isMale = false;
        boolean _createUser_optInSpecialOffers = false;
        boolean _createUser_optInNewsLetters = false;
        String _createUser_clientKey = "";
        javax.xml.ws.Holder<Result> _createUser_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<User> _createUser_user = new javax.xml.ws.Holder<User>();
        // Eight inputs go in this order: email, password, year of birth, ZIP, the three flags,
        // then client key; the result and user holders follow.
        port.createUser(_createUser_email, _createUser_password, _createUser_yearOfBirth, _createUser_zip, _createUser_isMale, _createUser_optInSpecialOffers, _createUser_optInNewsLetters, _createUser_clientKey, _createUser_result, _createUser_user);


        System.out.println("createUser._createUser_result=" + _createUser_result.value);
        System.out.println("createUser._createUser_user=" + _createUser_user.value);



        }
        {
        System.out.println("Invoking linkAccountByDsiAccountID...");
        String _linkAccountByDsiAccountID_userToken = "";
        long _linkAccountByDsiAccountID_dsiAccountID = 0L;
        String _linkAccountByDsiAccountID_lastName = "";
        String _linkAccountByDsiAccountID_clientKey = "";
        javax.xml.ws.Holder<Result> _linkAccountByDsiAccountID_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<Boolean> _linkAccountByDsiAccountID_accountLinked = new javax.xml.ws.Holder<Boolean>();
        // Links by numeric account ID plus last name; accountLinked reports the outcome next to
        // result.
        port.linkAccountByDsiAccountID(_linkAccountByDsiAccountID_userToken, _linkAccountByDsiAccountID_dsiAccountID, _linkAccountByDsiAccountID_lastName, _linkAccountByDsiAccountID_clientKey, _linkAccountByDsiAccountID_result, _linkAccountByDsiAccountID_accountLinked);


        System.out.println("linkAccountByDsiAccountID._linkAccountByDsiAccountID_result=" + _linkAccountByDsiAccountID_result.value);
        System.out.println("linkAccountByDsiAccountID._linkAccountByDsiAccountID_accountLinked=" + _linkAccountByDsiAccountID_accountLinked.value);



        }
        {
        System.out.println("Invoking getUser...");
        String _getUser_userToken = "";
        com.lorbeno.soa.paywall.generated.SourceSystemType _getUser_sourceSystem = null;
        String _getUser_clientKey = "";
        javax.xml.ws.Holder<Result> _getUser_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<User> _getUser_user = new javax.xml.ws.Holder<User>();
        // Takes the same inputs and fills the same result and user holders as getUserNoLogin
        // further below.
        port.getUser(_getUser_userToken, _getUser_sourceSystem, _getUser_clientKey, _getUser_result, _getUser_user);


        System.out.println("getUser._getUser_result=" + _getUser_result.value);
        System.out.println("getUser._getUser_user=" + _getUser_user.value);



        }
        {
        System.out.println("Invoking linkAccountByPhoneZip...");
        String _linkAccountByPhoneZip_userToken = "";
        String _linkAccountByPhoneZip_lastName = "";
        String _linkAccountByPhoneZip_phoneNumber = "";
        String _linkAccountByPhoneZip_zip = "";
        String _linkAccountByPhoneZip_clientKey = "";
        javax.xml.ws.Holder<Result> _linkAccountByPhoneZip_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<Boolean> _linkAccountByPhoneZip_accountLinked = new javax.xml.ws.Holder<Boolean>();
        // Phone-and-ZIP variant of linking, mirroring validateLinkAccountPhoneZip with the user
        // token added first.
        port.linkAccountByPhoneZip(_linkAccountByPhoneZip_userToken, _linkAccountByPhoneZip_lastName, _linkAccountByPhoneZip_phoneNumber, _linkAccountByPhoneZip_zip, _linkAccountByPhoneZip_clientKey, _linkAccountByPhoneZip_result, _linkAccountByPhoneZip_accountLinked);


        System.out.println("linkAccountByPhoneZip._linkAccountByPhoneZip_result=" + _linkAccountByPhoneZip_result.value);
        System.out.println("linkAccountByPhoneZip._linkAccountByPhoneZip_accountLinked=" + _linkAccountByPhoneZip_accountLinked.value);



        }
        {
        System.out.println("Invoking getSubscriptionStatus...");
        String _getSubscriptionStatus_userToken = "";
        String _getSubscriptionStatus_clientKey = "";
        javax.xml.ws.Holder<Result> _getSubscriptionStatus_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<String> _getSubscriptionStatus_message = new javax.xml.ws.Holder<String>();
        javax.xml.ws.Holder<String> _getSubscriptionStatus_publication = new javax.xml.ws.Holder<String>();
        // Besides result, two separate String outputs, message and publication, arrive through
        // their own holders.
        port.getSubscriptionStatus(_getSubscriptionStatus_userToken, _getSubscriptionStatus_clientKey, _getSubscriptionStatus_result, _getSubscriptionStatus_message, _getSubscriptionStatus_publication);


        System.out.println("getSubscriptionStatus._getSubscriptionStatus_result=" + _getSubscriptionStatus_result.value);
        System.out.println("getSubscriptionStatus._getSubscriptionStatus_message=" + _getSubscriptionStatus_message.value);
        System.out.println("getSubscriptionStatus._getSubscriptionStatus_publication=" + _getSubscriptionStatus_publication.value);



        }
        {
        System.out.println("Invoking updateUser...");
        String _updateUser_userToken = "";
        String _updateUser_email = "";
        // Boxed Long and Boolean let null be passed for these two inputs, which the primitive long
        // used by the other operations cannot hold.
        java.lang.Long _updateUser_dsiAccountID =  null ;
        java.lang.Boolean _updateUser_isMasterAccountHolder =  null ;
        String _updateUser_clientKey = "";
        javax.xml.ws.Holder<Result> _updateUser_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<User> _updateUser_user = new javax.xml.ws.Holder<User>();
        // The updated user comes back through the user holder rather than through the inputs.
        port.updateUser(_updateUser_userToken, _updateUser_email, _updateUser_dsiAccountID, _updateUser_isMasterAccountHolder, _updateUser_clientKey, _updateUser_result, _updateUser_user);


        System.out.println("updateUser._updateUser_result=" + _updateUser_result.value);
        System.out.println("updateUser._updateUser_user=" + _updateUser_user.value);



        }
        {
        System.out.println("Invoking changePassword...");
        String _changePassword_userToken = "";
        String _changePassword_currentPassword = "";
        String _changePassword_newPassword = "";
        String _changePassword_clientKey = "";
        javax.xml.ws.Holder<Result> _changePassword_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<Boolean> _changePassword_passwordChanged = new javax.xml.ws.Holder<Boolean>();
        // Both the current and the new password are sent in the same call; passwordChanged reports
        // the outcome next to result.
        port.changePassword(_changePassword_userToken, _changePassword_currentPassword, _changePassword_newPassword, _changePassword_clientKey, _changePassword_result, _changePassword_passwordChanged);


        System.out.println("changePassword._changePassword_result=" + _changePassword_result.value);
        System.out.println("changePassword._changePassword_passwordChanged=" + _changePassword_passwordChanged.value);



        }
        {
        System.out.println("Invoking resetPassword...");
        String _resetPassword_userToken = "";
        String _resetPassword_clientKey = "";
        javax.xml.ws.Holder<Result> _resetPassword_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<String> _resetPassword_password = new javax.xml.ws.Holder<String>();
        // The only outputs are result and a password string in its own holder.
        port.resetPassword(_resetPassword_userToken, _resetPassword_clientKey, _resetPassword_result, _resetPassword_password);


        System.out.println("resetPassword._resetPassword_result=" + _resetPassword_result.value);
        System.out.println("resetPassword._resetPassword_password=" + _resetPassword_password.value);



        }
        {
        System.out.println("Invoking getUserNoLogin...");
        String _getUserNoLogin_userToken = "";
        com.lorbeno.soa.paywall.generated.SourceSystemType _getUserNoLogin_sourceSystem = null;
        String _getUserNoLogin_clientKey = "";
        javax.xml.ws.Holder<Result> _getUserNoLogin_result = new javax.xml.ws.Holder<Result>();
        javax.xml.ws.Holder<User> _getUserNoLogin_user = new javax.xml.ws.Holder<User>();
        // Takes the same inputs and fills the same holders as getUser above.
        port.getUserNoLogin(_getUserNoLogin_userToken, _getUserNoLogin_sourceSystem, _getUserNoLogin_clientKey, _getUserNoLogin_result, _getUserNoLogin_user);


        System.out.println("getUserNoLogin._getUserNoLogin_result=" + _getUserNoLogin_result.value);
        System.out.println("getUserNoLogin._getUserNoLogin_user=" + _getUserNoLogin_user.value);



        }

        // Ends the JVM with status 0 after the last call returns; it is reached only if no call
        // threw.
        System.exit(0);
    }

}
