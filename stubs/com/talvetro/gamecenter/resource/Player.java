// Stand-in for the DGC game centre's signed-in player.
package com.talvetro.gamecenter.resource;

public class Player {
	public final String name;

	public Player(String name) {
		this.name = name;
	}
}
