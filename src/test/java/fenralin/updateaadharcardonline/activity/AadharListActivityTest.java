/*
 * Drives AadharListActivity the way a user would: it starts SplashActivity, clicks a category
 * button and builds the list screen from the Intent that click started. The tests check that the
 * category picks one card and title, that each link starts LoadAadharCardActivity with its title
 * and an http address, that clicks take turns between the two interstitial ads, and that the back
 * arrow finishes the screen. Ad state is read by reflection from the private fields
 * mInterstitialAd and interstitialAd.
 */
package fenralin.updateaadharcardonline.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import fenralin.updateaadharcardonline.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AadharListActivityTest {

    /**
     * getNextStartedActivity pops the oldest started Intent off the shadow's queue, so each click
     * needs exactly one such call to read its own Intent.
     */
    private static AadharListActivity openFromStart(int button) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(button).performClick();
        return Robolectric.buildActivity(AadharListActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void eachCategoryShowsOnlyItsCardAndTitle() {
        int[] buttons = {R.id.btnUpdate, R.id.btnEnroll, R.id.btnService};
        int[] cards = {R.id.cardUpdateAadhar, R.id.cardEnroll, R.id.cardService};
        String[] titles = {"Update Aadhar", "Enroll and get Aadhar", "Aadhar Services"};
        // Index i ties a button to its title and card: only card i must be VISIBLE and the others
        // GONE, so btnEnroll shows cardEnroll only.
        for (int i = 0; i < buttons.length; i++) {
            AadharListActivity list = openFromStart(buttons[i]);
            assertEquals(titles[i], ((TextView) list.findViewById(R.id.text1)).getText().toString());
            for (int j = 0; j < cards.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, list.findViewById(cards[j]).getVisibility());
            }
        }
    }

    @Test
    public void eachLinkOpensItsPage() {
        // Titles must match exactly, trailing space included; findViewById and performClick also
        // reach views inside a GONE card, so one list screen opened from btnUpdate serves every
        // link.
        Object[][] links = {
                {R.id.updateCardDetailsOnline, "Update Aadhar Card"},
                {R.id.updatePermamemtEnrollmentCenter, "Update Permanent Enrollment Center"},
                {R.id.checkStatus, "Check Status"},
                {R.id.updateCardDetailsPost, "Update request by Post"},
                {R.id.enrollmentCenter, "Locate Enrollment Center"},
                {R.id.downloadAadhrCard, "Download Aadhaar Card"},
                {R.id.checkCardStatus, "Check Aadhaar Status"},
                {R.id.getAadharNo, "Get Aadhar Card Number"},
                {R.id.retriveUidEid, "Retrieve Lost UID "},
                {R.id.linkPanCard, "Link Aadhar With Pan card"},
                {R.id.verifyAadharNumber, "Verify Aadhar number"},
                {R.id.verifyEmail, "Verify Email/Mobile Number"},
                {R.id.lockBiometrics, "Lock/Unlock Biometrics"},
                {R.id.checkBankLink, "Link Aadhar and Bank link status"}};
        AadharListActivity list = openFromStart(R.id.btnUpdate);
        for (Object[] link : links) {
            list.findViewById((Integer) link[0]).performClick();
            Intent started = shadowOf(list).getNextStartedActivity();
            LoadAadharCardActivity page = Robolectric.buildActivity(LoadAadharCardActivity.class, started).setup().get();
            assertEquals(link[1], ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
            String loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            // The message argument shows the loaded address if the check fails; the address must
            // start with http and be exactly the one passed in "Load".
            assertTrue(loaded, loaded.startsWith("http") && loaded.equals(started.getStringExtra("Load")));
        }
    }

    @Test
    public void linkShowsTheChosenAdWhenLoadedAndLoadsTheNext() {
        AadharListActivity list = openFromStart(R.id.btnUpdate);
        // Private fields read by name; renaming them in AadharListActivity breaks this test.
        com.google.android.gms.ads.InterstitialAd admob = ReflectionHelpers.getField(list, "mInterstitialAd");
        com.facebook.ads.InterstitialAd facebook = ReflectionHelpers.getField(list, "interstitialAd");
        // Both ads are loaded once setup() returns, because their posted load callbacks have
        // already run on the main looper.
        assertTrue(admob.isLoaded() && facebook.isAdLoaded());

        // The first link shows the Google ad, which becomes unloaded; its reload is only posted,
        // so the main looper must be idled before it reports loaded again.
        list.findViewById(R.id.updatePermamemtEnrollmentCenter).performClick();
        assertTrue(!admob.isLoaded() && facebook.isAdLoaded());
        shadowOf(getMainLooper()).idle();
        assertTrue(admob.isLoaded());

        // The second link shows the Facebook ad instead, while the Google one stays loaded.
        list.findViewById(R.id.checkStatus).performClick();
        assertTrue(admob.isLoaded() && !facebook.isAdLoaded());
        shadowOf(getMainLooper()).idle();
        assertTrue(facebook.isAdLoaded());

        list.findViewById(R.id.updateCardDetailsPost).performClick();
        // Both are still loaded with no idle in between, so this third click showed no ad at all.
        assertTrue(admob.isLoaded() && facebook.isAdLoaded());
    }

    @Test
    public void backArrowGoesBack() {
        AadharListActivity list = openFromStart(R.id.btnEnroll);
        assertFalse(list.isFinishing());
        // back is a view in the list layout whose click must finish the activity.
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }
}
