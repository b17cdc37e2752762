/*
 * Robolectric tests that build MainActivity fresh before each test, then tap the children of the
 * sound button's parent by position and check the vibration, the banner, the intents started, the
 * MediaPlayer state and the button's drawable. The activity and button fields are reset by setUp,
 * so no state carries over between tests.
 */
package com.pelsaria.wlibia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;
	ImageButton button;

	@Before
	public void setUp() {
		// Set before the activity is built because a player already exists once setup() returns;
		// every source reports a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		button = activity.findViewById(R.id.button);
	}

	MediaPlayer player() {
		// Read again after each tap, because a tap can put a new player in this field.
		return ReflectionHelpers.getField(activity, "mp_toot");
	}

	/**
	 * Index 0 is the child whose clicks change the button's drawable; returns the next started
	 * activity, or null when nothing was started.
	 */
	Intent tap(int index) {
		((ViewGroup) button.getParent()).getChildAt(index).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launchVibratesAndLaysBanner() {
		assertEquals(500, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is expected as the first child of the second view under the content root.
		assertTrue(((ViewGroup) content.getChildAt(1)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void soundButtonPlaysThenStops() {
		MediaPlayer first = player();
		tap(0);
		// The first tap releases the old player (END) and leaves a new one playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(player().isPlaying());
		assertEquals(R.drawable.sector1, shadowOf(button.getDrawable()).getCreatedFromResId());
		tap(0);
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.sector10, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void moreAppsViewsStorePage() {
		// Compares the whole URI form of the started intent, not only its data.
		assertEquals("https://play.google.com/store/apps/details?id=com.pelsaria.polwifi", tap(1).toUri(0));
	}

	@Test
	public void exitGoesHomeAndStopsSound() {
		tap(0);
		assertTrue(tap(2).hasCategory(Intent.CATEGORY_HOME));
		// Going home must also stop the sound started by the first tap.
		assertFalse(player().isPlaying());
	}
}
