// Stand-in for the signed-in player of Play games services, which is not rebuilt.
package com.google.android.gms.games;

public class Player {

	private final String displayName;

	Player(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
