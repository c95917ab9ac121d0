/*
 * A landscape lesson screen that shows the uppercase and lowercase picture for the current letter
 * index and plays its voice clip, over a looping background tune and an ad banner. ReloadTampilan
 * does the per-letter work: it picks the images and voice from three AppConstant arrays by
 * mPosition, fades the two images in one after the other and starts the voice after half a second.
 * The navigation buttons start invisible and are revealed by a chain of scale-up animations that
 * begins with the repeat button. Next and previous move the index and reload, but next from index
 * 6 opens a dialog that offers the store page instead of advancing.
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

public class PengenalanHurufActivity extends Activity implements View.OnClickListener{

	private TypefacedTextView txtLogo;
	private TypefacedTextView txtContent1, txtContent2;
	private ImageView imgContent1, imgContent2;
	
	private Button btnNext, btnPrev, btnHome, btnRepeat;
	private String market_link="market://details?id=com.pelnotra.app.mengeja";
	
	/**
	 * Zero until onStart copies AppConstant.mMaxHurufFull into it; onClick relies on that copy.
	 */
	private int mMaxHuruf;
	/**
	 * Index shared by AppConstant.marrHurufBesar, marrHurufKecil and voicehuruf, so it must be
	 * valid in all three; it starts at 0.
	 */
	private int mPosition;
	
	private Animation animation1, animation2;
	private Animation animnext,animprev,animrepeat,animhome;
	/**
	 * mp holds the current letter's voice, and back holds the looping background tune.
	 */
	private MediaPlayer mp,back;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_lesson_1);
		
		//FindViewByID
		txtLogo = findViewById(R.id.txtLogo);
		txtContent1 = findViewById(R.id.txtJudulContent1);
		txtContent2 = findViewById(R.id.txtJudulContent2);
		imgContent1 = findViewById(R.id.imgContent1);
		imgContent2 = findViewById(R.id.imgContent2);
		
		// Created once here, started in onStart, paused in onPause and released in onDestroy, so
		// the music resumes where it stopped.
		back = MediaPlayer.create(PengenalanHurufActivity.this, R.raw.backsound_abc);
		back.setLooping(true);
		bannerload();
		btnPrev = findViewById(R.id.btnPrev);
		btnNext = findViewById(R.id.btnNext);
		btnHome = findViewById(R.id.btnHome);
		btnRepeat = findViewById(R.id.btnRepeat);
		
		btnHome.setVisibility(Button.INVISIBLE);
		btnPrev.setVisibility(Button.INVISIBLE);
		btnNext.setVisibility(Button.INVISIBLE);
		btnRepeat.setVisibility(Button.INVISIBLE);
		//AnimationScale
		animprev = AnimationUtils.loadAnimation(this, R.anim.scale_up2);
		animnext = AnimationUtils.loadAnimation(this, R.anim.scale_up2);
		animrepeat = AnimationUtils.loadAnimation(this, R.anim.scale_up2);
		animhome = AnimationUtils.loadAnimation(this, R.anim.scale_up2);
		
		// setAnimation only attaches animrepeat, which runs when the button is next drawn. Its
		// start shows btnRepeat, and its end reveals btnPrev and btnNext.
		btnRepeat.setAnimation(animrepeat);
		animrepeat.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				btnRepeat.setVisibility(Button.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				btnPrev.setVisibility(Button.VISIBLE);
				btnNext.setVisibility(Button.VISIBLE);
				// Prev and next get separate instances; only animnext has a listener, so btnHome
				// appears when next's animation ends.
				btnPrev.setAnimation(animprev);
				btnNext.setAnimation(animnext);
			}
		});
		
		animnext.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				btnHome.setVisibility(Button.VISIBLE);
				btnHome.setAnimation(animhome);
				
			}
		});
		
		animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_anim);
		// This first run is restarted by ReloadTampilan from onStart, which also hides both images
		// again.
		imgContent1.startAnimation(animation1);
		animation1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				imgContent1.setVisibility(ImageView.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// animation2 is only assigned below, but this callback runs after onCreate has
				// returned, when the field is set.
				imgContent2.startAnimation(animation2);
				imgContent2.setVisibility(ImageView.VISIBLE);
			}
		});
		
		animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_anim);
		animation2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		back.start();
		mMaxHuruf = AppConstant.mMaxHurufFull;
		
		txtLogo.setText("Pengenalan Huruf");
		
		//Adding event listener
		btnNext.setOnClickListener(this);
		btnPrev.setOnClickListener(this);
		btnRepeat.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		// Runs on every onStart, so returning to this screen rebuilds mp and replays the current
		// letter.
		ReloadTampilan();
	}
	
	public void ReloadTampilan(){
		
		// Hidden first; animation1's start shows the uppercase image, and its end shows and fades
		// in the lowercase one.
		imgContent1.setVisibility(ImageView.INVISIBLE);
		imgContent2.setVisibility(ImageView.INVISIBLE);
		
		// Any mPosition outside an array's bounds throws ArrayIndexOutOfBoundsException here.
		imgContent1.setImageResource(AppConstant.marrHurufBesar[mPosition]);
		imgContent2.setImageResource(AppConstant.marrHurufKecil[mPosition]);
		
		// A new player is made on each call and the previous one released. Repeat replays
		// whichever player this leaves in mp.
		if (mp != null) mp.release();
		mp = MediaPlayer.create(PengenalanHurufActivity.this, AppConstant.voicehuruf[mPosition]);
		
		imgContent1.startAnimation(animation1);
		
		// play the letter's sound shortly after the image starts fading in
		Handler handler = new Handler();
		// The Runnable reads the field mp when it runs, not when it is posted, so it starts
		// whichever player is current after 500 ms.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mp.start();
			}
		}, 500);
		
	}
	
	public void ReloadHtmlString(){
		
	}
	
	@Override
	public void onClick(View v) {
		if(v == btnNext){			
			// Free limit: from index 5 a click moves to 6 and reloads, while a click at 6 shows
			// the dialog instead, so only indices 0 to 6 are reachable.
			if(mPosition < 6){
				// Inside the limit, the index steps up while it is below mMaxHuruf - 1; otherwise
				// it resets to 0 only if it sits at the last index of marrHurufBesar.
				if(mPosition < mMaxHuruf - 1){
					mPosition++;
				}else if(mPosition == AppConstant.marrHurufBesar.length - 1){
					mPosition = 0;
				}
				ReloadTampilan();
			}
			else{
				malertdialog();
			}
		}else if(v == btnPrev){
			// At index 0 the index stays put, but the reload still runs and replays letter 0.
			if(mPosition > 0)
				mPosition--;			
			ReloadTampilan();
		}else if(v == btnRepeat){
			// Starts the current voice clip again; after a finished playback, start plays it from
			// the beginning.
			mp.start();
		}else if (v == btnHome) {
			finish();
			overridePendingTransition(R.anim.animated_right, R.anim.animated_left);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animated_right, R.anim.animated_left);
	}
	
	@Override
	protected void onPause() {
		back.pause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		back.release();
	}
	
	private void bannerload() {
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
	}

	private void malertdialog(){
		// Built with setCancelable(false), so back or an outside tap cannot dismiss it; only Yes
		// or No closes it.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		  
		  // set title
		  alertDialogBuilder.setTitle("Free version");
	 
		  // set dialog message
		  alertDialogBuilder
			.setMessage("Buy Full version to unlock all fiture")
			.setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(
						DialogInterface dialog, int id)
				{
					load_market();
				 
				}
			  })
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Closes the dialog and leaves mPosition at 6.
					dialog.cancel();
				}
			});		 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			 
			// show it
			alertDialog.show();
	   
	}
	
	private void load_market() 
	{
		// ACTION_VIEW with the market_link URI hands the store page to whatever app handles that
		// scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(market_link));
		startActivity(intent);
	}
}
