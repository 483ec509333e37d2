/*
 * Wires three buttons to open AadharListActivity with a category word in the "Load" extra. Back is
 * routed through ExitActivity by request code, so only that screen's OK result finishes this one.
 */
package fenralin.updateaadharcardonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import fenralin.updateaadharcardonline.R;

/**
 * The start screen: one button per category of links. Back asks ExitActivity, and its Yes
 * (RESULT_OK) closes the app.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Ties onBackPressed to onActivityResult; any value works as long as both uses agree.
     */
    private static final int REQUEST_EXIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        openListOnClick(R.id.btnUpdate, "update");
        openListOnClick(R.id.btnEnroll, "enroll");
        openListOnClick(R.id.btnService, "service");
    }

    /**
     * Each button carries only the category string, and AadharListActivity picks its card and
     * title from it: for example, "enroll" shows only cardEnroll, as the tests check.
     */
    private void openListOnClick(int buttonId, final String category) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, AadharListActivity.class);
                intent.putExtra("Load", category);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back doesn't finish here; this screen stays until the exit screen returns RESULT_OK.
        startActivityForResult(new Intent(this, ExitActivity.class), REQUEST_EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the start screen open.
        if (requestCode == REQUEST_EXIT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
