/*
 * An Application subclass whose onCreate only calls the superclass and whose click handler does
 * nothing.
 */
package com.pelnotra.app.mengeja;

import android.app.Application;
import android.view.View;

public class Pengenalanhurufapp extends Application implements View.OnClickListener {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onClick(View v) {

	}

     
}
