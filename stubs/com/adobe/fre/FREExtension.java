// Stand-in for the AIR runtime's native-extension API (com.adobe.fre), which is not served: the runtime starts an
// extension through this.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
