/*
 * Robolectric tests that build the HighLow activity, call its static entry points and check the
 * effects the stubs make visible: the view tree, the log, started activities and dialogs. Sign-in
 * depends on whether the shadow AccountManager holds a "com.google" account, because the
 * GoogleApiClient stub connects only then. Score submissions and achievement unlocks are read back
 * as messages that the Games stub logs under the "Games" tag. Each test builds its own activity,
 * and the calls on HighLow are made only after that build.
 */
package com.norsano.highlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HighLowTest
{
        /**
         * Gathers the text of every entry logged under the tag, in order, so a test can compare
         * exact message lists.
         */
        private static List<String> messages(String tag) {
            List<String> messages = new ArrayList<String>();
            for (LogItem item : ShadowLog.getLogsForTag(tag)) {
                messages.add(item.msg);
            }
            return messages;
        }

        /**
         * Registering a "com.google" account is the only thing the GoogleApiClient stub checks
         * when it connects, so this switches sign-in from failing to succeeding.
         */
        private static void addGoogleAccount(HighLow activity) {
            shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
        }

        /**
         * setup() signs in at start while there is still no account, so that attempt fails; the
         * account is added afterwards and loginLeaderBoard runs a second attempt that succeeds.
         */
        private static HighLow signedIn() {
            HighLow activity = Robolectric.buildActivity(HighLow.class).setup().get();
            addGoogleAccount(activity);
            HighLow.loginLeaderBoard();
            return activity;
        }

        @Test
        public void start() {
            // setup() runs create, start and resume; child 0 of the content is the FrameLayout
            // from the Cocos2dxActivity stub, and child 1 is the banner.
            ActivityController<HighLow> controller = Robolectric.buildActivity(HighLow.class).setup();
            ViewGroup content = controller.get().findViewById(android.R.id.content);
            assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
            View banner = content.getChildAt(1);
            assertTrue(banner instanceof AdView);
            assertEquals(View.GONE, banner.getVisibility());
            assertFalse(banner.isEnabled());
            // Running the rest of the lifecycle checks that pausing, stopping and destroying the
            // activity completes without throwing.
            controller.pause().stop().destroy();
        }

        @Test
        public void bannerShowsAndHides() {
            HighLow activity = Robolectric.buildActivity(HighLow.class).setup().get();
            View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
            // Visibility and the enabled flag change together: showAd gives VISIBLE and enabled,
            // hideAd gives GONE and disabled.
            HighLow.showAd();
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertTrue(banner.isEnabled());
            HighLow.hideAd();
            assertEquals(View.GONE, banner.getVisibility());
            assertFalse(banner.isEnabled());
        }

        @Test
        public void interstitialShowsOnlyWhenLoaded() {
            Robolectric.buildActivity(HighLow.class).setup();
            // No interstitial is loaded yet, so nothing is logged; after readyFullScreenAd two
            // shows give one log entry, because the InterstitialAd stub's show() clears its loaded
            // flag and the second call finds it false.
            HighLow.showFullScreenAd();
            assertFalse(messages("TEST").contains("showFullScreen"));
            HighLow.readyFullScreenAd();
            HighLow.showFullScreenAd();
            HighLow.showFullScreenAd();
            assertEquals(1, messages("TEST").stream().filter("showFullScreen"::equals).count());
        }

        @Test
        public void signInFailsWithoutAccountAndSucceedsWithOne() {
            HighLow activity = Robolectric.buildActivity(HighLow.class).setup().get();
            // The sign-in made during setup found no account, so the failure message is already in
            // the log.
            assertTrue(messages("HighLow").contains("Leader Board Login Failed."));
            assertFalse(HighLow.isLeaderBoardLogin());
            addGoogleAccount(activity);
            HighLow.loginLeaderBoard();
            assertTrue(messages("HighLow").contains("Leader Board Login Succeeded."));
            assertTrue(HighLow.isLeaderBoardLogin());
        }

        @Test
        public void startSignsInWithAccount() {
            ActivityController<HighLow> controller = Robolectric.buildActivity(HighLow.class);
            // The account is added between build and setup so that it already exists when onStart
            // signs in.
            addGoogleAccount(controller.get());
            controller.setup();
            assertTrue(HighLow.isLeaderBoardLogin());
            // An exact one-item list shows that only one sign-in message was logged, a success and
            // no failure.
            assertEquals(List.of("Leader Board Login Succeeded."), messages("HighLow"));
        }

        @Test
        public void screensOpenOnlyWhenSignedIn() {
            ShadowActivity signedOut = shadowOf(Robolectric.buildActivity(HighLow.class).setup().get());
            HighLow.showLeaderboard();
            HighLow.showAchievments();
            // When signed out, neither call starts an activity for a result.
            assertNull(signedOut.getNextStartedActivityForResult());

            ShadowActivity shadow = shadowOf(signedIn());
            HighLow.showLeaderboard();
            ShadowActivity.IntentForResult leaderboards = shadow.getNextStartedActivityForResult();
            assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", leaderboards.intent.getAction());
            // Leaderboards use request code 10001 and achievements use 10000, which keeps their
            // results apart.
            assertEquals(10001, leaderboards.requestCode);
            HighLow.showAchievments();
            ShadowActivity.IntentForResult achievements = shadow.getNextStartedActivityForResult();
            assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
            assertEquals(10000, achievements.requestCode);
        }

        @Test
        public void scoreGoesToBestScoreLeaderboard() {
            HighLow activity = signedIn();
            HighLow.updateScoreLeaderBoard(42, HighLow.GAME_TYPE_TIME);
            // The expected text follows the Games stub's format, "submitScore <leaderboard id>
            // <score>".
            assertEquals(List.of("submitScore " + activity.getString(R.string.leaderboard_best_score) + " 42"), messages("Games"));
        }

        @Test
        public void eachTypeUnlocksItsOwnAchievement() {
            HighLow activity = signedIn();
            int[] achievements = {
                R.string.achievement_5_rounds_achieved_, R.string.achievement_10_rounds_achieved_,
                R.string.achievement_15_rounds_achieved_, R.string.achievement_20_rounds_achieved_,
                R.string.achievement_30_rounds_achieved_, R.string.achievement_30_games_achieved_,
                R.string.achievement_50_games_achieved_, R.string.achievement_100_games_achieved_,
                R.string.achievement_150_games_achieved_, R.string.achievement_200_games_achieved_ };
            List<String> expected = new ArrayList<String>();
            // Types 1 to 10 map in order onto the array: type 1 gives the 5-rounds id and type 6
            // the 30-games id.
            for (int type = 1; type <= 10; type++) {
                HighLow.unlockAchievements(type);
                expected.add("unlock " + activity.getString(achievements[type - 1]));
            }
            // Type 11 must log nothing, since expected holds only the ten entries from the loop.
            HighLow.unlockAchievements(11);
            assertEquals(expected, messages("Games"));
            // Ten distinct strings show that no two types unlock the same achievement.
            assertEquals(10, expected.stream().distinct().count());
        }

        @Test
        public void alertShowsMessageWithOk() {
            Robolectric.buildActivity(HighLow.class).setup();
            // The dialog is shown at once, with the given message and a single neutral OK button.
            HighLow.displayAlert("Game Over");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Game Over", shadowOf(dialog).getMessage().toString());
            assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        }
}
