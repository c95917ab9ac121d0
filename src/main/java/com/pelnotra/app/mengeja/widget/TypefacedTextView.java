/*
 * Gives every inflated text view one shared typeface. The typeface is built from an asset font on
 * first use and kept in a static field, which TypefacedButton also reads through typeface().
 */
package com.pelnotra.app.mengeja.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows its text in the app's typeface, loaded once from the font in assets.
 */
public class TypefacedTextView extends TextView {

	private static Typeface mTypeface;

	public TypefacedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(typeface(context));
	}

	static Typeface typeface(Context context) {
		// Only the first call reads the asset. Later calls, with any context, return the same
		// object.
		if(mTypeface == null){
			mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
		}
		return mTypeface;
	}
}
