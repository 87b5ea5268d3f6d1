/*
 * Shows messages as a short toast, a status-bar notification, or both, chosen by bit flags. One
 * instance is shared process-wide and keeps the context from the first getInstance call. Each
 * getInstance call clears any handler set earlier, so setHandler must follow getInstance. When a
 * handler is set, toasts are posted to its thread through ToastRunnable instead of being shown on
 * the caller's thread.
 */
package com.melvivan.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

public class Notification {
	public static final int      FLAG_NOTIFICATION 	 = 1;
	public static final int      FLAG_TOAST            	 = 2;

	private static Notification  aNotification        	 = null;
	/**
	 * This field is static, so a new toast cancels the one still showing instead of queueing
	 * behind it.
	 */
	private static Toast         mToast                	 = null;
	private Handler              mHandler              	 = null;
	private NotificationManager  mNotificationManager 	 = null;
	private android.app.Notification mNotification 		 = null;
	private Context              mContext          	     = null;

	private static Object lock = new Object();

	public static Notification getInstance(Context context) {
		synchronized (lock) {
			if (aNotification == null)
				aNotification = new Notification(context);
		}
		aNotification.setHandler(null);
		return aNotification;
	}

	private Notification(Context context) {
		mContext = context;

		if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotification = new android.app.Notification(R.getDrawableResIDByName(mContext, Constants.NOTIFICATION_SMALL_ICON),
            		mContext.getString(R.getStringResIDByName(mContext, "app_name")),
            		System.currentTimeMillis());
		}
    }

    private void toast(CharSequence message) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    private void notification(CharSequence message) {
    	try {
            Intent intent = new Intent(mContext, Notification.class);
            mNotification.contentIntent = PendingIntent.getActivity(mContext, 0,
            		intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotification.extras.putCharSequence(android.app.Notification.EXTRA_TEXT, message);

            // Id 1 is reused, so each message replaces the previous notification rather than
            // adding one; any exception is printed and swallowed.
            mNotificationManager.notify(1, mNotification);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    class ToastRunnable implements Runnable {
        protected CharSequence message = null;

        public ToastRunnable(CharSequence msg) {
        	message = msg;
        }

        @Override
        public void run() {
            toast(message);
        }
    }

    /**
     * 设置Handler
     *
     * @param handler 传入指定的Handler
     */
    public void setHandler(Handler handler) {
    	mHandler = handler;
    }

    /**
     * 发布通知
     *
     * @param msg 通知内容
     * @param flag 发布方式
     */
    public void notify(CharSequence msg, int flag, Handler handler) {
    	// With an explicit handler, only the toast bit is acted on, and only a null handler falls
    	// back to the stored one.
    	if (handler == null)
    		notify(msg, flag);
    	else if ((flag & FLAG_TOAST) == FLAG_TOAST)
    		handler.post(new ToastRunnable(msg));
    }

    /**
     * 发布通知
     *
     * @param msg 通知内容
     * @param flag 发布方式
     */
    public void notify(CharSequence msg, int flag) {
    	// Flags combine: 3 (toast plus notification) passes both tests and does both.
    	if ((flag & FLAG_TOAST) == FLAG_TOAST) {
    		if (mHandler != null)
    			mHandler.post(new ToastRunnable(msg));
    		else
    			toast(msg);
    	}

        if ((flag & FLAG_NOTIFICATION) == FLAG_NOTIFICATION) {
        	notification(msg);
        }
    }
}
