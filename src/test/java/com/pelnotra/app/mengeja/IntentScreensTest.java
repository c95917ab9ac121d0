/*
 * Starts the two activities that no menu button reaches, with explicit intents, after checking
 * that the manifest declares each. It checks the window setup of Pengenalansukukatalanjut and the
 * rule that DetailActivity's Prev button works only away from the first position.
 */
package com.pelnotra.app.mengeja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.pelnotra.app.mengeja.free.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The two screens that no button opens, started by an intent to the declared activity. */
public class IntentScreensTest extends AppTestBase {

	private static Activity start(Class<? extends Activity> type) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// resolveActivity gives null for a class the manifest does not declare, so an undeclared
		// screen fails here before it is built.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		return build(intent).get();
	}

	@Test
	public void advancedSyllableScreenOpensInLandscapeWithoutTitle() throws Exception {
		Activity screen = start(Pengenalansukukatalanjut.class);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
		assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// The content frame holds exactly one child, the layout that was set.
		assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void detailScreenHidesPrevAtTheFirstPositionOnly() throws Exception {
		Activity detail = start(DetailActivity.class);
		assertEquals("<<", ((Button) detail.findViewById(R.id.btnSignPrev)).getText().toString());
		assertEquals(">>", ((Button) detail.findViewById(R.id.btnSignNext)).getText().toString());
		View prev = detail.findViewById(R.id.btnPrev);
		// At the first position Prev is both disabled and hidden. One Next shows it and one Prev
		// hides it again.
		assertFalse(prev.isEnabled());
		assertEquals(View.INVISIBLE, prev.getVisibility());

		tap(detail, R.id.btnNext);
		assertTrue(prev.isEnabled());
		assertEquals(View.VISIBLE, prev.getVisibility());
		tap(detail, R.id.btnPrev);
		assertEquals(View.INVISIBLE, prev.getVisibility());

		// Next stops at the last letter, so 26 steps back reach the first position again.
		for (int i = 0; i < 30; i++) tap(detail, R.id.btnNext);
		// If Next went past the last letter, 26 Prev taps would fall short and Prev would still be
		// enabled.
		for (int i = 0; i < 26; i++) tap(detail, R.id.btnPrev);
		assertFalse(prev.isEnabled());
		// Next stays usable at the first position.
		assertTrue(detail.findViewById(R.id.btnNext).isEnabled());
	}
}
