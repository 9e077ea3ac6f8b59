package com.quabetec.name3Dtext.texteditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quabetec.name3Dtext.texteditor.Activities.Album3DNameMyWork;

import j3.f_2;
import j3.m_2;

import u3.a_2;
import u3.b_2;

/**
 * The home screen: one button opens the editor, one opens the album. It also holds the
 * interstitial ad that the editor shows before saving and leaving.
 */
public class MainActivity extends AppCompatActivity {

    private static MainActivity instance;

    public a_2 interstitialAd;

    /**
     * The last MainActivity created.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Callback a clears interstitialAd on a failed load, and callback b stores the loaded ad.
     */
    public void loadInterstitial() {
        a_2.b(this, getString(R.string.amIntersitialWithFb), new f_2.a_2().c(), new b_2() {
            @Override
            public void a(m_2 loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void b(a_2 ad) {
                interstitialAd = ad;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        loadInterstitial();
    }
}
