/*
 * Runs a single screen that shows a random four-digit PIN, lets the user save it to the default
 * shared preferences under "savePin", and copies or shares the saved PIN rather than the one just
 * generated. textViewPin holds the current PIN, while textViewSavedPin mirrors the stored value.
 * onCreate must bind the views and create the interstitial before its first generateRandomPin
 * call, because that method writes to textViewPin and queries the interstitial. Each generation
 * also requests a new banner ad and may show the interstitial ad.
 */
package com.calranor.pingenerator;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.security.SecureRandom;
import java.util.Random;

public class PinGenerator extends Activity {
    private TextView textViewPin;
    private TextView textViewSavedPin;
    private SharedPreferences pref;
    /**
     * One SecureRandom supplies both the PIN digits and the coin flip that decides whether
     * generateRandomPin shows the interstitial.
     */
    private final Random randomPin = new SecureRandom();
    private Typeface fontOstrich;

    /**
     * Assigned in onCreate before generateRandomPin first runs, since that method calls isLoaded
     * on it.
     */
    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ads library is initialized before the banner and interstitial below request their
        // first ads.
        MobileAds.initialize(getApplicationContext(), getString(R.string.ad_app_id));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //Setup Interstitial Ad
        interstitial = new InterstitialAd(this);
        // The first interstitial load starts whether or not the listener below is attached.
        // Without the listener, the ad only appears through generateRandomPin.
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest interAdRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interAdRequest);

        // About one launch in three attaches the listener. nextInt() may be negative, so the
        // remainder ranges from -2 to 2.
        if(new Random().nextInt()%3 == 0){
            // Once attached, every load shows the ad at once. Closing it requests another ad, so
            // each load and close cycle shows a new interstitial.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdRequest interAdRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(interAdRequest);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitial.show();
                }
            });
        }

        Button buttonGenerate = (Button) findViewById(R.id.buttonGenerate);
        textViewPin = (TextView) findViewById(R.id.textViewPin);
        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        textViewSavedPin = (TextView) findViewById(R.id.textViewLastGeneratedPin);
        TextView textViewBannerText = (TextView) findViewById(R.id.textViewBannerText);
        FloatingActionButton FABCopy = (FloatingActionButton) findViewById(R.id.FABPaste);
        FloatingActionButton FABShare = (FloatingActionButton) findViewById(R.id.FABShare);

        // The typeface is created once and shared by the three text views below.
        fontOstrich = Typeface.createFromAsset(getAssets(), "fonts/ostrich.otf");//This gives us an "AWESOME" font

        textViewBannerText.setTypeface(fontOstrich);
        textViewSavedPin.setTypeface(fontOstrich);
        textViewPin.setTypeface(fontOstrich);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // "0000" is shown until a PIN has been saved.
        textViewSavedPin.setText(pref.getString("savePin", "0000"));
        // Fills textViewPin at startup and also issues a second banner request.
        generateRandomPin();

        //Generate button click the following method gets activated
        buttonGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateRandomPin();
            }
        });

        //Save button click the following method gets activated
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor edit = pref.edit();
                // Stores the displayed text exactly, so the saved value is always four digits.
                edit.putString("savePin", textViewPin.getText().toString());
                edit.apply();
                // apply updates the in-memory preferences at once, so reading back here already
                // returns the PIN just stored, even before the disk write finishes.
                textViewSavedPin.setText(pref.getString("savePin", "0000"));
            }
        });

        buttonSave.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Enlarges and recolours the saved PIN while the button is held, then restores it
                // on release. Returning false leaves the event unconsumed, so the click listener
                // still saves.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    textViewSavedPin.setTextSize(70);
                    textViewSavedPin.setTextColor(Color.parseColor("#999900"));
                }
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    textViewSavedPin.setTextSize(50);
                    textViewSavedPin.setTextColor(Color.parseColor("#61F737"));
                }
                return false;
            }
        });

        //When the share button is clicked the following method gets activated
        FABShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares the saved PIN, not the one currently generated.
                sendIntent.putExtra(Intent.EXTRA_TEXT, textViewSavedPin.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        //When the copy button is clicked the following method gets activated
        FABCopy.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // ClipData and setPrimaryClip are only used from API 11 upward. Older devices get
                // a message instead.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                    ClipData clip = ClipData.newPlainText("Pin Generator", textViewSavedPin.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getBaseContext(), "Pin copied to the clipboard.", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getBaseContext(), "Your Version of Android does not support copy/paste feature.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added, so the options menu stays empty.
        return true;
    }

    private void generateRandomPin(){
        // Every generation, including the one in onCreate, requests a fresh banner ad.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // nextInt(10000) yields 0 to 9999. Short results are left-padded, so 42 becomes "0042".
        String randomNumber = randomPin.nextInt(10000) + "";
        // The loop prepends one zero per pass, so 7 takes three passes to become "0007". A
        // four-digit result skips it.
        if(randomNumber.length() < 4){
            while(randomNumber.length() < 4){
                randomNumber = "0" + randomNumber;
            }
        }

        // About half of the generations show the interstitial once it has loaded, and request the
        // next one.
        if(randomPin.nextInt(9999)%2 == 0 && interstitial.isLoaded()){
            interstitial.show();
            interstitial.loadAd(new AdRequest.Builder().build());
        }

        // The new PIN is displayed whether or not the interstitial was shown.
        textViewPin.setText(randomNumber);
    }
}
