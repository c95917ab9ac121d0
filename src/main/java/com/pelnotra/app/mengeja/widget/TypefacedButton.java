/*
 * Gives each inflated button the typeface cached by TypefacedTextView, so buttons and text views
 * share one loaded font.
 */
package com.pelnotra.app.mengeja.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that shows its text in the app's typeface, the same as TypefacedTextView.
 */
public class TypefacedButton extends Button {

	public TypefacedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(TypefacedTextView.typeface(context));
	}
}
