// Stand-in for the AIR runtime's native-extension API (com.adobe.fre), which is not served: a value handed to the game.
package com.adobe.fre;

public class FREObject {

    private final String value;

    private FREObject(String value) {
        this.value = value;
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public String getAsString() {
        return value;
    }
}
