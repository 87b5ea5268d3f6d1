/*
 * Shows through Robolectric shadows how Notification.notify picks its targets by flag bits.
 * FLAG_TOAST shows a toast and FLAG_NOTIFICATION posts a status bar notification with id 1. Both
 * flags together do both. Given a Handler, the toast waits until that handler's looper runs.
 */
package com.melvivan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	@Test
	public void postsToastsAndNotificationsAsFlagged() {
		Application context = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = Notification.getInstance(context);

		notification.notify("toast", Notification.FLAG_TOAST);
		assertEquals("toast", ShadowToast.getTextOfLatestToast());
		// A toast-only flag posts nothing to the notification manager.
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

		notification.notify("status", Notification.FLAG_NOTIFICATION);
		// Id 1 is where the notification is posted.
		android.app.Notification posted = shadowOf(manager).getNotification(1);
		assertEquals("status", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
		assertNotNull(posted.contentIntent);
		// The icon resource is hj_launcher and the ticker text is "Touch Service".
		assertEquals("hj_launcher", context.getResources().getResourceEntryName(posted.icon));
		assertEquals("Touch Service", posted.tickerText.toString());
		// A notification-only flag shows no toast, so the earlier toast text is still the latest.
		assertEquals("toast", ShadowToast.getTextOfLatestToast());

		notification.notify("both", Notification.FLAG_TOAST | Notification.FLAG_NOTIFICATION);
		assertEquals("both", ShadowToast.getTextOfLatestToast());
		// The same id 1 is reused, so the newer text replaces the older one.
		assertEquals("both", shadowOf(manager).getNotification(1).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());

		notification.notify("posted", Notification.FLAG_TOAST, new Handler(Looper.getMainLooper()));
		// With a handler, the toast is queued on the main looper and has not been shown yet.
		assertEquals("both", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		// After the looper runs the queued work, the new toast appears.
		assertEquals("posted", ShadowToast.getTextOfLatestToast());
	}
}
