package com.melvivan.util;

import android.content.Context;

/**
 * Looks up resource ids of the Context's package by name, so this library's code needs no
 * generated R of the app that uses it.
 */
public class R {
	public static int getDrawableResIDByName(Context context, String name) {
		return getResIDByName(context, name, "drawable");
	}

	public static int getStringResIDByName(Context context, String name) {
		return getResIDByName(context, name, "string");
	}

	private static int getResIDByName(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
