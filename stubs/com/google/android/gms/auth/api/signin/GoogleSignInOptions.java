// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which needs Google's services.
package com.google.android.gms.auth.api.signin;

/**
 * Options reduce to email, profile and the server client ID, and the default here requests none of
 * them, while Google's DEFAULT_SIGN_IN already asks for basic profile.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, null);

    final boolean email;
    final boolean profile;
    final String idToken;

    private GoogleSignInOptions(boolean email, boolean profile, String idToken) {
        this.email = email;
        this.profile = profile;
        this.idToken = idToken;
    }

    public static final class Builder {
        private boolean email;
        private boolean profile;
        private String idToken;

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            profile = options.profile;
            idToken = options.idToken;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idToken = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, profile, idToken);
        }
    }
}
