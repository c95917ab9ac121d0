package com.pelnotra.app.mengeja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.app.mengeja.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

	@Before
	public void giveMediaInfo() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Starts the activity that the manifest's launcher entry names. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launcherShowsMenuInsideTheApp() throws Exception {
		Activity menu = launch();

		assertTrue(menu instanceof NavigationActivity);
		assertTrue(menu.getApplication() instanceof Pengenalanhurufapp);
		assertEquals(menu.getString(R.string.app_name), ((TextView) menu.findViewById(R.id.txtLogo)).getText().toString());
		for (int id : new int[] {R.id.btnLesson1, R.id.btnLesson2, R.id.btnLesson3}) {
			assertTrue(menu.findViewById(id).isShown());
		}
	}
}
