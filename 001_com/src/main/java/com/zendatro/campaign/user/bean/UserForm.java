package com.zendatro.campaign.user.bean;

import com.zendatro.campaign.user.MutableAddress;
import com.zendatro.campaign.user.MutableEmailAddress;
import com.zendatro.campaign.user.MutablePhone;
import com.zendatro.campaign.user.MutableUser;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form holding one user plus lists of phones, addresses and emails. Each part has its own
 * validated flag, so a part that passed once is skipped by later validate calls until something
 * clears its flag.
 */
public class UserForm extends ActionForm {

    private MutableUser user;
    private Vector phone;
    private Vector address;
    private Vector email;
    /**
     * Errors collect here across validate calls until reset or the four-argument validate puts in
     * a new collection.
     */
    private ActionErrors errors = new ActionErrors();
    private boolean addressValidated;
    private boolean phoneValidated;
    private boolean emailValidated;
    private boolean userValidated;
    /**
     * Selects what validate checks: "userForm.full" runs all four parts, and any other value picks
     * one part by substring.
     */
    private String validationLevel;

    public UserForm() {
        user = new MutableUser();
        phone = new Vector();
        address = new Vector();
        email = new Vector();
        // The email list starts with one empty address; reset rebuilds it the same way.
        email.add(new MutableEmailAddress());
        addressValidated = false;
        phoneValidated = false;
        emailValidated = false;
        userValidated = false;
        validationLevel = "userForm.full";
    } //end constructor

    /**
     * Use this to get the usersID value
     *
     * @return the usersID value of the UserForm
     */
    public int getUsersID() {
        return user.getUsersID();
    }

    /**
     * This is the setting method of usersID
     *
     * @param usersID unique identifier of a user object
     * @effects set the usersID of the user and of every phone, address and
     * email of this UserForm to $usersID
     */
    protected void setUsersID(int usersID) {
        // Spreads the id to every child as well as the user. getPhone clears phoneValidated, so
        // this also clears that flag whenever there is at least one phone.
        user.setUsersID(usersID);
        for (int i = 0; i < phone.size(); i++) {
            getPhone(i).setUsersID(usersID);
        }
        for (int i = 0; i < address.size(); i++) {
            getAddress(i).setUsersID(usersID);
        }
        for (int i = 0; i < email.size(); i++) {
            getEmail(i).setUsersID(usersID);
        }
    }

    /**
     * This is the user name of this UserForm accessor
     *
     * @return user name of the UserForm
     */
    public String getUserName() {
        return user.getUserName();
    }

    /**
     * This is the user name setting method for this UserForm
     *
     * @param userName of this UserForm
     * @post this UserForm holds userName as the user name
     * @modifies $userName
     * @effects set the user name of this form to $userName
     */
    protected void setUserName(String userName) {
        // Clearing the flag makes the next validate check the user again.
        userValidated = false;
        user.setUserName(userName);
    }

    /**
     * This is the user getting method
     *
     * @return the user object maintaining the user information
     */
    public MutableUser getUser() {
        return user;
    }

    /**
     * This is the user setting method
     *
     * @param newUser newUser object holding the logged in users information
     * @post this UserForm holds newUser
     * @modifies $newUser
     * @effects set the user of this UserForm to $newUser
     */
    public void setUser(MutableUser newUser) {
        // The new user is checked again on the next validate even if the old one had passed.
        userValidated = false;
        this.user = newUser;
    }

    /**
     * Use this retreave all phone objects added to this UserForm
     *
     * @return Vector of phone objects
     * @pre none
     * @post the Vector is rettured
     * @effects none
     */
    public Vector getAllPhone() {
        return phone;
    }

    /**
     * Use this to add a phone object to this UserForm
     *
     * @param Phone phone object
     * @post the phone Vector contains the new phone instance
     * @effects add $Phone to the phone objects of this UserForm
     */
    public void setAllPhone(MutablePhone Phone) {
        // Appends rather than replaces, and leaves phoneValidated as it is.
        phone.add(Phone);
    }

    /**
     * Use this to get of the MutablePhone objects as an array of phone objects
     *
     * @return MutablePhone[] an array of MutablePhone objects
     */
    public MutablePhone[] getAllPhoneAsArray() {
        // The array is sized to the vector, so toArray fills it in place; an empty vector gives an
        // empty array.
        MutablePhone[] arrayPhone = new MutablePhone[phone.size()];
        phone.toArray(arrayPhone);
        return arrayPhone;
    }

    /**
     * Use this to add an array of phone Objects to this UserForm
     *
     * @param phone an array of phone objects to be added to this UserForm
     * @post this UserForm.phone contains the elements of $phone
     */
    public void setAllPhoneAsArray(MutablePhone[] phone) {
        // A null array adds nothing. Elements are appended after any existing phones, and
        // phoneValidated is not cleared.
        if (this.phone == null) {
            this.phone = new Vector();
        }
        if (phone != null) {
            for (int i = 0; i < phone.length; i++) {
                this.phone.add(phone[i]);
            }
        }
    }

    /**
     * Get the phone at a particular index
     *
     * @param index
     * @return null if there is no such index greater that phone.size()
     */
    public MutablePhone getPhone(int index) {
        // The flag is cleared before the range check, so every call clears it, even one that
        // returns null. A caller may edit the returned phone, and the next validate will then
        // check it again.
        phoneValidated = false;
        // An index at or past the size gives null. A negative index reaches elementAt, which
        // throws ArrayIndexOutOfBoundsException.
        if (phone.size() <= index) {
            return null;
        }
        return (MutablePhone) this.phone.elementAt(index);
    }

    /**
     * Add a phone to this user; inserts the element at the specified index.
     *
     * @param index
     * @param newPhone
     */
    public void setPhone(int index, MutablePhone newPhone) {
        phoneValidated = false;
        // Inserts and shifts later phones up by one; an index greater than the size throws
        // ArrayIndexOutOfBoundsException.
        this.phone.add(index, newPhone);
    }

    /**
     * Use this retreave all address objects added to this UserForm
     *
     * @return Vector of address objects
     * @pre none
     * @post the Vector is rettured
     * @effects none
     */
    public Vector getAllAddress() {
        return address;
    }

    /**
     * Use this set all address objects of this UserForm
     *
     * @param newAddress Vector of address objects
     * @post the address Vector of this UserForm is $newAddress
     * @effects replace the address objects with $newAddress
     */
    public void setAllAddress(Vector newAddress) {
        addressValidated = false;
        // Keeps the caller's vector itself, so later changes made through either reference are
        // seen by both.
        address = newAddress;
    }

    /**
     * Get the address at a particular index
     *
     * @param index
     * @return null if there is no such index greater that address.size()
     */
    public MutableAddress getAddress(int index) {
        // Unlike getPhone, reading an address does not clear addressValidated.
        if (address.size() <= index) {
            return null;
        }
        return (MutableAddress) this.address.elementAt(index);
    }

    /**
     * Add a address to this user; inserts the element at the specified index.
     *
     * @param index
     * @param newAddress
     */
    public void setAddress(int index, MutableAddress newAddress) {
        addressValidated = false;
        this.address.add(index, newAddress);
    }

    public void setAddress(MutableAddress address) {
        addressValidated = false;
        this.address.add(address);
    }

    public Vector getAllEmail() {
        return email;
    }

    public void setAllEmail(Vector email) {
        emailValidated = false;
        this.email = email;
    }

    public MutableEmailAddress getEmail(int index) {
        if (email.size() <= index) {
            return null;
        }
        return (MutableEmailAddress) this.email.elementAt(index);
    }

    public void setEmail(int index, MutableEmailAddress email) {
        emailValidated = false;
        // Index 0 or any index past the end appends. With two emails, index 0 or 5 adds a third at
        // the end, while index 1 inserts before the current second.
        if (index == 0 || index > this.email.size()) {
            this.email.add(email);
        } else {
            this.email.add(index, email);
        }
    }

    public boolean getAddressValidated() {
        return addressValidated;
    }

    public boolean getPhoneValidated() {
        return phoneValidated;
    }

    public boolean getUserValidated() {
        return userValidated;
    }

    public boolean getEmailValidated() {
        return emailValidated;
    }

    /**
     * Method which returns a string of UserForm.
     *
     * @return String of the UserForm instance
     * @pre none
     * @post returns toString
     * @effects none
     */
    public String toString() {
        int i = 0;
        StringBuffer strBuf = new StringBuffer("<UserForm usersID=\"" + this.getUsersID() + "\">\n");
        strBuf.append(user.getToString());
        for (i = 0; i < phone.size(); i++) {
            strBuf.append(((MutablePhone) phone.elementAt(i)).toString());
        }
        for (i = 0; i < address.size(); i++) {
            strBuf.append(((MutableAddress) address.elementAt(i)).toString());
        }
        for (i = 0; i < email.size(); i++) {
            strBuf.append(((MutableEmailAddress) email.elementAt(i)).toString());
        }
        strBuf.append("</UserForm>");
        return strBuf.toString();
    }

    public String getToString() {
        return toString();
    }

    /**
     * Method which returns a XML string of the UserForm.
     *
     * @return String of the UserForm instance
     * @pre none
     * @post returns an XML string
     * @effects none
     */
    public String toXMLString() {
        int i = 0;
        StringBuffer strBuf = new StringBuffer("<UserForm usersID=\"" + this.getUsersID() + "\">\n");
        strBuf.append(user.toXMLString());
        for (i = 0; i < phone.size(); i++) {
            strBuf.append(((MutablePhone) phone.elementAt(i)).toXMLString());
        }
        for (i = 0; i < address.size(); i++) {
            strBuf.append(((MutableAddress) address.elementAt(i)).toXMLString());
        }
        for (i = 0; i < email.size(); i++) {
            strBuf.append(((MutableEmailAddress) email.elementAt(i)).toXMLString());
        }
        strBuf.append("</UserForm>");
        return strBuf.toString();
    }

    public String getToXMLString() {
        // Wraps the XML in an outer xml element tagged UserForm.
        StringBuffer strBuffer = new StringBuffer("<xml id=UserForm>\n" + toXMLString() + "</xml>");
        return strBuffer.toString();
    }

    /**
     * Replaces the user, the errors and the email list (holding one empty
     * email, as the constructor's does) with new instances and clears
     * all validation flags; phone and address objects are kept.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        user = new MutableUser();
        // Initial capacity 3, growing by one element at a time.
        email = new Vector(3, 1);
        email.add(new MutableEmailAddress());
        errors = new ActionErrors();
        userValidated = false;
        addressValidated = false;
        emailValidated = false;
        phoneValidated = false;
    }

    /**
     * Validates the form. Parts that are already validated are skipped.
     * Depending on the validation level, either the whole form or only the
     * matching part (address, phone, email or user) is validated.
     *
     * @param mapping
     * @param request
     * @return the collected errors
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // The level is matched by substring in the order address, phone, email, user, and the
        // first match wins. A level matching none of them validates nothing and returns the errors
        // unchanged.
        if (!validationLevel.equals("userForm.full")) {
            if (validationLevel.indexOf("address.") >= 0) {
                validateAddress(mapping, request, errors, validationLevel);
            } else if (validationLevel.indexOf("phone.") >= 0) {
                validatePhone(mapping, request, errors, validationLevel);
            } else if (validationLevel.indexOf("email.") >= 0) {
                validateEmail(mapping, request, errors, validationLevel);
            } else if (validationLevel.indexOf("user.") >= 0) {
                validateUser(mapping, request, errors, validationLevel);
            }
        } else {
            // Runs user, address, phone, email in that order into one shared error collection. An
            // error from the user part keeps the later parts unflagged even if they pass
            // themselves.
            validateUser(mapping, request, errors, "user.full");
            validateAddress(mapping, request, errors, "address.full");
            validatePhone(mapping, request, errors, "phone.full");
            validateEmail(mapping, request, errors, "email.full");
        }
        return errors;
    }

    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, ActionErrors error, String validationLevel) {
        // Both values stay on the form, so later two-argument validate calls reuse this collection
        // and level.
        this.errors = error;
        this.validationLevel = validationLevel;
        return validate(mapping, request);
    }

    /**
     * Validate address with respect to corresponding keys.
     *
     * @param mapping
     * @param request
     * @param errors
     * @param validationLevel
     */
    private void validateAddress(ActionMapping mapping, HttpServletRequest request, ActionErrors errors, String validationLevel) {
        if (!addressValidated) {
            for (int i = 0; i < address.size(); i++) {
                ((Address) address.elementAt(i)).validate(mapping, request, errors, validationLevel);
            }
            // Checks the whole shared collection, so errors from earlier parts or earlier calls
            // also keep this flag false.
            if (errors.size() <= 0) {
                addressValidated = true;
            }
        }
    }

    /**
     * Validate Phone with respect to corresponding keys.
     *
     * @param mapping
     * @param request
     * @param errors
     * @param validationLevel
     */
    private void validatePhone(ActionMapping mapping, HttpServletRequest request, ActionErrors errors, String validationLevel) {
        if (!phoneValidated) {
            for (int i = 0; i < phone.size(); i++) {
                ((Phone) phone.elementAt(i)).validate(mapping, request, errors, validationLevel);
            }
            // As with addresses, any error already in the collection leaves the phones unflagged.
            if (errors.size() <= 0) {
                phoneValidated = true;
            }
        }
    }

    /**
     * Validate email with respect to corresponding keys.
     *
     * @param mapping
     * @param request
     * @param errors
     * @param validationLevel
     */
    private void validateEmail(ActionMapping mapping, HttpServletRequest request, ActionErrors errors, String validationLevel) {
        if (!emailValidated) {
            for (int i = 0; i < email.size(); i++) {
                ((Email) email.elementAt(i)).validate(mapping, request, errors, validationLevel);
            }
            // Any earlier error in the shared collection leaves the emails unflagged as well.
            if (errors.size() <= 0) {
                emailValidated = true;
            }
        }
    }

    /**
     * Validate user with respect to corresponding keys.
     *
     * @param mapping
     * @param request
     * @param errors
     * @param validationLevel
     */
    private void validateUser(ActionMapping mapping, HttpServletRequest request, ActionErrors errors, String validationLevel) {
        if (!userValidated) {
            user.validate(mapping, request, errors, validationLevel);
            // The user is flagged only when the shared collection is still empty after its check.
            if (errors.size() <= 0) {
                userValidated = true;
            }
        }
    }
} //end class UserForm
