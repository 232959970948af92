/*
 * Handles submission of the account-linking form. A cancelled request reuses the existing account
 * profile. Otherwise the form is validated and saved with the has-logged-in preference, and its
 * address, phone, birth-year and gender answers are pulled out to update the account, which is
 * also linked when the "prem" parameter is Y. Cookies and the session "authUser" are then set from
 * the returned profile, the "baseForm" and "loginForm" session entries are cleared, and the
 * publication code and newsletter checkbox pick the next page. Failures become an "error" forward
 * with a message chosen by the kind of failure.
 */
package com.lorbeno.registration.action;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.UserPreference;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.lorbeno.registration.exception.MaxLinkedException;
import com.lorbeno.registration.exception.NotLinkedException;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;
import com.zendatro.formbuilder.MutableAddressScreenerQuestion;
import com.zendatro.formbuilder.MutablePhoneScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;
import com.zendatro.formbuilder.bean.BaseScreenerQuestionAttribute;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.util.MessageResources;

/**
 *         Validates and saves the linking form, updates the NMR account and
 *         marks the user as having logged in.
 */
public class SaveLinkAction extends Action {
	/**
	 * Not assigned anywhere in this class, so it is still null when passed to getMessage below.
	 */
	private Locale locale = null;
	Logger logger = Logger.getLogger(SaveLinkAction.class);

	// Save the forms to database (handled by form's 'save' method),
	// update user profile to link their NMR to the current account,
	// save cookies and clear the form attributes from the session, and then
	// redirect to the appropriate page for opt-in offers or return to the
	// parent site
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		MutableBaseForm mutableBaseForm = (MutableBaseForm) form;
		HttpSession session = request.getSession();
		String forward = "next";
		ActionErrors actionErrors = new ActionErrors();
		String bundleName = DomainUtils.getBundleName(request);
		boolean offers = true;
		// Removed first, so any path that ends in "error" leaves no signed-in user in the session;
		// only the cancel and success paths set it again.
		session.removeAttribute("authUser");

		try {

			String premSubscriber = request.getParameter("prem");
			// Only "Y", in any letter case, turns on linking; a missing parameter gives false.
			boolean isPremiumParm = "Y"
					.equalsIgnoreCase(premSubscriber);
			if (logger.isDebugEnabled())
				logger.debug("prem : " + isPremiumParm);
			String uid = request.getParameter("uid");
			// Load campaign MutableUser object from DB to access this user's
			// information:
			MutableUser authUser = new MutableUser();
				// Loaded by the form's user ID; its display name is compared with the form's
				// below, and on cancel its user name is used to look up the profile.
				authUser.setUsersID(mutableBaseForm.getUserID());
				authUser.load();
			

			// If cancelled, use existing user and associate so return to parent
			if (isCancelled(request)) {
				if (logger.isDebugEnabled())
					logger.debug("Cancelled");
				// NMR user should already exist, so load up UserProfile into
				// individual cookies so parent website can log them in:
				Response<UserProfile> responseProfile = AccountUtils
						.getUserProfile(SourceSystem.website,
								authUser.getUserName());
				// The cancel path skips validation and saving, so only the UID from the existing
				// profile is added before cookies are written.
				authUser.setUid(responseProfile.getUserProfile().getUid());
				CookieUtils.setAllCookies(request, authUser, response,
						responseProfile.getUserProfile());
				forward = "next";
				session.setAttribute("authUser", authUser);
				session.removeAttribute("baseForm");
				session.removeAttribute("loginForm");

				return mapping.findForward(forward);
			}

			String fw = request.getParameter("fw");
			// A missing or empty "fw" falls back to the parent site's base URL, which then serves
			// as the target of the newsletter redirect below.
			fw = ((null != fw) && (0 != fw.length())) ? fw : DomainUtils
					.getParentBaseUrl(request);
			if (logger.isDebugEnabled())
				logger.debug("fw :" + fw);
			request.setAttribute("fw", fw);
			request.setAttribute("uid", uid);

			// If user's main screen display name is the same as his newsletter
			// display name, we will skip validation on display name within the
			// save() method
			if (mutableBaseForm.getUser().getDisplayName() != null
					&& authUser.getDisplayName() != null
					&& mutableBaseForm.getUser().getDisplayName()
							.equals(authUser.getDisplayName())) {
				removeDisplayNameToSkipDuplicateCheck(mutableBaseForm, bundleName); // clearing the display name response turns off uniqueness validation
			}

			// Validate the form before saving
			actionErrors = mutableBaseForm.validate(mapping, request);
			// Any validation error stops here, before the form is saved or the account is touched.
			if (0 < actionErrors.size()) {
				forward = "error";
				saveErrors(request, actionErrors);
				return mapping.findForward(forward);
			}

			// Mark the user as having logged in before the form is written to
			// the database.
			mutableBaseForm.getUser().setUserPreference(UserPreference.HAS_LOGGED_IN);
			mutableBaseForm.save();

			// Handle Form submission
			MutableBaseScreenerPage page = mutableBaseForm.getPage();
			MutableBaseScreenerQuestionSummary summary;
			MutableBaseScreenerQuestion question;
			BaseScreenerQuestionAttribute attr;

			// Each answer defaults to an empty string, and that empty string reaches the account
			// update when the page has no matching question.
			String genderString = "";
			String yearOfBirth = "";
			String phoneNumber = "";
			String zip = "";

			// iterate the questions tree
			for (int i = 0; i < page.getQuestions().size(); i++) {
				summary = (MutableBaseScreenerQuestionSummary) page
						.getQuestionSummary(i);
				for (int j = 0; j < summary.getDetailQuestions().size(); j++) {
					question = (MutableBaseScreenerQuestion) summary
							.getDetailQuestions().elementAt(j);
					if (logger.isTraceEnabled()) {
						logger.trace(question.getSDDDisplayText());
					}

					// The branches are tested in this order and only one can apply, so a question
					// in the Address group is never also read as phone, birth year or gender. The
					// phone test uses the display text, not the group name.
					if ("Address".equalsIgnoreCase(question
							.getSQGroupName())) {
						MutableAddressScreenerQuestion addressQuestion = (MutableAddressScreenerQuestion) question;
						zip = addressQuestion.getZip();
					} else if ("Phone".equalsIgnoreCase(question
							.getSDDDisplayText())) {
						MutablePhoneScreenerQuestion mutablePhoneScreenerQuestion = (MutablePhoneScreenerQuestion) question;
						phoneNumber = mutablePhoneScreenerQuestion
								.getPhoneNumber();
					} else if ("com.zendatro.formbuilder.MutableBirthYearScreenerQuestion"
							.equalsIgnoreCase(question.getSQClassType())) {
						// The raw response is kept unless it equals an attribute's ID string, in
						// which case that attribute's display text replaces it. For example,
						// response "17" with an attribute whose ID is "17" and whose display text
						// is "1980" yields "1980"; if several attributes match, the last one wins.
						yearOfBirth = question.getResponseValue();
						for (int k = 0; k < question.getAttributeList().size(); k++) {
							attr = question.getAttribute(k);
							if (question.getResponseValue()
									.equalsIgnoreCase(attr.getAttrIDString())) {
								yearOfBirth = attr.getAttrDisplayText();
							}
						}
					} else if ("BeloGender".equals(question.getSQGroupName())) {
						// Unlike birth year, gender keeps no raw value: with no matching attribute
						// ID it stays empty.
						for (int k = 0; k < question.getAttributeList().size(); k++) {
							attr = question.getAttribute(k);
							if (question.getResponseValue()
									.equalsIgnoreCase(attr.getAttrIDString())) {
								genderString = attr.getAttrDisplayText();
							}
						}
					}
				}
			}
			UserProfile userProfile = null;
			// Both calls take the same arguments (last name, password, email and the collected
			// answers); only the premium case goes through the linking call.
			if (isPremiumParm) {
				userProfile = AccountUtils.updateAccountAndLink(
						SourceSystem.website, mutableBaseForm.getUser()
								.getLastName(), mutableBaseForm.getUser()
								.getPassword(), mutableBaseForm.getEmail()
								.getEmail(), genderString, yearOfBirth,
						phoneNumber, zip);

			} else {
				userProfile = AccountUtils.updateAccount(
						SourceSystem.website, mutableBaseForm.getUser()
								.getLastName(), mutableBaseForm.getUser()
								.getPassword(), mutableBaseForm.getEmail()
								.getEmail(), genderString, yearOfBirth,
						phoneNumber, zip);
			}
			forward = "next";
			String pubCode = userProfile.getPublicationCode();
			// Publication codes TDMN or DRC, in any case, skip the offers page; a null code
			// matches neither and keeps "next".
			if ("TDMN"
					.equalsIgnoreCase(pubCode)
					|| "DRC"
							.equalsIgnoreCase(pubCode)) {
				forward = "successNoOffers";
				offers = false;
			}

			MessageResources messageResources = MessageResources.getMessageResources(DomainUtils
					.getBundleName(request));

			String messageValue = messageResources.getMessage("newsletter.serviceLevel");

			// Newsletter routing happens only when the bundle defines "newsletter.serviceLevel".
			// The value is parsed as hexadecimal, so "ff" gives 255; a value that is not valid hex
			// throws, and the generic catch turns the request into an error.
			if (messageValue != null) {
				BigInteger newsService = new BigInteger(
						messageResources.getMessage(locale,
								"newsletter.serviceLevel"), 16);

				// The request needs both the BeloNewsletters checkbox and the user's service
				// level. This overrides "next" or "successNoOffers", and the offers flag then
				// chooses marketing=y or marketing=n on the redirect.
				if ((newsLetterCheckboxChecked(mutableBaseForm))
						&& (mutableBaseForm.getUser()
								.hasServiceLevel(newsService)))

				{
					forward = "newsletter";
					if (logger.isDebugEnabled())
						logger.debug("Forward: " + forward + ": newservice: "
								+ newsService.toString() + " :serviceaccess: "
								+ mutableBaseForm.getUser().getServiceAccess());
				}
			}

			if (logger.isDebugEnabled()) {
				logger.debug("Forward: " + forward);
			}
			
			// Add needed info to the mutableBaseForm (e.g., UID), then set user in session
			mutableBaseForm.getUser().setUid(userProfile.getUid());
			// Set cookies with updated user profile
			CookieUtils.setAllCookies(request, mutableBaseForm.getUser(), response, userProfile);
			session.setAttribute("authUser", mutableBaseForm.getUser());
			
			// Clearing these entries drops the finished forms from the session.
			session.removeAttribute("baseForm");
			session.removeAttribute("loginForm");
			
			//redirect the user to the appropriate page
			
			if (forward.equalsIgnoreCase("newsletter"))

			{
				if (offers)
					return new ActionForward(
							"/registration/loadNewsletter.do?marketing=y&fw="
									+ URLEncoder.encode(fw, "UTF-8"));
				else
					return new ActionForward(
							"/registration/loadNewsletter.do?marketing=n&fw="
									+ URLEncoder.encode(fw, "UTF-8"));
			}
		
		} catch (NotLinkedException e) {
			// The two linking exceptions get their own message keys, and all three handlers store
			// their message under the "error.signin.nmr" property. Any other exception gets
			// "error.unknown" and a logged stack trace.
			actionErrors.add("error.signin.nmr", new ActionMessage("error.nmr.unknown"));
			saveErrors(request, actionErrors);
			logger.warn(e.getMessage());
			forward = "error";
	
		} catch (MaxLinkedException e) {
			actionErrors.add("error.signin.nmr", new ActionMessage("error.nmr.maxlinked"));
			saveErrors(request, actionErrors);
			logger.warn(e.getMessage());
			forward = "error";
		} catch (Exception e) {
			actionErrors.add("error.signin.nmr", new ActionMessage("error.unknown"));
			saveErrors(request, actionErrors);
			logger.error(e.getMessage(),e);
			forward = "error";
		}

		if (logger.isDebugEnabled())
			logger.debug("forward" + forward);
		ActionForward actionForward = mapping.findForward(forward);
		// A forward name missing from the mapping falls back to a redirect (the true flag) to the
		// parent site's base URL.
		if (actionForward == null) {
			actionForward = new ActionForward(DomainUtils.getParentBaseUrl(request), true);
		}
		return actionForward;

	}

	/**
	 * Finds the question whose group name equals the bundle's "createnewuser.displayName" property
	 * and blanks its response, so validation will not flag the unchanged name as a duplicate. The
	 * break leaves only the inner loop, so later summaries are still searched. Any exception is
	 * logged and swallowed, and validation then runs on the form as it stands.
	 */
	private void removeDisplayNameToSkipDuplicateCheck(MutableBaseForm baseForm, String bundleName) {
		try {
			MutableBaseScreenerPage page = baseForm.getPage();
			MutableBaseScreenerQuestionSummary summary;
			MutableBaseScreenerQuestion question;
			for (int i = 0; i < page.getQuestions().size(); i++) {
				summary = (MutableBaseScreenerQuestionSummary) page
						.getQuestionSummary(i);
				for (int j = 0; j < summary.getDetailQuestions().size(); j++) {
					question = (MutableBaseScreenerQuestion) summary
							.getDetailQuestions().elementAt(j);
					if (question.getSQGroupName() != null
							&& question.getSQGroupName()
									.equals(FormBuilderPropertyLookup
											.getProperty(
													"createnewuser.displayName",
													bundleName))) {
						// We only need to clear the response value of the
						// display name to turn off uniqueness validation.
						question.setResponseValue("");
						break;
					}
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns true when any question in the BeloNewsletters group has the response exactly "1".
	 * The break leaves only the inner loop, but once set the flag stays true. On an exception, the
	 * value found so far is returned.
	 */
	private boolean newsLetterCheckboxChecked(MutableBaseForm baseForm) {
		boolean checked = false;
		try {
			MutableBaseScreenerPage page = baseForm.getPage();
			MutableBaseScreenerQuestionSummary summary;
			MutableBaseScreenerQuestion question;
			for (int i = 0; i < page.getQuestions().size(); i++) {
				summary = (MutableBaseScreenerQuestionSummary) page
						.getQuestionSummary(i);
				for (int j = 0; j < summary.getDetailQuestions().size(); j++) {
					question = (MutableBaseScreenerQuestion) summary
							.getDetailQuestions().elementAt(j);
					if (question.getSQGroupName() != null
							&& question.getSQGroupName().equals(
									"BeloNewsletters")
							&& question.getResponseValue() != null
							&& question.getResponseValue().equals("1")) {
						checked = true;
						break;
					}
				}
			}

			return checked;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return checked;
	}
}
