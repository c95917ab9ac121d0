/*
 * An activity that keeps an index, mPosition, and shows or hides its previous and next buttons to
 * match it. onCreate looks up the views and labels the two sign buttons. onStart registers this
 * activity as the click listener for all five buttons and syncs the buttons. onClick moves the
 * index one step and then syncs again.
 */
package com.pelnotra.app.mengeja;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.pelnotra.app.mengeja.free.R;

/**
 * Steps mPosition between 0 and mMaxHuruf - 1 with btnPrev and btnNext. Only those two buttons
 * change state in onClick.
 */
public class DetailActivity extends Activity implements View.OnClickListener{

	private TextView txtTitle;
	private WebView webContent;
	private Button btnSignPrev, btnSignNext, btnPrev, btnNext, btnReplay;
	/**
	 * Static and final, so it is fixed when the class loads and shared by every instance; the last
	 * reachable index is mMaxHuruf - 1.
	 */
	private static final int mMaxHuruf = AppConstant.mMaxHurufFull;
	/**
	 * Starts at 0, the default for an int field, so a fresh activity opens with btnPrev hidden.
	 */
	private int mPosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail);
		
		txtTitle = findViewById(R.id.txtTitle);
		webContent = findViewById(R.id.webContent);
		
		btnSignNext = findViewById(R.id.btnSignNext);
		btnSignPrev = findViewById(R.id.btnSignPrev);
		
		btnSignNext.setText(">>");
		btnSignPrev.setText("<<");
		
		btnNext = findViewById(R.id.btnNext);
		btnPrev = findViewById(R.id.btnPrev);
		btnReplay = findViewById(R.id.btnRepeat);
	}

	@Override
	protected void onStart() {
		super.onStart();
		btnSignNext.setOnClickListener(this);
		btnSignPrev.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnPrev.setOnClickListener(this);
		btnReplay.setOnClickListener(this);
		
		SettingTampilan();
	}
	
	public void SettingTampilan(){
		
		// Range checks rather than equality also cover out-of-range values; if mMaxHuruf were 5,
		// position 0 hides btnPrev, position 4 hides btnNext and positions 1 to 3 show both.
		if(mPosition <= 0){
			btnPrev.setEnabled(false);
			btnPrev.setVisibility(Button.INVISIBLE);
		}else{
			btnPrev.setEnabled(true);
			btnPrev.setVisibility(Button.VISIBLE);
		}
		
		if(mPosition >= mMaxHuruf - 1){
			btnNext.setEnabled(false);
			btnNext.setVisibility(Button.INVISIBLE);
		}else{
			btnNext.setEnabled(true);
			btnNext.setVisibility(Button.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if(v == btnNext){
			
			// Capped at the last letter, so clicks keep mPosition within 0..25 inclusive.
			if(mPosition < mMaxHuruf - 1) mPosition++;
			SettingTampilan();
			
		}else if(v == btnPrev){
			
			if(mPosition > 0) mPosition--;
			SettingTampilan();
			
		}
	}
}
