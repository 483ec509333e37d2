/*
 * Shows one of three cards of Aadhaar-related links, chosen by the "Load" extra, and sends each
 * tapped link to LoadAadharCardActivity as a "Load" address and a "Title" string. onCreate first
 * creates two interstitial ads, one from Google Mobile Ads and one from Facebook Audience Network,
 * and starts loading each. It then looks up the views and wires their listeners before choosing
 * which card to show. Most link listeners then try to show one of the two interstitials. An ad
 * appears only if it has finished loading, and closing it starts loading the next one. The two ad
 * fields are the state that the listeners and the ad helpers share.
 */
package fenralin.updateaadharcardonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import fenralin.updateaadharcardonline.R;

public class AadharListActivity extends AppCompatActivity{

    TextView tvTitle,txt_downloadAadhrCard,txt_checkCardStatus,txt_getAadharNo,txt_retriveUidEid,txt_updateCardDetailsOnline,txt_checkStatus;
    TextView txt_updatePermamemtEnrollmentCenter,txt_updateRequestByPost, btn_enrollandgetget,btn_updateAadharDetail,
            tvLinkAadharwithPan,tvVerifyAadharNumber,tvVerifyEmail,tvLockBiometrics,tvCheckBankStatus;
    ImageView back;
    TextView txt_enrollmentCenter;
    LinearLayout ll1,ll2,ll3,ll4;
    CardView cardUpdate,cardEnroll,cardService;

    boolean click = true;

    /**
     * Google Mobile Ads interstitial, written with its full class name because InterstitialAd on
     * its own is imported from the Facebook library.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial; it stays null until initFBInterstitial runs, and the load and show
     * helpers check for that.
     */
    private InterstitialAd interstitialAd;

    /**
     * Each listener below follows one pattern: build an intent for LoadAadharCardActivity with the
     * page address as "Load" and the screen heading as "Title", start it, then try an
     * interstitial. Which ad network a listener uses is fixed per link, and an ad that has not
     * loaded yet is skipped, so the page still opens without one.
     */
    View.OnClickListener onClicktxt_checkCardStatus = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://resident.uidai.net.in/check-aadhaar-status");
            intent.putExtra("Title", "Check Aadhaar Status");
            startActivity(intent);
            showAdmobIntrestitial();
        }
    };

    View.OnClickListener onClicktxt_checkStatus = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://ssup.uidai.gov.in/web/guest/check-status");
            intent.putExtra("Title", "Check Status");
            startActivity(intent);
            showFBInterstitial();
        }
    };

    View.OnClickListener onClicktxt_downloadAadhrCard = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://eaadhaar.uidai.gov.in/");
            intent.putExtra("Title", "Download Aadhaar Card");
            startActivity(intent);
            showFBInterstitial();
        }
    };

    View.OnClickListener onClicktxt_enrollmentCenter = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://appointments.uidai.gov.in/easearch.aspx");
            intent.putExtra("Title", "Locate Enrollment Center");
            startActivity(intent);
            showAdmobIntrestitial();
        }
    };

    View.OnClickListener onClicktxt_getAadharNo = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://resident.uidai.net.in/web/resident/get-aadhaar-no");
            intent.putExtra("Title", "Get Aadhar Card Number");
            startActivity(intent);
            showFBInterstitial();
        }
    };

    View.OnClickListener onClicktxt_retriveUidEid = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://resident.uidai.net.in/find-uid-eid");
            intent.putExtra("Title", "Retrieve Lost UID ");
            startActivity(intent);
            showFBInterstitial();
        }
    };

    View.OnClickListener onClicktxt_updateCardDetailsOnline = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load","https://ssup.uidai.gov.in/web/guest/update");
            intent.putExtra("Title", "Update Aadhar Card");
            startActivity(intent);
            showFBInterstitial();
        }
    };

    /**
     * Opens the same address as onClicktxt_enrollmentCenter; only the title differs.
     */
    View.OnClickListener onClicktxt_updatePermamemtEnrollmentCenter = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://appointments.uidai.gov.in/easearch.aspx");
            intent.putExtra("Title", "Update Permanent Enrollment Center");
            startActivity(intent);
            showAdmobIntrestitial();
        }
    };

    /**
     * The only link listener that tries no interstitial. The PDF form is passed as the url
     * parameter of a document viewer page, not as a direct file address.
     */
    View.OnClickListener onClicktxt_updateRequestByPost = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "http://docs.google.com/gview?embedded=true&url=https://uidai.gov.in/images/UpdateRequestFormV2.pdf");
            intent.putExtra("Title", "Update request by Post");
            startActivity(intent);
        }
    };

    View.OnClickListener onClick_linkPanCard = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://incometaxindiaefiling.gov.in/e-Filing/Services/LinkAadhaarPrelogin.html");
            intent.putExtra("Title", "Link Aadhar With Pan card");
            startActivity(intent);
            showFBInterstitial();
        }
    };

    View.OnClickListener onClick_verifyAadharNumber = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://resident.uidai.gov.in/aadhaarverification");
            intent.putExtra("Title", "Verify Aadhar number");
            startActivity(intent);
            showAdmobIntrestitial();
        }
    };

    View.OnClickListener onClick_verifyEmail = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://resident.uidai.gov.in/web/resident/verify-email-mobile");
            intent.putExtra("Title", "Verify Email/Mobile Number");
            startActivity(intent);
            showFBInterstitial();
        }
    };

    View.OnClickListener onClick_lockBiometrics = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://resident.uidai.gov.in/web/resident/biometric-lock");
            intent.putExtra("Title", "Lock/Unlock Biometrics");
            startActivity(intent);
            showAdmobIntrestitial();
        }
    };

    View.OnClickListener onClick_bankStatus = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(AadharListActivity.this, LoadAadharCardActivity.class);
            intent.putExtra("Load", "https://resident.uidai.gov.in/web/resident/bank-mapper");
            intent.putExtra("Title", "Link Aadhar and Bank link status");
            startActivity(intent);
            showFBInterstitial();
        }
    };


    int loadAD = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhar_list);

        // Ads are created and their first loads started before any view is wired, so the show
        // helpers find the ad fields already set, and the loads have until the first tap to
        // finish.
        initAdmobInterstitial(this);
        loadAdmobInterstitial();
        initFBInterstitial(this);
        loadFBInterstitial();

        // These look up and wire the links on all three cards, including those on the cards hidden
        // below, so every card's links work whichever card is shown.
        FindTextView1();
        FindTextView2();
        FindTextView3();
        // FindCard must run before the switch, which uses the three card fields.
        FindCard();


        // The category decides which card of links is shown
        String category = getIntent().getStringExtra("Load");
        tvTitle = findViewById(R.id.text1);

        // The extra must be non-null, since a switch on a null String throws NullPointerException.
        // A value other than update, enroll or service matches no case, which leaves the cards at
        // their layout visibility and the title unchanged. For example, "enroll" hides cardUpdate
        // and cardService, shows cardEnroll and sets the title "Enroll and get Aadhar".
        switch (category){
            case "update":
                cardUpdate.setVisibility(View.VISIBLE);
                cardEnroll.setVisibility(View.GONE);
                cardService.setVisibility(View.GONE);
                tvTitle.setText("Update Aadhar");
                break;

            case "enroll":
                cardUpdate.setVisibility(View.GONE);
                cardEnroll.setVisibility(View.VISIBLE);
                cardService.setVisibility(View.GONE);
                tvTitle.setText("Enroll and get Aadhar");
                break;

            case "service":
                cardUpdate.setVisibility(View.GONE);
                cardEnroll.setVisibility(View.GONE);
                cardService.setVisibility(View.VISIBLE);
                tvTitle.setText("Aadhar Services");
                break;

        }

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the default back handling, which this class does not override.
                onBackPressed();
            }
        });
    }


    /**
     * Binds the three cards whose visibility onCreate switches; no listeners are set on the cards
     * themselves.
     */
    public void FindCard() {
        cardUpdate = findViewById(R.id.cardUpdateAadhar);
        cardEnroll = findViewById(R.id.cardEnroll);
        cardService = findViewById(R.id.cardService);
    }
    /**
     * findViewById returns null for an id that is not in the inflated layout, so every id here and
     * in the two methods below must exist in activity_aadhar_list, or the setOnClickListener call
     * throws.
     */
    public void FindTextView1() {

        txt_enrollmentCenter = findViewById(R.id.enrollmentCenter);
        txt_downloadAadhrCard = findViewById(R.id.downloadAadhrCard);
        txt_checkCardStatus = findViewById(R.id.checkCardStatus);
        txt_getAadharNo = findViewById(R.id.getAadharNo);
        txt_retriveUidEid = findViewById(R.id.retriveUidEid);


        txt_enrollmentCenter.setOnClickListener(onClicktxt_enrollmentCenter);
        txt_downloadAadhrCard.setOnClickListener(onClicktxt_downloadAadhrCard);
        txt_checkCardStatus.setOnClickListener(onClicktxt_checkCardStatus);
        txt_getAadharNo.setOnClickListener(onClicktxt_getAadharNo);
        txt_retriveUidEid.setOnClickListener(onClicktxt_retriveUidEid);

    }

    public void FindTextView2() {

        txt_updateCardDetailsOnline = findViewById(R.id.updateCardDetailsOnline);
        txt_updatePermamemtEnrollmentCenter = findViewById(R.id.updatePermamemtEnrollmentCenter);
        txt_checkStatus = findViewById(R.id.checkStatus);
        txt_updateRequestByPost = findViewById(R.id.updateCardDetailsPost);

        txt_updateCardDetailsOnline.setOnClickListener(onClicktxt_updateCardDetailsOnline);
        txt_updatePermamemtEnrollmentCenter.setOnClickListener(onClicktxt_updatePermamemtEnrollmentCenter);
        txt_checkStatus.setOnClickListener(onClicktxt_checkStatus);
        txt_updateRequestByPost.setOnClickListener(onClicktxt_updateRequestByPost);

    }

    public void FindTextView3() {

        tvLinkAadharwithPan = findViewById(R.id.linkPanCard);
        tvVerifyAadharNumber = findViewById(R.id.verifyAadharNumber);
        tvVerifyEmail = findViewById(R.id.verifyEmail);
        tvLockBiometrics = findViewById(R.id.lockBiometrics);
        tvCheckBankStatus = findViewById(R.id.checkBankLink);

        tvLinkAadharwithPan.setOnClickListener(onClick_linkPanCard);
        tvVerifyAadharNumber.setOnClickListener(onClick_verifyAadharNumber);
        tvVerifyEmail.setOnClickListener(onClick_verifyEmail);
        tvLockBiometrics.setOnClickListener(onClick_lockBiometrics);
        tvCheckBankStatus.setOnClickListener(onClick_bankStatus);

    }

    /**
     * Creates the Google interstitial with the ad unit id from the admob_inter string resource. Of
     * the listener's overrides, only onAdClosed adds behaviour: it requests a fresh ad so that a
     * later tap has a loaded one again. The rest just call super.
     */
    private void initAdmobInterstitial(Context mContext) {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.admob_inter));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Preload the next ad once this one is closed
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Builds a default request and starts an asynchronous load. The result arrives later through
     * the listener, so isLoaded stays false until the load completes.
     */
    private void loadAdmobInterstitial() {
        if (mInterstitialAd != null) {
            AdRequest adIRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adIRequest);
        }
    }

    /**
     * Shows the ad only once a load has completed. Otherwise the tap goes by without an ad, and no
     * new load starts here, because loads are requested only in onCreate and after an ad closes.
     */
    private void showAdmobIntrestitial() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    /**
     * Creates the Facebook interstitial for the fb_inter placement id, passing this activity as
     * the context rather than the mContext argument. Only dismissal is handled, by loading the
     * next ad; onError and the other callbacks do nothing.
     */
    private void initFBInterstitial(Context mContext) {
        interstitialAd = new InterstitialAd(this, mContext.getResources().getString(R.string.fb_inter));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Preload the next ad once this one is dismissed
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Starts an asynchronous load, and isAdLoaded becomes true only once it finishes.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }


    /**
     * Same rule as showAdmobIntrestitial: nothing is shown until a load has finished, and no load
     * is triggered from here.
     */
    public void showFBInterstitial() {

        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
