/*
 * Answers a runtime call with the string "true" or "false", the result of
 * RootDetector.isDeviceRooted for the current activity.
 */
package com.velvaren.ane.deviceutils.functions;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.syvovex.nexuscode.RootDetector;

public class GetSystemVersionFunction extends BaseFunction {

	public GetSystemVersionFunction() {
		super();
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context, args);
		
		FREObject result = null;

		// If FREObject.newObject throws FREWrongThreadException, the trace is printed and null is
		// returned.
		try {
			result = FREObject.newObject(RootDetector.isDeviceRooted(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity()) + "");
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}
}
