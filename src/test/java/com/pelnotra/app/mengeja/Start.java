/*
 * Runs the app as a scripted session. It launches the launcher activity, then applies each word of
 * the taps property in turn. After each step it settles the looper and prints the top screen's
 * texts, its sounds and any open dialog, then writes a picture of the screen. Its own stack of
 * activity controllers stands in for the system's back stack. settle builds the in-app activities
 * that the top one started and pops the ones that are finishing, calling pause, stop, restart and
 * resume in device order.
 */
package com.pelnotra.app.mengeja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in Robolectric, its host here, as a device would: the launcher from the manifest,
 * inside the app's Application, then the taps given in -Dtaps (view id names, "back", or a word on
 * an open dialog's button). After each step it prints the screen and writes target/start/NN.png.
 * Run: mvn -q test -Dtest=Start -Dtaps="btnLesson1 btnNext"
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The head of the deque is the foreground activity. An empty deque means that the app has
	 * closed.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/**
	 * Numbers the printed steps and the picture files; 0 is the launch.
	 */
	private int step;

	@Test
	public void run() throws Exception {
		System.out.println("application: " + app.getClass().getName());
		System.out.println("== 0: start");
		launch(launcherIntent());
		settle();
		show();
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			// Splitting an empty property gives one empty word, which is skipped. Once the stack
			// is empty, the remaining taps are ignored.
			if (tap.isEmpty() || stack.isEmpty()) continue;
			System.out.println("== " + (++step) + ": " + tap);
			tap(tap);
			settle();
			show();
		}
	}

	private void launch(Intent intent) throws Exception {
		ActivityController<? extends Activity> below = stack.peek();
		// The activity below is paused before the new one is built and stopped after it is
		// resumed, the order a device follows.
		if (below != null) below.pause();
		stack.push(build(intent));
		if (below != null) below.stop();
	}

	private void tap(String tap) {
		Activity top = stack.peek().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A showing dialog takes every tap first, as on a device. A word that matches none of its
		// buttons does nothing.
		if (dialog != null && dialog.isShowing()) {
			if (tap.equals("back")) {
				dialog.onBackPressed();
				return;
			}
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
				Button button = dialog.getButton(which);
				if (button != null && button.getText().toString().equals(tap)) {
					button.performClick();
					return;
				}
			}
			System.out.println("the open dialog takes the tap; it has no button " + tap);
		} else if (tap.equals("back")) {
			top.onBackPressed();
		} else {
			// getIdentifier gives 0 for an unknown name, which is reported instead of passed to
			// findViewById.
			int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
			View view = id == 0 ? null : top.findViewById(id);
			if (view == null) System.out.println("no view " + tap + " on this screen");
			else view.performClick();
		}
	}

	/** Idles past the app's delays, then starts what the app asked for and closes what it finished. */
	private void settle() throws Exception {
		// 600 ms is longer than the 500 ms that tap in AppTestBase waits, so the app's delayed
		// work has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent started;
		// getNextStartedActivity consumes each intent, so the loop ends once none remain. An
		// activity launched here becomes the top activity, and its own starts are then followed as
		// well.
		while (!stack.isEmpty() && (started = shadowOf(stack.peek().get()).getNextStartedActivity()) != null) {
			// Intents without a component, such as the store link, or aimed at another package are
			// only printed.
			if (started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
				launch(started);
			} else {
				System.out.println("started outside the app: " + started.getAction() + " " + started.getDataString());
			}
		}
		// Pops every finishing activity. The activity below is restarted and resumed before the
		// popped one is stopped and destroyed.
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			ActivityController<? extends Activity> done = stack.pop();
			done.pause();
			if (!stack.isEmpty()) stack.peek().restart().resume();
			done.stop().destroy();
		}
	}

	private void show() throws Exception {
		if (stack.isEmpty()) {
			System.out.println("the app has closed");
			return;
		}
		Activity top = stack.peek().get();
		View decor = top.getWindow().getDecorView();
		System.out.println("screen: " + top.getClass().getSimpleName()
				+ (top.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? " (asks for landscape)" : ""));
		StringBuilder texts = new StringBuilder();
		collectTexts(decor, texts);
		System.out.println("texts:" + texts);
		MediaPlayer last = lastSound();
		if (last != null) {
			System.out.println("last sound loaded: " + app.getResources().getResourceEntryName(shadowOf(last).getSourceResId())
					+ " (" + shadowOf(last).getState() + ")");
		}
		StringBuilder playing = new StringBuilder();
		for (MediaPlayer player : players) {
			if (player.isPlaying()) {
				playing.append(' ').append(app.getResources().getResourceEntryName(shadowOf(player).getSourceResId()));
			}
		}
		System.out.println("playing:" + playing);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		boolean dialogShown = dialog != null && dialog.isShowing();
		if (dialogShown) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		}
		// Sizes are at least one pixel, so createBitmap does not throw for a view that has not
		// been laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		if (dialogShown) {
			View dialogView = dialog.getWindow().getDecorView();
			// The dialog has its own window, so it is drawn on top of the activity, centred.
			canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
			dialogView.draw(canvas);
		}
		// Two-digit names keep the pictures sorted by step up to step 99.
		File file = new File("target/start/" + String.format("%02d", step) + ".png");
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file);
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// A view that is not shown is skipped together with everything inside it.
		if (!view.isShown()) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Button extends TextView, so buttons land in this branch and are told apart here:
			// brackets for buttons, quotes for other text.
			if (text.length() > 0) texts.append(view instanceof Button ? " [" + text + "]" : " \"" + text + "\"");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
