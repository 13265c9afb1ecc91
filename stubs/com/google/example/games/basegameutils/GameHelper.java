/* Replacement for BaseGameUtils' GameHelper: it holds the Play services client and reports each sign-in to its activity. */
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper
{
        private final BaseGameActivity mActivity;
        private final GoogleApiClient mGoogleApiClient;

        public GameHelper(BaseGameActivity activity) {
            mActivity = activity;
            mGoogleApiClient = new GoogleApiClient(activity);
        }

        public GoogleApiClient getApiClient() {
            return mGoogleApiClient;
        }

        public void beginUserInitiatedSignIn() {
            mGoogleApiClient.connect();
            // The stub reports the result inside this call; the library's GameHelper reports it
            // later, from connection callbacks.
            if (mGoogleApiClient.isConnected()) {
                mActivity.onSignInSucceeded();
            } else {
                mActivity.onSignInFailed();
            }
        }

        public void signOut() {
            mGoogleApiClient.disconnect();
        }
}
