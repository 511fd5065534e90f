/*
 * Shows a long "hello" toast on the context's activity whenever the AIR runtime calls this
 * function, then returns null.
 */
package com.syvovex.extension.function;

import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class TestFunction implements FREFunction {
    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        Toast.makeText(freContext.getActivity(), "hello", Toast.LENGTH_LONG).show();
        return null;
    }
}
