/*
 * A menu screen with three lesson buttons that appear one after another, a looping background tune
 * and an ad banner. The buttons start invisible in onCreate, and a chain of scale-up animation
 * listeners reveals them in order: the end of each animation shows and animates the next button.
 * onStart loads the banner, creates and starts a fresh music player and wires the clicks; onPause
 * stops that player and onStop releases it, so each visible period gets its own player. The first
 * two buttons open the letter and syllable lessons, and the third closes the menu.
 */
package com.pelnotra.app.mengeja;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.pelnotra.app.mengeja.free.R;
import com.pelnotra.app.mengeja.widget.TypefacedButton;
import com.pelnotra.app.mengeja.widget.TypefacedTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NavigationActivity extends Activity implements View.OnClickListener{

	/**
	 * Each button gets its own Animation object, because each one carries its own listener that
	 * decides which button comes next.
	 */
	private Animation anim1, anim2, anim3, anim4;
	private TypefacedTextView txtLogo;
	private TypefacedButton btnLesson1,btnLesson2, btnLesson3;
	private int seekt;
	private ImageView img;
	/**
	 * Replaced with a new player on every onStart.
	 */
	public MediaPlayer backsound;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_navigation);
		
		txtLogo = findViewById(R.id.txtLogo);
		btnLesson1 = findViewById(R.id.btnLesson1);
		btnLesson2 = findViewById(R.id.btnLesson2);
		btnLesson3 = findViewById(R.id.btnLesson3);
		
		btnLesson1.setVisibility(Button.INVISIBLE);
		btnLesson2.setVisibility(Button.INVISIBLE);
		btnLesson3.setVisibility(Button.INVISIBLE);
		
		anim1 = AnimationUtils.loadAnimation(this, R.anim.scale_up);
		anim2 = AnimationUtils.loadAnimation(this, R.anim.scale_up);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.scale_up);
		
		// Only the first animation is started here; btnLesson2 and btnLesson3 are started from the
		// previous animation's onAnimationEnd.
		btnLesson1.startAnimation(anim1);
		
		// Attached after startAnimation, which still works because the animation only runs once
		// the view is drawn, after onCreate returns.
		anim1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				btnLesson1.setVisibility(Button.VISIBLE);
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				btnLesson2.setVisibility(Button.VISIBLE);
				btnLesson2.startAnimation(anim2);
			}
		});
		
		anim2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				btnLesson3.setVisibility(Button.VISIBLE);
				btnLesson3.startAnimation(anim3);
			}
		});
		
		// Last link in the chain, so its callbacks have nothing left to reveal.
		anim3.setAnimationListener(new Animation.AnimationListener() {
			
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
	protected void onStart() {
		super.onStart();
		bannerload();
		// MediaPlayer.create returns an already prepared player, so start can follow without a
		// prepare call.
		backsound = MediaPlayer.create(NavigationActivity.this, R.raw.menubacksound);
		backsound.setLooping(true);
		backsound.start();
		txtLogo.setText(getResources().getString(R.string.app_name));
		
		btnLesson1.setOnClickListener(this);
		btnLesson2.setOnClickListener(this);
		btnLesson3.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		backsound.stop();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// onStart makes the next player, so the stopped one is released here.
		backsound.release();
	}
	
	@Override
	public void onClick(View v) {
		if(v == btnLesson1){
			Intent intent = new Intent(NavigationActivity.this, PengenalanHurufActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.animated_left_menu, R.anim.animated_right_menu);
		}else if(v == btnLesson2){
			Intent intent = new Intent(NavigationActivity.this, PengenalanSukuKata.class);
			startActivity(intent);
			overridePendingTransition(R.anim.animated_left_menu, R.anim.animated_right_menu);
		}else if(v == btnLesson3){
			// Unlike the other two buttons, this one launches nothing and just finishes the menu
			// activity.
			finish();
		}
	}
	
	//iklan
	private void bannerload() {
		AdView adView = this.findViewById(R.id.adView);
		// The emulator is registered as a test device, so ad requests from it get test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
	}
}
