/* Replacement for BaseGameUtils' BaseGameActivity: it signs in to Play Games at start and out at stop, through its GameHelper. */
package com.google.example.games.basegameutils;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class BaseGameActivity extends Cocos2dxActivity
{
        private GameHelper mHelper;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            mHelper = new GameHelper(this);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void onStart() {
            super.onStart();
            // In this stub, sign-in is attempted and completed inside onStart; the library starts
            // an asynchronous connection and reports the result later.
            mHelper.beginUserInitiatedSignIn();
        }

        @Override
        protected void onStop() {
            super.onStop();
            mHelper.signOut();
        }

        public GameHelper getGameHelper() {
            return mHelper;
        }

        public GoogleApiClient getApiClient() {
            return mHelper.getApiClient();
        }

        public boolean isSignedIn() {
            return mHelper.getApiClient().isConnected();
        }

        public abstract void onSignInFailed();

        public abstract void onSignInSucceeded();
}
