/*
 * Mutable holder of one hand's numbers: rank and round as ints, betting amounts (bet, pot, chips,
 * winnings) and estimates (equity, odds, risk) as doubles, a hand type, three card arrays and a
 * label. It only stores and returns what it is given and computes nothing. The card array setters
 * and getters pass the array reference straight through, so a caller that edits an array after
 * setting it changes what later getters return. Unlike most model classes here it is not
 * Serializable.
 */
package com.torlatro.poker.model;

public class GameStats {
    private int rank;
    private int round;
    /**
     * The card fields are int arrays with no length or value range checked; each stays null until
     * its setter is called.
     */
    private int[] cards;
    private double bet;
    private double pot;
    private double chips;
    private double winnings;
    private double equity;
    private double odds;
    private double risk;
    private int handType;
    private int[] holeCards;
    private int[] boardCards;
    private String label;
    
    
    public int getRank() {
        return rank;
    }
    
    public void setBet(double bet) {
        this.bet = bet;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setCards(int[] cards) {
        this.cards = cards;
    }
    

    
    public int getRound() {
        return round;
    }
    
    public void setPot(double pot) {
        this.pot = pot;
    }
    public void setRound(int round) {
        this.round = round;
    }
    
    public void setHoleCards(int[] holeCards) {
        this.holeCards = holeCards;
    }
    public void setChips(double chips) {
        this.chips = chips;
    }
    public void setHandType(int handType) {
        this.handType = handType;
    }
    public void setBoardCards(int[] boardCards) {
        this.boardCards = boardCards;
    }
    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this object.
     */
    public int[] getCards() {
        return cards;
    }
    
    
    public double getBet() {
        return bet;
    }
    
    public void setWinnings(double winnings) {
        this.winnings = winnings;
    }
    public double getPot() {
        return pot;
    }
    public void setEquity(double equity) {
        this.equity = equity;
    }
    public double getChips() {
        return chips;
    }
    
    public void setOdds(double odds) {
        this.odds = odds;
    }
    public double getWinnings() {
        return winnings;
    }
    
    public void setRisk(double risk) {
        this.risk = risk;
    }
    public double getEquity() {
        return equity;
    }
 
    public double getOdds() {
        return odds;
    }
    public double getRisk() {
        return risk;
    }

    public int getHandType() {
        return handType;
    }
    public int[] getHoleCards() {
        return holeCards;
    }
    public int[] getBoardCards() {
        return boardCards;
    }
    
    public String getLabel() {
        return label;
    }
 
}
