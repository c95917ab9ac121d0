/*
 * Checks the menu that the launcher opens: its title, three lesson buttons, an ad banner request,
 * and looping music that is released on stop and recreated on restart. It also checks what each
 * menu button does: which activity it starts, with which transition, or whether it closes the
 * menu.
 */
package com.pelnotra.app.mengeja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.pelnotra.app.mengeja.free.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class NavigationActivityTest extends AppTestBase {

	@Test
	public void launcherShowsMenuWithMusicAndBannerInsideTheApp() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		Activity menu = controller.get();

		assertTrue(menu instanceof NavigationActivity);
		// The app runs inside the Application class that the manifest declares.
		assertTrue(menu.getApplication() instanceof Pengenalanhurufapp);
		assertEquals(menu.getString(R.string.app_name), ((TextView) menu.findViewById(R.id.txtLogo)).getText().toString());
		for (int id : new int[] {R.id.btnLesson1, R.id.btnLesson2, R.id.btnLesson3}) {
			assertTrue(menu.findViewById(id).isShown());
		}
		assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
		MediaPlayer music = sound(R.raw.menubacksound);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());

		controller.pause().stop();
		assertFalse(music.isPlaying());
		// Stopping releases the music player rather than only pausing it, so a restart has to
		// create a new one.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		controller.restart().resume();
		// lastSound is the recreated music, since nothing else was loaded after it.
		assertNotSame(music, lastSound());
		assertEquals(R.raw.menubacksound, shadowOf(lastSound()).getSourceResId());
		assertTrue(lastSound().isPlaying());
	}

	@Test
	public void menuButtonsOpenTheLessonsOrCloseTheMenu() throws Exception {
		Activity menu = launch().get();
		ShadowActivity shadow = shadowOf(menu);

		menu.findViewById(R.id.btnLesson1).performClick();
		assertEquals(PengenalanHurufActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// Lesson 1's button sets its own enter and exit transition pair on the menu.
		assertEquals(R.anim.animated_left_menu, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.animated_right_menu, shadow.getPendingTransitionExitAnimationResourceId());

		menu.findViewById(R.id.btnLesson2).performClick();
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(PengenalanSukuKata.class.getName(), intent.getComponent().getClassName());
		// Starting lesson 2 leaves the menu running, while the lesson 3 button below finishes it.
		assertFalse(menu.isFinishing());

		menu.findViewById(R.id.btnLesson3).performClick();
		assertTrue(menu.isFinishing());
	}
}
