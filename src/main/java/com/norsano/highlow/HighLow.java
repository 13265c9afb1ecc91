/*
 * Hosts a Cocos2d-x game in a Play Games base activity and offers static methods that drive a
 * banner ad, a full-screen ad, leaderboards and achievements. onCreate stores the instance in the
 * static _appActivity, which every static method but displayAlert dereferences. It then builds the
 * banner, which is added to the layout hidden, and an interstitial that holds no ad until
 * readyFullScreenAd loads one. Most static methods post their work with runOnUiThread, so the
 * views and ad objects are touched on the UI thread whichever thread calls them. The lifecycle
 * overrides pass resume, pause and destroy on to the banner, and the games methods work through
 * the base activity's API client.
 */
package com.norsano.highlow;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HighLow extends BaseGameActivity
{
        /**
         * Request codes passed with the achievements and all-leaderboards screens to
         * startActivityForResult.
         */
        private static final int REQUEST_ACHIEVEMENTS = 10000;
        private static final int REQUEST_LEADERBOARDS = 10001;
        private static final int REQUEST_LEADERBOARD = 10002;
    
        public final static int GAME_TYPE_TIME = 1;
        public final static int GAME_TYPE_MOVE = 2;
    
        /* log tag and activity instance */
        public final String TAG = "HighLow";
        /**
         * Set in onCreate and never cleared here, so the static methods depend on onCreate having
         * run first; until then the field is null.
         */
        private static HighLow _appActivity = null;
    
        /* Adview and adview layout */
        private AdView adView;
        private final int WC = FrameLayout.LayoutParams.WRAP_CONTENT, MP = FrameLayout.LayoutParams.MATCH_PARENT;
    
        /* Ad Unit id */
        private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        private static final String AD_UNIT_ID_FULL = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
        /**
         * Tracks whether the banner was last shown or hidden; only showAd and hideAd write it, and
         * both do so on the UI thread.
         */
        private boolean isAdmobShow = false;
    
        /* Interstitial Ad */
        private InterstitialAd interstitialAd;
    
        /**
         * Built once per activity and shared by the banner load and every interstitial load. The
         * emulator and the listed device IDs are registered as test devices, so they receive test
         * ads instead of live ones.
         */
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("F336ACEC69B23EF73FF72CE76E0B51F4")
        .addTestDevice("0EE898D6939E7124918AC40FD429DC2B")
        .addTestDevice("39247BB34165C92482F6B8D2B1C4D986")
        .addTestDevice("019C369A9350886EB326CA2A33DF038B")
        .addTestDevice("21E2BEDECC17736290D193C76E1D8A2E")
        .build();

        // Google API Client
        private GoogleApiClient mGoogleApiClient;

        static {
            // Loads the native game library when the class is first initialised, before any
            // activity instance runs onCreate.
            System.loadLibrary("cocos2dcpp");
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The instance must be stored before createAdMobBanner, because that method calls the
            // static hideAd, which reads _appActivity.
            HighLow._appActivity = this;
            adView = null;
            createAdMobBanner();
            
            // Only creates the interstitial and sets its unit ID; no ad is requested until
            // readyFullScreenAd.
            initAdMobFullScreenAd();

        }

        @Override
        public Cocos2dxGLSurfaceView onCreateView() {
            // The config asks for 5/6/5 red, green and blue bits, no alpha, a 16-bit depth buffer
            // and an 8-bit stencil buffer.
            Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

            // HighLow should create stencil buffer
            glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

            return glSurfaceView;
        }

        public void createAdMobBanner()
        {


            // The banner wraps its content in both directions and sits at the top centre of the
            // frame layout that addContentView uses.
            FrameLayout.LayoutParams params;
            // Create the adView
            params = new FrameLayout.LayoutParams(WC, WC); //width, height < Frame Layout

            params.gravity = Gravity.TOP | Gravity.CENTER;
        
            adView = new AdView(this);
            // A smart banner takes its size from the screen width and orientation instead of a
            // fixed size.
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(AD_UNIT_ID);

            // The request starts while the banner is still detached; the view is attached by
            // addContentView below.
            adView.loadAd(adRequest);

            // set bg color
            adView.setBackgroundColor(Color.BLACK);

            // This second call replaces the black colour set just above, so the banner background
            // ends up transparent.
            adView.setBackgroundColor(Color.TRANSPARENT);

            // add ad view
            this.addContentView(adView, params);

            // onCreate runs on the UI thread, so runOnUiThread runs the hide task at once and the
            // banner starts out hidden and disabled.
            hideAd();

        }
    
        public void initAdMobFullScreenAd() {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AD_UNIT_ID_FULL);
        }
    
        public static void showFullScreenAd() {
            // The interstitial is shown only if an earlier readyFullScreenAd load has finished;
            // otherwise the posted task does nothing.
            _appActivity.runOnUiThread(new Runnable() {
            
                @Override
                public void run() {
                    if( _appActivity.interstitialAd.isLoaded()) {
                        Log.e("TEST", "showFullScreen");
                        _appActivity.interstitialAd.show();
                    }
                }
            });
        }
    
        public static void readyFullScreenAd() {
            Log.e("TEST", "readyFullScreenAd call");
            // Starts an asynchronous load with the shared request; showFullScreenAd can show the
            // ad only once isLoaded reports true.
            _appActivity.runOnUiThread(new Runnable() {
            
                @Override
                public void run() {
                    _appActivity.interstitialAd.loadAd(_appActivity.adRequest);
                }
            });
        }    
                                                                                    
        /**
         * GONE also removes the banner from layout, unlike INVISIBLE, so it takes up no space
         * while hidden.
         */
        public static void hideAd() {
            _appActivity.runOnUiThread(new Runnable() {
            
                @Override
                public void run() {

                    _appActivity.adView.setEnabled(false);
                    _appActivity.adView.setVisibility(View.GONE);
                    _appActivity.isAdmobShow = false;
                }
            });
        }
    
        /**
         * Reverses hideAd: it enables the view, makes it visible and records the shown state.
         */
        public static void showAd() {
            _appActivity.runOnUiThread(new Runnable() {
            
                @Override
                public void run() {
                    _appActivity.adView.setEnabled(true);
                    _appActivity.adView.setVisibility(View.VISIBLE);
                    _appActivity.isAdmobShow = true;
                }
            });
        }
    
        @Override
        public void onStart () {
            super.onStart();
    
        }
    
        @Override
        public void onStop () {
            super.onStop();
    
        }    
    
        /** Called when the activity is resumed. */
        @Override
        public void onResume() {
            // The banner resumes after the superclass has resumed.
            super.onResume();
    
            if( adView != null ) {
                adView.resume();
            }
        }
    
        /** Called when the activity is paused. */
        @Override
        public void onPause() {
            // The banner is paused before the superclass pauses, in the reverse order of onResume.
            if ( adView != null ) {
                adView.pause();
            }
    
            super.onPause();
        }
    
        /** Called before the activity is destroyed. */
        @Override
        public void onDestroy() {
            // The banner is destroyed before the superclass tears the activity down; the null
            // check covers an activity destroyed before createAdMobBanner assigned it.
            if( adView != null) {
                adView.destroy();
            }
            super.onDestroy();
    
        }    

        /**
         * Connection callbacks with empty bodies; sign-in state is read through isSignedIn from
         * the base activity.
         */
        public void onConnected(Bundle connectionHint) {
        }
    
        public void onConnectionSuspended(int cause) {
        }
    
        public void onConnectionFailed(ConnectionResult result) {
        }

        /**
         * Both sign-in results are only logged, at error level, under the activity's tag.
         */
        @Override
        public void onSignInFailed() {
            Log.e(TAG, "Leader Board Login Failed.");
            
        }
    
        @Override
        public void onSignInSucceeded() {
            Log.e(TAG, "Leader Board Login Succeeded.");
        }
    
        /**
         * Opens the screen listing every leaderboard, but only when signed in; when signed out the
         * call does nothing and no sign-in is started.
         */
        public static void showLeaderboard() {
            _appActivity.runOnUiThread(new Runnable() {
    
                @Override
                public void run() {
                    if (_appActivity.isSignedIn()) {
                        _appActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(_appActivity.getApiClient()), REQUEST_LEADERBOARDS);
                    }
                }
            }) ;
        }
    
        /**
         * Same pattern as showLeaderboard, for the achievements screen.
         */
        public static void showAchievments() {
            _appActivity.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    if(_appActivity.isSignedIn()) {
                        _appActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(_appActivity.getApiClient()), REQUEST_ACHIEVEMENTS);
                    }
                    
                }
            }) ;
        }
    
        /**
         * Runs on the caller's thread and returns the base activity's current sign-in state
         * directly.
         */
        public static boolean isLeaderBoardLogin() {
            return _appActivity.isSignedIn();
        }
    
        /**
         * Starts the interactive sign-in flow only when not already signed in, so repeated calls
         * while signed in do nothing.
         */
        public static void loginLeaderBoard() {
            if( !_appActivity.isSignedIn() ) {
                _appActivity.getGameHelper().beginUserInitiatedSignIn();
            }
        }
    
        /**
         * The score goes to the single leaderboard whose ID is held in a string resource; gameType
         * does not pick among boards in this method.
         */
        public static void updateScoreLeaderBoard(final long score, final int gameType) {
            _appActivity.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    Games.Leaderboards.submitScore(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.leaderboard_best_score), score);
                    
                }
            }) ;
        }
    
        public static void updateLevelLeaderBoard(final int level, final int gameType) {
            _appActivity.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                }
            }) ;
        }
    
        /**
         * Maps type 1 to 10 onto achievement IDs held in string resources: 1 to 5 are the 5, 10,
         * 15, 20 and 30 round achievements, and 6 to 10 are the 30, 50, 100, 150 and 200 game
         * achievements. For example, type 6 unlocks the 30-games achievement. Any other value
         * matches no branch and unlocks nothing.
         */
        public static void unlockAchievements( final int type ) {
            _appActivity.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    if( type == 1 ) {
                        Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_5_rounds_achieved_));
                    }
                        else if (type == 2){
                        Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_10_rounds_achieved_));
                    }
                            else if (type == 3){
                                Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_15_rounds_achieved_));
                            }
                                    else if (type == 4){
                                        Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_20_rounds_achieved_));
                                    }
                                            else if (type == 5){
                                                Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_30_rounds_achieved_));
                                            }
                                                    else if (type == 6){
                                                        Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_30_games_achieved_));
                                                    }
                                                            else if (type == 7){
                                                                Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_50_games_achieved_));
                                                            }
                                                                    else if (type == 8){
                                                                        Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_100_games_achieved_));
                                                                    }
                                                                            else if (type == 9){
                                                                                Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_150_games_achieved_));
                                                                            }
                                                                                    else if (type == 10){
                                                                                        Games.Achievements.unlock(_appActivity.getApiClient(), Cocos2dxActivity.getContext().getResources().getString(R.string.achievement_200_games_achieved_));
                                                                                    }
                    
                }
            }) ;
        }
    
        /* show dialog */
        public static void displayAlert(String message) {
            // Builds a dialog with the given message and one neutral button labelled with the
            // platform's OK string; the null listener means the button only closes the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setMessage(message);
            alert.setNeutralButton(getContext().getResources().getString(android.R.string.ok), null);
    
            alert.create().show();
        }
    }
