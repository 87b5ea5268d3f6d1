/*
 * Wraps a non-cancelable ProgressDialog that is shown, hidden and given messages, either directly
 * or, when a Handler was supplied, by posting small runnables to that handler's thread.
 * getInstance builds a new object each time. destroy dismisses the dialog and nulls all fields, so
 * runnables that run afterwards find a null dialog and do nothing.
 */
package com.melvivan.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

public class TipsDialog {
    public static final String  TAG                          = TipsDialog.class.getSimpleName();

    public static final String  ACTION_TIPS_DIALOG_CHANGED 	 = "com.melvivan.util.TIPS_DIALOG_CHANGED";
    public static final String  EXTRA_TIPS_DIALOG_MSG      	 = "com.melvivan.util.TIPS_DIALOG_MSG";
    public static final String  EXTRA_TIPS_DIALOG_FLAGS   	 = "com.melvivan.util.TIPS_DIALOG_FLAGS";

	public static final int     FLAG_TIPS_DIALOG_SHOW 		 = 1;
	public static final int     FLAG_TIPS_DIALOG_HIDE  		 = 2;

	protected ProgressDialog mProgressDialog = null;
	protected Context mContext = null;
	protected Handler mHandler = null;

	public static TipsDialog getInstance(Context context, Handler handler) {
		return new TipsDialog(context, handler);
	}

	public void destroy() {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		// After clear, mHandler is null, so any later call takes the direct branch and needs a
		// dialog that no longer exists; destroy must be the last call.
		clear();
	}

	private void clear() {
		mProgressDialog = null;
		mContext = null;
		mHandler = null;
	}

	private TipsDialog(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
		mProgressDialog = new ProgressDialog(mContext);
		// The user cannot cancel it, so it goes away only through hide or destroy.
		mProgressDialog.setCancelable(false);
	}

	 class ShowRunnable implements Runnable {
        public ShowRunnable() {
        }

        @Override
        public void run() {
        	// Reads the field when the runnable runs; after destroy it is null and nothing is done.
        	if (mProgressDialog != null)
        		mProgressDialog.show();
        }
    }

	 class ShowMessageRunnable implements Runnable {
        CharSequence mMessage = null;
        public ShowMessageRunnable(CharSequence message) {
        	mMessage = message;
        }

        @Override
        public void run() {
        	// Setting the message and showing run in one posted step, so no other posted call can
        	// land between them.
        	if (mProgressDialog == null)
        		return;
        	mProgressDialog.setMessage(mMessage);
        	mProgressDialog.show();
        }
    }

	 class SetMessageRunnable implements Runnable {
        CharSequence mMessage = null;
        public SetMessageRunnable(CharSequence message) {
        	mMessage = message;
        }

        @Override
        public void run() {
        	if (mProgressDialog != null)
        		mProgressDialog.setMessage(mMessage);
        }
    }

	 class HideRunnable implements Runnable {
        public HideRunnable() {
        }

        @Override
        public void run() {
        	// hide keeps the dialog for the next show, unlike the dismiss in destroy.
        	if (mProgressDialog != null)
        		mProgressDialog.hide();
        }
    }

	public void setMessage(CharSequence message) {
		if (mHandler != null)
			mHandler.post(new SetMessageRunnable(message));
		else
			mProgressDialog.setMessage(message);
	}

	public void show(CharSequence message) {
		if (mHandler != null)
			mHandler.post(new ShowMessageRunnable(message));
		else {
			// Both calls take their direct branch here, because mHandler is null.
			setMessage(message);
			show();
		}
	}

	public void hide() {
		if (mHandler != null)
			mHandler.post(new HideRunnable());
		else
        	mProgressDialog.hide();
	}

	public void show() {
		if (mHandler != null)
			mHandler.post(new ShowRunnable());
		else
        	mProgressDialog.show();
	}
}
