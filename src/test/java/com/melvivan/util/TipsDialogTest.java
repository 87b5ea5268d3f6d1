/*
 * Runs one scenario twice against TipsDialog, once with no Handler and once with a main-looper
 * Handler. Each call to show, setMessage or hide is followed by idling the main looper, so work
 * that was posted there has run before the state is checked. destroy dismisses the dialog, and
 * calls queued before destroy must do nothing once it has run.
 */
package com.melvivan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {
	private static void check(Handler handler) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TipsDialog tips = TipsDialog.getInstance(activity, handler);
		// Reads the package-visible dialog field, so its state can be checked directly.
		ProgressDialog dialog = tips.mProgressDialog;

		tips.show("loading");
		// show may be posted to the main looper, so the looper is idled before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertEquals("loading", shadowOf(dialog).getMessage().toString());

		tips.setMessage("still loading");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("still loading", shadowOf(dialog).getMessage().toString());

		tips.hide();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// show with no argument shows the dialog again after hide.
		tips.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());

		tips.destroy();
		// destroy dismisses the dialog at once, with no looper idle needed.
		assertTrue(shadowOf(dialog).hasBeenDismissed());

		// Runnables still queued when destroy runs do nothing.
		tips = TipsDialog.getInstance(activity, handler);
		tips.show("late");
		tips.setMessage("late");
		tips.hide();
		tips.show();
		tips.destroy();
		// The test passes only if running the queued work after destroy throws nothing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsChangesAndHidesWithoutAHandler() {
		// With a null handler, TipsDialog runs the calls without a Handler of its own.
		check(null);
	}

	@Test
	public void showsChangesAndHidesThroughAHandler() {
		check(new Handler(Looper.getMainLooper()));
	}
}
