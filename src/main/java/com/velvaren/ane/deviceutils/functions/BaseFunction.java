package com.velvaren.ane.deviceutils.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class BaseFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Base handling: every function call is logged before the function builds its result.
		Log.d("DeviceUtils", getClass().getSimpleName() + " called");
		return null;
	}
}
