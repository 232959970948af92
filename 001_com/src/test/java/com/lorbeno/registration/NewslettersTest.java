/*
 * Checks newsletter choices and both unsubscribe flows against the started site over HTTP. Results
 * are read from page text, redirects, database rows, the stub recipient store, and the mails
 * caught by the stub mail server. The unsubscribe action is one URL that picks its step from a
 * method parameter. A reason is asked for after the unsubscribe and mailed once it is given. One
 * test builds the newsletter beans directly to check how checked choices merge into a user's
 * subscriptions.
 */
package com.lorbeno.registration;

import static com.lorbeno.registration.SiteHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.zendatro.campaign.newsletters.MutableBeloNewsletterPackage;
import com.zendatro.campaign.newsletters.MutableBeloNewsletterType;
import com.zendatro.campaign.newsletters.MutableBeloSubscription;
import com.zendatro.campaign.user.MutableUserSubscription;

import stubs.StubServers;
import stubs.stormpost.RecipientStore;

/** Newsletter choices and unsubscribing, by HTTP on the started site. */
public class NewslettersTest {

    private static final String READER = "9.reader@lorbeno.example"; // seeded: DAILYNEWS, specials, recipient 9
    /**
     * Single unsubscribe endpoint; each post chooses the step with its method parameter.
     */
    private static final String UNSUB = "/registration/newslettersUnsubscribe.do";

    /**
     * True if the body of any message the stub mail server has received so far contains the text.
     */
    private static boolean mailed(String text) throws Exception {
        for (MimeMessage m : StubServers.mail().getReceivedMessages()) {
            if (GreenMailUtil.getBody(m).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void choosesAndSavesNewsletters() throws Exception {
        SiteHarness.Browser b = new SiteHarness.Browser();
        assertTrue(b.get("/registration/loadNewsletter.do").body.contains(SIGN_IN_PAGE));
        // sign in as the site knows a member: a new account (SSO service), then its img2 cookie
        b.cookies.put("img2", member("9.news@lorbeno.example"));
        // loadMarketingMessage loads the cookie's member into the session, and its redirect
        // carries the e-mail.
        assertTrue(b.get("/registration/loadMarketingMessage.do").header("Location").contains("9.news@lorbeno.example"));

        // Checkbox name for package 0 of category 1; the page renders it bare before the save and
        // with " checked" after it.
        String box = "name=\"allCategories[1].allPackages[0].isChecked\"";
        assertTrue(b.get("/registration/loadNewsletter.do?fw=http://www.lorbeno.example/n").body.contains(box + "/> Sports"));
        // An empty marketing value with the box on saves the choice and redirects straight to fw.
        SiteHarness.Page saved = b.post("/registration/saveNewsletter.do", "fw", "http://www.lorbeno.example/n",
                "marketing", "", "allCategories[1].allPackages[0].isChecked", "on");
        assertEquals("http://www.lorbeno.example/n", saved.header("Location"));
        // The saved choice is package 2 with status 1 for this user.
        assertEquals("1", db("SELECT p.status FROM userstopackage p, users u WHERE p.usersid = u.usersid AND p.npid = 2"
                + " AND u.username = '9.news@lorbeno.example'"));
        assertTrue(b.get("/registration/loadNewsletter.do").body.contains(box + " checked/> Sports"));
        // With marketing=y the next step goes on to the secure offers pages.
        assertTrue(b.get("/registration/loadNewsLettersNext.do?marketing=y").header("Location").contains("/secureoffers/"));
    }

    /** Nothing on the site calls MutableBeloSubscription.create()/update(); the choices they merge keep the "1"/"0" status. */
    @Test
    public void mergedChoicesKeepTheStatusCode() {
        MutableBeloNewsletterPackage pack = new MutableBeloNewsletterPackage();
        pack.setPackageID(2);
        pack.setIsChecked("on");
        MutableBeloNewsletterType type = new MutableBeloNewsletterType();
        type.setPackages(pack);
        MutableBeloSubscription choices = new MutableBeloSubscription();
        choices.setCategories(type);
        MutableUserSubscription kept = new MutableUserSubscription();
        // NPID 2 matches the package ID 2 set above, which is how the merge finds this
        // subscription to update.
        kept.setNPID(2);
        choices.getUser().setSubscriptions(kept);
        choices.mergeSubscriptionToUser();
        assertEquals("1", kept.getStatus());
    }

    @Test
    public void showsTheNewsletterName() throws Exception {
        // The newsletter code is looked up and its display name shown.
        assertTrue(new SiteHarness.Browser().get("/registration/loadNewsLetterName.do?newslettercode=SPORTS").body
                .contains("Newsletter: Sports Update"));
    }

    @Test
    public void unsubscribesFromANewsletterAndSendsTheReason() throws Exception {
        SiteHarness.Browser b = new SiteHarness.Browser();
        // Without a username and with unsubscribe set to something other than yes, the action
        // answers with the sign-in page.
        assertTrue(b.post(UNSUB, "method", "unsubscribe", "unsubscribe", "keep").body.contains(SIGN_IN_PAGE));
        // The lowercase code is accepted, and the reason form follows the unsubscribe.
        assertTrue(b.post(UNSUB, "method", "unsubscribe", "unsubscribe", "yes", "username", READER,
                "newslettercode", "dailynews", "code", "h9").body.contains("Why are you leaving"));
        // The seeded subscription row now reads status 0 and hashvalue h9.
        assertEquals("0 h9", db("SELECT status || ' ' || hashvalue FROM userstopackage WHERE upid = 9001"));

        // Asking for the reason step with no reason redisplays the form with a prompt.
        assertTrue(b.post(UNSUB, "method", "sentReason", "username", READER, "newslettercode", "DAILYNEWS").body
                .contains("Please choose a reason."));
        // The reason and the other text are joined in the mail as "Other: too busy", and the
        // visitor is sent to the home URL.
        SiteHarness.Page sent = b.post(UNSUB, "method", "sentReason", "reason", "Other: ", "other", "too busy",
                "username", READER, "newslettercode", "DAILYNEWS");
        assertEquals("http://www.lorbeno.example", sent.header("Location"));
        assertTrue(mailed("User " + READER + " unsubscribed to the newsletter DAILYNEWS. Reason - Other: too busy"));
    }

    @Test
    public void unsubscribesFromTheSpecials() throws Exception {
        SiteHarness.Browser b = new SiteHarness.Browser();
        // The specials unsubscribe works by GET with lid and e-mail, with no sign-in.
        assertTrue(b.get(UNSUB + "?method=unsubscribeSpecial&lid=200&email=" + READER).body.contains("Why are you leaving"));
        assertEquals("0", db("SELECT scvalue FROM screenerresponse WHERE srid = 9001"));
        // Afterwards recipient 9's lists read [100], without the lid 200 sent.
        assertEquals("[100]", RecipientStore.lists(9).toString());

        // no reason chosen: the form comes back, still for the specials list and the address
        String again = b.post(UNSUB, "method", "sentReasonForSpecials", "email", READER, "lid", "200").body;
        assertTrue(again, again.contains("Please choose a reason.") && again.contains("value=\"sentReasonForSpecials\"")
                && again.contains("name=\"lid\" value=\"200\"") && again.contains("name=\"email\" value=\"" + READER + "\""));
        // This post leaves out lid, yet the mail still names the specials list.
        b.post(UNSUB, "method", "sentReasonForSpecials", "reason", "Too many e-mails", "email", READER);
        assertTrue(mailed("User " + READER + " unsubscribed to the specials list. Reason - Too many e-mails"));
    }
}
