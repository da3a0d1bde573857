/*
 * Carries one player's hand: name, avatar, hole and board cards as int arrays, pot chips, a hand
 * description and a rank. Each setter stores its argument as given. The card arrays are kept by
 * reference, so changes a caller makes to an array after setting it show through the getters.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class HandInfo implements Serializable {
	private String playerName;
	private String playerAvatar;
	private int[] holeCards;
	private int[] boardCards;
	private int potChips;
	private String handDesc;
	private int rank;

	public void setPotChips(int potChips) {
		this.potChips = potChips;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setHoleCards(int[] holeCards) {
		this.holeCards = holeCards;
	}

	public int[] getHoleCards() {
		return holeCards;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setPlayerAvatar(String playerAvatar) {
		this.playerAvatar = playerAvatar;
	}

	public void setBoardCards(int[] boardCards) {
		this.boardCards = boardCards;
	}

	public int[] getBoardCards() {
		return boardCards;
	}

	public int getPotChips() {
		return potChips;
	}

	public void setHandDesc(String handDesc) {
		this.handDesc = handDesc;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getPlayerAvatar() {
		return playerAvatar;
	}

	public String getHandDesc() {
		return handDesc;
	}

	public int getRank() {
		return rank;
	}

}
