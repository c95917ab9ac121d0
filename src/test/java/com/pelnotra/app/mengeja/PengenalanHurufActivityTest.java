/*
 * Drives the lesson behind the first menu button. Each step must show the images from
 * marrHurufBesar and marrHurufKecil and play the voice from voicehuruf at one shared index. Prev
 * holds at index 0, and in the free version Next stops after index 6.
 */
package com.pelnotra.app.mengeja;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelnotra.app.mengeja.free.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PengenalanHurufActivityTest extends AppTestBase {

	private void shows(Activity lesson, int letter) {
		assertShows(lesson, R.id.imgContent1, R.id.imgContent2,
				AppConstant.marrHurufBesar[letter], AppConstant.marrHurufKecil[letter], AppConstant.voicehuruf[letter]);
	}

	@Test
	public void letterLessonStepsRepeatsAndCloses() throws Exception {
		ActivityController<? extends Activity> controller = open(R.id.btnLesson1);
		Activity lesson = controller.get();
		assertLessonOpened(lesson, "Pengenalan Huruf");
		shows(lesson, 0);

		lesson.findViewById(R.id.btnNext).performClick();
		// Right after Next, the new voice is not yet playing; it starts within the following 500
		// ms.
		assertFalse(lastSound().isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		shows(lesson, 1);
		tap(lesson, R.id.btnPrev);
		shows(lesson, 0);

		assertRepeatHomeAndBack(controller, R.id.btnLesson1);
	}

	@Test
	public void prevStaysAtTheFirstLetterAndNextStopsAtTheSeventh() throws Exception {
		Activity lesson = open(R.id.btnLesson1).get();
		tapPrevAtFirst(lesson);
		shows(lesson, 0);

		for (int letter = 1; letter <= 6; letter++) {
			tap(lesson, R.id.btnNext);
			shows(lesson, letter);
		}
		// At index 6, Next opens the free-limit dialog instead of moving to index 7.
		assertFreeLimitDialog(lesson);
		tap(lesson, R.id.btnPrev);
		// Prev from index 6 reaches 5, which shows that No in the dialog left the position
		// unchanged.
		shows(lesson, 5);
	}
}
