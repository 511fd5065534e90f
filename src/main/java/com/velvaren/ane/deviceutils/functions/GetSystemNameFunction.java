/*
 * Answers the game with the fixed string "Android" after the base class logs the call. The result
 * is null only when FREObject.newObject throws FREWrongThreadException, whose trace is printed.
 */
package com.velvaren.ane.deviceutils.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetSystemNameFunction extends BaseFunction {

	public GetSystemNameFunction() {
		super();
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context, args);

		FREObject result = null;

		try {
			result = FREObject.newObject("Android");
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}
}
