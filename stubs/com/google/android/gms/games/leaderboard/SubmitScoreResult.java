// Stand-in for the result of a score submission of Play games services, which is not rebuilt; the
// project reads none of its members.
package com.google.android.gms.games.leaderboard;

public class SubmitScoreResult {
}
