/*
 * Plays a sound clip toggled by one button, shows a banner ad and an interstitial ad, and offers
 * buttons that open a store page or go to the home screen. onCreate vibrates, prepares the player
 * without starting it, adds the banner and requests the interstitial. The click listener then
 * stops or restarts playback through the shared mp_toot and reuses adReq for each interstitial
 * request.
 */
package com.pelsaria.wlibia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	private MediaPlayer mp_toot;
	private ImageButton soundButton;
	InterstitialAd interstitial;
	AdRequest adReq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(500);
		mp_toot = MediaPlayer.create(this, R.raw.ll);

		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		AdView adView1 = new AdView(this);
		layout.setGravity(Gravity.BOTTOM);

		adView1.setAdSize(AdSize.SMART_BANNER);
		adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The banner's extra layout has bottom gravity and is added with addContentView, so it
		// sits over the activity_main content instead of replacing it.
		layout.addView(adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView1.loadAd(adRequest);
		getWindow().addContentView(layout, adParams);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adReq = new AdRequest.Builder().build();
		interstitial.loadAd(adReq);
		interstitial.show();

		soundButton = findViewById(R.id.button);
		soundButton.setOnClickListener(new SoundOnOffListener());

	}

	public void playg(View view) {
		String wsite = "https://play.google.com/store/apps/details?id=com.pelsaria.polwifi";
		Uri uri = Uri.parse(wsite);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Sends the user to the home screen and stops the clip, but does not finish this activity.
	 */
	public void exit(View view) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
		mp_toot.stop();
	}

	private class SoundOnOffListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The player starts unplayed, so the first tap takes the else branch and begins
			// playback.
			if (mp_toot.isPlaying()) {
				mp_toot.stop();
				interstitial.loadAd(adReq);
				interstitial.show();
				soundButton.setImageResource(R.drawable.sector10);
			} else {

				// A stopped MediaPlayer must be prepared again before start, so the old one is
				// released and a fresh one is created instead.
				mp_toot.release();
				mp_toot = MediaPlayer.create(MainActivity.this, R.raw.ll);
				soundButton.setImageResource(R.drawable.sector1);
				mp_toot.start();
				interstitial.loadAd(adReq);
				interstitial.show();

			}
		}
	}
}
