// Stand-in for the DGC game centre's callbacks: a class whose methods do nothing until overridden.
package com.talvetro.gamecenter;

import com.talvetro.gamecenter.resource.Player;

public class DGCDelegate {
	public void onUserLoggedIn(Player player) {
	}

	public void onSinaStatusUpdated() {
	}

	public void onSinaStatusUpdateFailed(String errorMessage) {
	}
}
