/*
 * Shared base for the app's Robolectric tests. Before each test, giveMediaInfo gives every player
 * a one-second duration and records every MediaPlayer created into players, where lastSound and
 * sound look them up by source resource. The build, launch and open helpers start activities from
 * intents the way the launcher or a menu tap would. The assertions about lesson screens combine
 * these helpers, and tap advances the main looper so delayed work has run before anything is
 * checked.
 */
package com.pelnotra.app.mengeja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.app.mengeja.free.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app from its launcher entry and follows the activities it starts, as the host does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Filled in creation order by the create listener. JUnit makes a new instance for each test,
	 * so each test gets its own list.
	 */
	protected final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void giveMediaInfo() {
		// Every source reports a 1000 ms duration with no preparation delay, so a started sound
		// completes after one second of looper time; the two-second idle in
		// assertRepeatHomeAndBack relies on this.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	protected static ActivityController<? extends Activity> build(Intent intent) throws Exception {
		// The class name comes from the intent's component, so an intent with no component cannot
		// be built here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, leaving it in the
		// foreground.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The intent that the manifest's launcher entry names. */
	protected static Intent launcherIntent() {
		Application app = RuntimeEnvironment.getApplication();
		// Gives null when the manifest declares no launcher entry, and build then fails.
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	protected static ActivityController<? extends Activity> launch() throws Exception {
		return build(launcherIntent());
	}

	/** Taps a menu button and starts the activity that it asks for. */
	protected static ActivityController<? extends Activity> open(int menuButton) throws Exception {
		// Each call launches a fresh menu; the menu itself is not kept.
		Activity menu = launch().get();
		menu.findViewById(menuButton).performClick();
		// Only the first intent the menu started is taken. A button that starts nothing gives
		// null, and build fails.
		return build(shadowOf(menu).getNextStartedActivity());
	}

	protected static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// 500 ms covers the app's delay after a tap before the new sound plays, as
		// PengenalanHurufActivityTest shows by checking before and after this wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The player of the raw resource loaded last. */
	protected MediaPlayer lastSound() {
		// Walks backwards so that the newest player wins, skipping players with source id 0. Gives
		// null when there are none.
		for (int i = players.size() - 1; i >= 0; i--) {
			if (shadowOf(players.get(i)).getSourceResId() != 0) return players.get(i);
		}
		return null;
	}

	protected MediaPlayer sound(int resId) {
		// Gives the first player created for resId, not the latest, or null if it was never
		// loaded.
		for (MediaPlayer player : players) {
			if (shadowOf(player).getSourceResId() == resId) return player;
		}
		return null;
	}

	protected void assertShows(Activity activity, int imageId1, int imageId2, int image1, int image2, int voice) {
		assertEquals(image1, shadowOf(((ImageView) activity.findViewById(imageId1)).getDrawable()).getCreatedFromResId());
		assertEquals(image2, shadowOf(((ImageView) activity.findViewById(imageId2)).getDrawable()).getCreatedFromResId());
		// Compares against the newest loaded player, so any sound loaded after the voice would
		// make this fail.
		assertEquals(voice, shadowOf(lastSound()).getSourceResId());
		assertTrue(lastSound().isPlaying());
	}

	/** A lesson screen: landscape, with its title and looping music. */
	protected void assertLessonOpened(Activity lesson, String title) {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, lesson.getRequestedOrientation());
		assertEquals(title, ((TextView) lesson.findViewById(R.id.txtLogo)).getText().toString());
		assertTrue(sound(R.raw.backsound_abc).isPlaying());
		assertTrue(sound(R.raw.backsound_abc).isLooping());
	}

	/** Repeat replays the sound; Home and Back close the lesson with the same transition. */
	protected void assertRepeatHomeAndBack(ActivityController<? extends Activity> controller, int menuButton) throws Exception {
		Activity lesson = controller.get();
		// Two seconds is past the 1000 ms duration from giveMediaInfo, so the voice has completed
		// before Repeat is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(lastSound().isPlaying());
		tap(lesson, R.id.btnRepeat);
		assertTrue(lastSound().isPlaying());

		// Pausing must silence the background music. Home is then tapped on the paused activity.
		controller.pause();
		assertFalse(sound(R.raw.backsound_abc).isPlaying());
		tap(lesson, R.id.btnHome);
		assertTrue(lesson.isFinishing());
		assertEquals(R.anim.animated_right, shadowOf(lesson).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.animated_left, shadowOf(lesson).getPendingTransitionExitAnimationResourceId());

		// Back is checked on a new lesson opened from a fresh menu, since the first lesson is
		// already finishing.
		Activity again = open(menuButton).get();
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertEquals(R.anim.animated_left, shadowOf(again).getPendingTransitionExitAnimationResourceId());
	}

	/** Prev at the first item loads its sound again and releases the player it replaces. */
	protected void tapPrevAtFirst(Activity lesson) {
		// Kept from before the tap so that the replaced player's state can be checked afterwards.
		MediaPlayer first = lastSound();
		tap(lesson, R.id.btnPrev);
		assertNotSame(first, lastSound());
		// END is the state a player reaches after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	/**
	 * Next at the free limit opens the free version's dialog, which only Yes or No closes. Yes opens
	 * the store, No leaves the lesson where it was.
	 */
	protected void assertFreeLimitDialog(Activity lesson) {
		// No dialog may have been shown earlier in the test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The player count before the dialog; the last check uses it to show that No loaded no
		// sound.
		int loaded = players.size();
		tap(lesson, R.id.btnNext);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Free version", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelable());
		// The dialog is not cancelable, so Back leaves it open.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the click so that the store intent is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(lesson).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.pelnotra.app.mengeja", store.getDataString());

		// Next shows the dialog again so that the negative button can be tried.
		tap(lesson, R.id.btnNext);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(loaded, players.size());
		assertFalse(lesson.isFinishing());
	}
}
