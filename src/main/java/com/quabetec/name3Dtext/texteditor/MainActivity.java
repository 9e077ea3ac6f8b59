/*
 * The launch screen. onCreate records the activity in a static field, wires two buttons that start
 * the editor and the album, and begins loading an interstitial ad. The loaded ad sits in the
 * public interstitialAd field, which other screens reach through getInstance(). The field is null
 * until a load succeeds, and it is set back to null when a load fails.
 */
package com.quabetec.name3Dtext.texteditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quabetec.name3Dtext.texteditor.Activities.Album3DNameMyWork;

/**
 * The home screen: one button opens the editor, one opens the album. It also holds the
 * interstitial ad that the editor shows before saving and leaving.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate; each newly created MainActivity overwrites it, and nothing here clears it
     * when the activity is destroyed.
     */
    private static MainActivity instance;

    public InterstitialAd interstitialAd;

    /**
     * The last MainActivity created.
     */
    public static MainActivity getInstance() {
        // Null if no MainActivity has been created in this process yet.
        return instance;
    }

    /**
     * onAdFailedToLoad clears interstitialAd, and onAdLoaded stores the loaded ad.
     */
    public void loadInterstitial() {
        // Loading is asynchronous: interstitialAd keeps its previous value until one of the
        // callbacks below runs. The ad unit id comes from a string resource.
        InterstitialAd.load(this, getString(R.string.amIntersitialWithFb), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the layout is set and the ad load starts, so getInstance already returns
        // this activity to anything started from here.
        instance = this;
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_editor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Activity3DNameEditor.class));
            }
        });
        findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Album3DNameMyWork.class));
            }
        });

        // Runs on every creation, so a recreated activity requests a fresh ad.
        loadInterstitial();
    }
}
