/* Stand-in for Google Play Games: the screens are plain Intents, and as there is no games server here, scores and achievements are logged. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games
{
        private static final String TAG = "Games";

        public static class Leaderboards
        {
            public static Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
                return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
            }

            public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
                // Only logs, unlike Play Games, which sends the score.
                Log.i(TAG, "submitScore " + leaderboardId + " " + score);
            }
        }

        public static class Achievements
        {
            public static Intent getAchievementsIntent(GoogleApiClient apiClient) {
                return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
            }

            public static void unlock(GoogleApiClient apiClient, String achievementId) {
                Log.i(TAG, "unlock " + achievementId);
            }
        }
}
