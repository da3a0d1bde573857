/*
 * Computes a club fee from tiered rates and also holds extra score statistics.
 */
package com.torlatro.poker.data;

import com.torlatro.poker.model.FeeLevel;
import com.torlatro.poker.model.ScoreStats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeeSchedule implements Serializable{

	List<FeeLevel> levels;
	List<ScoreStats> extras;

	/**
	 * Picks the first level whose inclusive range holds the score. If none matches, the last level
	 * is used. The fee is the rate times the score, rounded up: rate 0.05 and score 130 give 6.5 →
	 * 7. Null or empty levels give 0.
	 */
	public int computeFee(int clubScore) {
		int fee = 0;
		if (levels != null) {
			for (int i = 0; i < levels.size(); i++) {
				FeeLevel level = levels.get(i);
				if ((clubScore >= level.getRangeMin() && clubScore <= level.getRangeMax()) ||
						(i == (levels.size()-1))) {
					fee = (int)Math.ceil(level.getRate()*clubScore);
					break;
				}
			}
		}
		return fee;
	}
	
	public List<ScoreStats> getExtras() {
		// When no extras are set, a new empty list is returned each time, so items added to it are
		// not kept.
		return extras == null ? new ArrayList<ScoreStats>() : extras;
	}

	public void setExtras(List<ScoreStats> extras) {
		this.extras = extras;
	}

	public List<FeeLevel> getLevels() {
		return levels;
	}

	public void setLevels(List<FeeLevel> levels) {
		this.levels = levels;
	}

	
	
}
