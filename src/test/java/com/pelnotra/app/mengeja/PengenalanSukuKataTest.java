/*
 * Drives the lesson behind the second menu button, where a position is a group image from
 * arrSukukata and a vowel image from arrvocal. Next walks the five vowels of a group before moving
 * to the next group, Prev walks back across groups, and the free version stops at group 3, vowel
 * 0. Returning to the lesson keeps the current syllable.
 */
package com.pelnotra.app.mengeja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelnotra.app.mengeja.free.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PengenalanSukuKataTest extends AppTestBase {

	private void shows(Activity lesson, int group, int vowel) {
		assertShows(lesson, R.id.imgHuruf1, R.id.imgHuruf2, AppConstant.arrSukukata[group],
				AppConstant.arrvocal[vowel], AppConstant.arrvocalSukukata[5 * group + vowel]);
	}

	@Test
	public void syllableLessonWalksVowelsThenGroups() throws Exception {
		ActivityController<? extends Activity> controller = open(R.id.btnLesson2);
		Activity lesson = controller.get();
		assertLessonOpened(lesson, "Pengenalan Suku Kata");
		shows(lesson, 0, 0);

		for (int vowel = 1; vowel < 5; vowel++) {
			tap(lesson, R.id.btnNext);
			shows(lesson, 0, vowel);
		}
		tap(lesson, R.id.btnNext);
		shows(lesson, 1, 0);
		tap(lesson, R.id.btnPrev);
		shows(lesson, 0, 4);

		assertRepeatHomeAndBack(controller, R.id.btnLesson2);
	}

	@Test
	public void prevStaysAtTheFirstSyllableAndNextStopsInTheFourthGroup() throws Exception {
		Activity lesson = open(R.id.btnLesson2).get();
		tapPrevAtFirst(lesson);
		shows(lesson, 0, 0);

		// Fourteen steps from (0,0) reach index 14, which is group 2, vowel 4. One more step
		// reaches index 15, which is group 3, vowel 0, the last position before the limit.
		for (int step = 0; step < 14; step++) tap(lesson, R.id.btnNext);
		shows(lesson, 2, 4);
		tap(lesson, R.id.btnNext);
		shows(lesson, 3, 0);
		assertFreeLimitDialog(lesson);
		tap(lesson, R.id.btnPrev);
		shows(lesson, 2, 4);
	}

	@Test
	public void returningToTheLessonKeepsTheSoundOfTheShownSyllable() throws Exception {
		ActivityController<? extends Activity> controller = open(R.id.btnLesson2);
		tap(controller.get(), R.id.btnNext);
		// After a full stop and restart, the reloaded voice must be the one for the shown syllable
		// (0,1), not the first syllable.
		controller.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		shows(controller.get(), 0, 1);
	}
}
