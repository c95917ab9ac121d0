/*
 * Shows the activity_lesson_3 layout full screen with no title bar, locked to landscape, and adds
 * no listeners, sound or logic of its own.
 */
package com.pelnotra.app.mengeja;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.pelnotra.app.mengeja.free.R;

public class Pengenalansukukatalanjut extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_lesson_3);
	}

}
