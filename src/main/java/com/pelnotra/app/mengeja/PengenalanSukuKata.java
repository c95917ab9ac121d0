/*
 * Steps a landscape lesson through pairs of images, one from a syllable array and one from a vowel
 * array, and plays the matching sound for each pair while background music loops. Two positions
 * pick the images and a third, kept equal to the first times five plus the second, picks the
 * sound. onStart recomputes that third index, and the Next and Prev handlers change all three
 * together before ReloadTampilan redraws. Images and buttons appear through chained animations,
 * where each listener shows its view and starts or attaches the next one.
 */
package com.pelnotra.app.mengeja;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.pelnotra.app.mengeja.free.R;
import com.pelnotra.app.mengeja.widget.TypefacedTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PengenalanSukuKata extends Activity implements View.OnClickListener {
	private ImageView imgHuruf1, imgHuruf2;
	private TypefacedTextView txtLogo;
	private Button btnNext, btnPrev, btnRepeat, btnHome;
	/**
	 * mPosition1 indexes the syllable images, mPosition2 the vowel within a row of voc entries,
	 * and mPositionvoice the flat sound array; voc is set to 5 in onStart.
	 */
	private int mPosition1, mPosition2, mMaxHuruf,mPositionvoice, voc,mCreateCount;
	private MediaPlayer mp, back;
	/**
	 * Store URI that load_market opens when the user accepts the upgrade dialog.
	 */
	private String market_link = "market://details?id=com.pelnotra.app.mengeja";
	public static int seektime;
	private Animation animation1, animation2, animprev, animnext, animrepeat,
			animhome;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_lesson_2);
		
		txtLogo = findViewById(R.id.txtLogo);
		imgHuruf1 = findViewById(R.id.imgHuruf1);
		imgHuruf2 = findViewById(R.id.imgHuruf2);
		// Both images stay hidden until their fade animations start and make them visible.
		imgHuruf1.setVisibility(View.INVISIBLE);
		imgHuruf2.setVisibility(View.INVISIBLE);

		// Background music loops for the whole screen; onStart starts it, onPause pauses it and
		// onDestroy releases it.
		back = MediaPlayer.create(this, R.raw.backsound_abc);
		back.setLooping(true);
		bannerload();

		// tombol
	
		btnPrev = findViewById(R.id.btnPrev);
		btnNext = findViewById(R.id.btnNext);
		btnRepeat = findViewById(R.id.btnRepeat);
		btnHome = findViewById(R.id.btnHome);
		
		// The listeners below reveal the buttons in stages: Repeat first, then Prev and Next, then
		// Home.
		btnPrev.setVisibility(View.INVISIBLE);
		btnNext.setVisibility(View.INVISIBLE);
		btnRepeat.setVisibility(View.INVISIBLE);
		btnHome.setVisibility(View.INVISIBLE);
		
		// As an instance field the counter starts at zero for each new activity object, so onStart
		// logs how many times onCreate ran on this object.
		mCreateCount=mCreateCount+1;

		// animasi prev|Repeat|Next
		
		animprev = AnimationUtils.loadAnimation(this, R.anim.scale_up2);
		
		animnext = AnimationUtils.loadAnimation(this, R.anim.scale_up2);
		
		animrepeat = AnimationUtils.loadAnimation(this, R.anim.scale_up2);
		
		animhome = AnimationUtils.loadAnimation(this, R.anim.scale_up2);
		
		// Only btnRepeat gets an animation here; each later button's animation is attached in the
		// end callback of the one before it.
		btnRepeat.setAnimation(animrepeat);
		
		animrepeat.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				btnRepeat.setVisibility(View.VISIBLE);
				
			}
			
			public void onAnimationRepeat(Animation animation) {

		}

			// When Repeat's animation ends, Prev and Next become visible and get their animations,
			// and the listener on animnext then reveals Home.
			public void onAnimationEnd(Animation animation) {
				btnPrev.setVisibility(View.VISIBLE);
				btnNext.setVisibility(View.VISIBLE);
				
				btnPrev.setAnimation(animprev);
				btnNext.setAnimation(animnext);

			}
		});
		
		animnext.setAnimationListener(new Animation.AnimationListener() {
			
			
			public void onAnimationStart(Animation animation) {
							
			}
			
			
			public void onAnimationRepeat(Animation animation) {

		}

			public void onAnimationEnd(Animation animation) {
				
				btnHome.setVisibility(View.VISIBLE);
				btnHome.setAnimation(animhome);

			}
		});
		
		// animasi gambar

		animation1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_anim);
		animation1.setAnimationListener(new Animation.AnimationListener() {

			
			public void onAnimationStart(Animation animation) {

				
				imgHuruf1.setVisibility(View.VISIBLE);

			}

			
			public void onAnimationRepeat(Animation animation) {

			}

			
			public void onAnimationEnd(Animation animation) {
				// The second image fades in only after the first one finishes, so the syllable
				// appears before the vowel.
				imgHuruf2.startAnimation(animation2);
			}
		});

		animation2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_anim);
		animation2.setAnimationListener(new Animation.AnimationListener() {

			
			public void onAnimationStart(Animation animation) {
				imgHuruf2.setVisibility(View.VISIBLE);
			}

			
			public void onAnimationRepeat(Animation animation) {

			}

			
			public void onAnimationEnd(Animation animation) {
			}
		});

	}

	/**
	 * Leaves both image positions as they are and sets the sound index to match them.
	 */
	protected void onStart() {
		super.onStart();
		back.start();
		mMaxHuruf = AppConstant.mMaxHurufFull;
		voc = 5;
		// Example: positions (2, 3) give sound index 2 * 5 + 3 = 13, the same index that stepping
		// with Next from (0, 0) reaches.
		mPositionvoice = mPosition1 * voc + mPosition2;
		
		txtLogo.setText("Pengenalan Suku Kata");

		btnNext.setOnClickListener(this);
		btnPrev.setOnClickListener(this);
		btnRepeat.setOnClickListener(this);
		btnHome.setOnClickListener(this);

		ReloadTampilan();
		
		Log.i("check", mCreateCount +"");
	}

	/**
	 * Hides both images so each one appears only when its own fade starts. Creates the sound for
	 * the current index, releasing the previous one, and plays it after a 500 ms delay.
	 */
	public void ReloadTampilan() {
		imgHuruf1.setVisibility(View.INVISIBLE);
		imgHuruf2.setVisibility(View.INVISIBLE);

		imgHuruf1.setImageResource(AppConstant.arrSukukata[mPosition1]);
		imgHuruf2.setImageResource(AppConstant.arrvocal[mPosition2]);

		if (mp != null) mp.release();
		mp = MediaPlayer.create(this, AppConstant.arrvocalSukukata[mPositionvoice]);
		imgHuruf1.startAnimation(animation1);

		Handler handler = new Handler();
		// The runnable reads the mp field when it runs, so if ReloadTampilan runs again within 500
		// ms, it starts whichever player is current at that moment.
		handler.postDelayed(new Runnable() {
			public void run() {

				mp.start();

			}

		}, 500);

	}

	public void onClick(View v) {
		if (v == btnNext) {
			// Next advances only while the first position is below 3. From (2, 4) it moves to (3,
			// 0), and the next press at row 3 opens the upgrade dialog instead.
			if (mPosition1 < 3) {
				
					if (mPosition2 < voc - 1) {
	
						mPosition2 += 1;
						mPositionvoice = mPositionvoice + 1;
					} 
				
					else if (mPosition1 == AppConstant.arrSukukata.length - 1 
							&& mPosition2 == AppConstant.arrvocal.length-1) {
						mPosition1 = 0;
						mPosition2 = 0;
						mPositionvoice = 0;
						
					} 
					else {
						// Crossing into the next row still adds one to the sound index: (0, 4)
						// with sound 4 becomes (1, 0) with sound 5 = 1 * 5 + 0.
						mPosition2 = 0;
						mPosition1 += 1;
						mPositionvoice = mPositionvoice + 1;
					}
			
				ReloadTampilan();
			} else {
				malertdialog();
				
			}

		} else if (v == btnPrev) {
			// At (0, 0) no position changes, but ReloadTampilan below still runs and replays the
			// first pair.
			if (mPosition1 == 0 && mPosition2 == 0) {
				// sudah di suku kata pertama
			} 
				
				else if (mPosition2 > 0) {
				mPosition2 -= 1;
				mPositionvoice -= 1;
				
			} 
				else {
				// Stepping back over a row boundary selects the last vowel: (1, 0) with sound 5
				// becomes (0, 4) with sound 4.
				mPosition1 -= 1;
				mPosition2 = voc - 1;
				mPositionvoice -= 1;
			}
			ReloadTampilan();
		} else if (v == btnRepeat) {
			// Replays the player created by the last ReloadTampilan and leaves every position as
			// it is.
			mp.start();
		} 
			else if (v == btnHome){
				finish();
				overridePendingTransition(R.anim.animated_right, R.anim.animated_left);
			}
		
	}
	/********
	 * metode ini digunakan agar ketika user menekan tombol back dari virtual
	 * keyboard makan dalam call activity ini juga akan berhenti
	 *********/
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Uses the same slide transition as the Home button.
		overridePendingTransition(R.anim.animated_right,R.anim.animated_left);
		
	}

	/** stop backsound ini */
	protected void onPause() {
		super.onPause();
		back.pause();
	}

	protected void onDestroy() {
		super.onDestroy();
		back.release();
	}

	private void bannerload(){
		AdView adView = this.findViewById(R.id.adView);
		// The request marks the emulator as a test device, so the emulator receives test ads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		adView.loadAd(adRequest);

	}

	private void malertdialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 
		// set title
		alertDialogBuilder.setTitle("Free version");
		
		// set dialog message
		alertDialogBuilder
			.setMessage("Buy Full version to unlock all fiture")
			.setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// if this button is clicked, open the store page
					load_market();
				}
			  })
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// if this button is clicked, just close
					// the dialog box and do nothing
					dialog.cancel();
				}
			});
		 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
		 
			// show it
			alertDialog.show();
		
	}

	private void load_market() {
		// ACTION_VIEW lets the system choose an app for the market URI, and startActivity throws
		// ActivityNotFoundException if no app handles it.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(market_link));
		startActivity(browserIntent);
		
	}
}
