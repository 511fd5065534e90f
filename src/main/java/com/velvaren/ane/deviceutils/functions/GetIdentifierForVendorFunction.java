/*
 * Returns the device's Android ID to the game as an AIR object, read through the content resolver
 * of the activity that the AIR activity wrapper holds, so the wrapper must already have been
 * created. BaseFunction logs the call first, and if FREWrongThreadException is thrown its trace is
 * printed and null goes back.
 */
package com.velvaren.ane.deviceutils.functions;

import android.provider.Settings;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetIdentifierForVendorFunction extends BaseFunction {

	public GetIdentifierForVendorFunction() {
		super();
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context, args);

		FREObject result = null;

		try {
			// The device's Android ID.
			result = FREObject.newObject(Settings.Secure.getString(AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}
}
