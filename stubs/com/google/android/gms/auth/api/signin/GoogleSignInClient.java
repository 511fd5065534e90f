// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which needs Google's services.
// The sign-in intent names the sign-in screen and carries the options asked for.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("email", options.email)
                .putExtra("profile", options.profile)
                .putExtra("idToken", options.idToken);
    }
}
