/*
 * Returns Build.MODEL to the game as an AIR string object once BaseFunction has logged the call.
 * If FREWrongThreadException is thrown, its stack trace is printed and null goes back.
 */
package com.velvaren.ane.deviceutils.functions;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetModelFunction extends BaseFunction {

	public GetModelFunction() {
		super();
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context, args);

		FREObject result = null;

		try {
			result = FREObject.newObject(Build.MODEL);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}
}
