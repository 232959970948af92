package com.lorbeno.soa.paywall.generated;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Namespace and local name must match the schema exactly, or the element is not recognised on
     * unmarshal. The QName objects are immutable, so a single static instance is shared.
     */
    private final static QName _CreateUserPassword_QNAME = new QName("http://soa.lorbeno.com/paywall/schema", "password");
    /**
     * Global element name used by createClientKey; it carries no scope.
     */
    private final static QName _ClientKey_QNAME = new QName("http://soa.lorbeno.com/paywall/schema", "clientKey");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lorbeno.soa.paywall.generated
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CreateUserResponse }
     */
    public CreateUserResponse createCreateUserResponse() {
        // Each create method returns a new, empty instance; nothing is cached or shared between
        // calls, and object fields start null.
        return new CreateUserResponse();
    }

    /**
     * Create an instance of {@link Result }
     */
    public Result createResult() {
        return new Result();
    }

    /**
     * Create an instance of {@link User }
     */
    public User createUser() {
        return new User();
    }

    /**
     * Create an instance of {@link Login }
     */
    public Login createLogin() {
        return new Login();
    }

    /**
     * Create an instance of {@link ResetPasswordResponse }
     */
    public ResetPasswordResponse createResetPasswordResponse() {
        return new ResetPasswordResponse();
    }

    /**
     * Create an instance of {@link UpdateUserResponse }
     */
    public UpdateUserResponse createUpdateUserResponse() {
        return new UpdateUserResponse();
    }

    /**
     * Create an instance of {@link LinkAccountByPhoneZipResponse }
     */
    public LinkAccountByPhoneZipResponse createLinkAccountByPhoneZipResponse() {
        return new LinkAccountByPhoneZipResponse();
    }

    /**
     * Create an instance of {@link LinkAccountByDsiAccountID }
     */
    public LinkAccountByDsiAccountID createLinkAccountByDsiAccountID() {
        return new LinkAccountByDsiAccountID();
    }

    /**
     * Create an instance of {@link RemoveUserProduct }
     */
    public RemoveUserProduct createRemoveUserProduct() {
        return new RemoveUserProduct();
    }

    /**
     * Create an instance of {@link GetSubscriptionStatus }
     */
    public GetSubscriptionStatus createGetSubscriptionStatus() {
        return new GetSubscriptionStatus();
    }

    /**
     * Create an instance of {@link DeleteAccount }
     */
    public DeleteAccount createDeleteAccount() {
        return new DeleteAccount();
    }

    /**
     * Create an instance of {@link GetUserResponse }
     */
    public GetUserResponse createGetUserResponse() {
        return new GetUserResponse();
    }

    /**
     * Create an instance of {@link GetUserNoLogin }
     */
    public GetUserNoLogin createGetUserNoLogin() {
        return new GetUserNoLogin();
    }

    /**
     * Create an instance of {@link LinkAccountByPhoneZip }
     */
    public LinkAccountByPhoneZip createLinkAccountByPhoneZip() {
        return new LinkAccountByPhoneZip();
    }

    /**
     * Create an instance of {@link AddUserProduct }
     */
    public AddUserProduct createAddUserProduct() {
        return new AddUserProduct();
    }

    /**
     * Create an instance of {@link ValidateLinkAccount }
     */
    public ValidateLinkAccount createValidateLinkAccount() {
        return new ValidateLinkAccount();
    }

    /**
     * Create an instance of {@link GetSubscriptionStatusResponse }
     */
    public GetSubscriptionStatusResponse createGetSubscriptionStatusResponse() {
        return new GetSubscriptionStatusResponse();
    }

    /**
     * Create an instance of {@link LoginResponse }
     */
    public LoginResponse createLoginResponse() {
        return new LoginResponse();
    }

    /**
     * Create an instance of {@link AddUserProductResponse }
     */
    public AddUserProductResponse createAddUserProductResponse() {
        return new AddUserProductResponse();
    }

    /**
     * Create an instance of {@link IsEmailAddressInUseResponse }
     */
    public IsEmailAddressInUseResponse createIsEmailAddressInUseResponse() {
        return new IsEmailAddressInUseResponse();
    }

    /**
     * Create an instance of {@link ValidateLinkAccountPhoneZip }
     */
    public ValidateLinkAccountPhoneZip createValidateLinkAccountPhoneZip() {
        return new ValidateLinkAccountPhoneZip();
    }

    /**
     * Create an instance of {@link GetUserNoLoginResponse }
     */
    public GetUserNoLoginResponse createGetUserNoLoginResponse() {
        return new GetUserNoLoginResponse();
    }

    /**
     * Create an instance of {@link GetUser }
     */
    public GetUser createGetUser() {
        return new GetUser();
    }

    /**
     * Create an instance of {@link ResetPassword }
     */
    public ResetPassword createResetPassword() {
        return new ResetPassword();
    }

    /**
     * Create an instance of {@link UserPubAccess }
     */
    public UserPubAccess createUserPubAccess() {
        return new UserPubAccess();
    }

    /**
     * Create an instance of {@link SearchUsersResponse }
     */
    public SearchUsersResponse createSearchUsersResponse() {
        return new SearchUsersResponse();
    }

    /**
     * Create an instance of {@link ValidateLinkAccountPhoneZipResponse }
     */
    public ValidateLinkAccountPhoneZipResponse createValidateLinkAccountPhoneZipResponse() {
        return new ValidateLinkAccountPhoneZipResponse();
    }

    /**
     * Create an instance of {@link DeleteAccountResponse }
     */
    public DeleteAccountResponse createDeleteAccountResponse() {
        return new DeleteAccountResponse();
    }

    /**
     * Create an instance of {@link ValidateLinkAccountResponse }
     */
    public ValidateLinkAccountResponse createValidateLinkAccountResponse() {
        return new ValidateLinkAccountResponse();
    }

    /**
     * Create an instance of {@link ChangePassword }
     */
    public ChangePassword createChangePassword() {
        return new ChangePassword();
    }

    /**
     * Create an instance of {@link UnlinkAccountResponse }
     */
    public UnlinkAccountResponse createUnlinkAccountResponse() {
        return new UnlinkAccountResponse();
    }

    /**
     * Create an instance of {@link RemoveUserProductResponse }
     */
    public RemoveUserProductResponse createRemoveUserProductResponse() {
        return new RemoveUserProductResponse();
    }

    /**
     * Create an instance of {@link ChangePasswordResponse }
     */
    public ChangePasswordResponse createChangePasswordResponse() {
        return new ChangePasswordResponse();
    }

    /**
     * Create an instance of {@link IsEmailAddressInUse }
     */
    public IsEmailAddressInUse createIsEmailAddressInUse() {
        return new IsEmailAddressInUse();
    }

    /**
     * Create an instance of {@link UnlinkAccount }
     */
    public UnlinkAccount createUnlinkAccount() {
        return new UnlinkAccount();
    }

    /**
     * Create an instance of {@link CreateUser }
     */
    public CreateUser createCreateUser() {
        return new CreateUser();
    }

    /**
     * Create an instance of {@link UserPubAccessResponse }
     */
    public UserPubAccessResponse createUserPubAccessResponse() {
        return new UserPubAccessResponse();
    }

    /**
     * Create an instance of {@link PubAccess }
     */
    public PubAccess createPubAccess() {
        // PubAccess has no root element declaration, so an instance is only marshalled as the
        // content of another element.
        return new PubAccess();
    }

    /**
     * Create an instance of {@link UpdateUser }
     */
    public UpdateUser createUpdateUser() {
        return new UpdateUser();
    }

    /**
     * Create an instance of {@link LinkAccountByDsiAccountIDResponse }
     */
    public LinkAccountByDsiAccountIDResponse createLinkAccountByDsiAccountIDResponse() {
        return new LinkAccountByDsiAccountIDResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://soa.lorbeno.com/paywall/schema", name = "password", scope = CreateUser.class)
    public JAXBElement<String> createCreateUserPassword(String value) {
        // Scope CreateUser.class limits this declaration to password children of CreateUser;
        // elsewhere, as in ResetPasswordResponse, password binds straight to a String field. The
        // JAXBElement wrapper keeps the element name and lets a null value be written as nil.
        return new JAXBElement<String>(_CreateUserPassword_QNAME, String.class, CreateUser.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://soa.lorbeno.com/paywall/schema", name = "clientKey")
    public JAXBElement<String> createClientKey(String value) {
        // A null scope makes clientKey a global element that can stand as a document root; with no
        // bound class of its own, the JAXBElement supplies the element name when a bare string is
        // marshalled.
        return new JAXBElement<String>(_ClientKey_QNAME, String.class, null, value);
    }

}
