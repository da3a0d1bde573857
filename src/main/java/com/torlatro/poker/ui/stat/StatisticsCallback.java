/*
 * Receives the club-data and career taps forwarded from StatisticsView.
 */
package com.torlatro.poker.ui.stat;

public interface StatisticsCallback {

    public void onClubDataClick();

    public void onCareerClick();
}
