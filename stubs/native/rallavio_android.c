/* Stand-in for the Flash player's native library (librallavio_android), a renderer that is not rebuilt here:
   it only answers the initialisation call of rs.rallavio.PlayerActivity. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_rs_rallavio_PlayerActivity_nativeInit(JNIEnv *env, jclass cls) {
    fprintf(stderr, "rallavio_android: player initialised\n");
}
