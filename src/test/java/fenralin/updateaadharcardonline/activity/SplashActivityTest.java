/*
 * Checks the start screen's routing: each category button starts AadharListActivity with its
 * lowercase category in "Load". Back starts ExitActivity for a result, and Yes finishes both
 * screens once the exit screen's result code is handed back through receiveResult.
 */
package fenralin.updateaadharcardonline.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import fenralin.updateaadharcardonline.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void eachButtonOpensTheListOfItsCategory() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] buttons = {R.id.btnUpdate, R.id.btnEnroll, R.id.btnService};
        String[] categories = {"update", "enroll", "service"};
        // Buttons and categories match by index; each click's Intent is popped before the next
        // click.
        for (int i = 0; i < buttons.length; i++) {
            splash.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(splash).getNextStartedActivity();
            assertEquals(AadharListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(categories[i], started.getStringExtra("Load"));
        }
    }

    @Test
    public void backOpensExitScreenWhoseYesClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        // The recorded intent is reused to build the exit screen and to route its result back.
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), request.intent.getComponent().getClassName());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
        // receiveResult finds the request code from the recorded intent, so onActivityResult sees
        // REQUEST_EXIT with the exit screen's result code.
        shadowOf(splash).receiveResult(request.intent, shadowOf(exit).getResultCode(), null);
        assertTrue(splash.isFinishing());
    }
}
