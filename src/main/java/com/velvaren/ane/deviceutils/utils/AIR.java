package com.velvaren.ane.deviceutils.utils;

import com.adobe.fre.FREContext;

public class AIR {

	// The extension's context; events reach the game through it.
	private static FREContext context;

	public static void setContext(FREContext freContext) {
		context = freContext;
	}

	// Sends a status event to the game; nothing is sent while no context is held.
	public static void dispatchEvent(String type, String data) {
		if (context != null) {
			context.dispatchStatusEventAsync(type, data);
		}
	}
}
