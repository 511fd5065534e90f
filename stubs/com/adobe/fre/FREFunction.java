// Stand-in for the AIR runtime's native-extension API (com.adobe.fre), which is not served: a function the game calls.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
