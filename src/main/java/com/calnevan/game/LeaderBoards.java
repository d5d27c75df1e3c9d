/*
 * Holds leaderboard rows per level in a map keyed "LevelNumber_" plus the level number, which
 * callers fill through getMap. It answers where a score would rank and which row it beats,
 * scanning a level's list from its last row backwards and following the game's scoring order.
 */
package com.calnevan.game;

import com.badlogic.gdx.Game;

import in.spicelabs.games.LeaderBoardRow;

import java.util.Hashtable;
import java.util.List;

public class LeaderBoards {
	private Hashtable<String, List<LeaderBoardRow>> leaderBoards;
	SpiceGame game;
	/**
	 * The Game passed in must be a SpiceGame, or the cast throws ClassCastException.
	 */
	LeaderBoards(Game game){
		 leaderBoards = new Hashtable<String, List<LeaderBoardRow>>();
		 this.game = (SpiceGame) game;
	}
	public Hashtable <String, List<LeaderBoardRow>> getMap(){
		return leaderBoards;
	}
	
	
	
/**
 * Counts positive rows met from the end until one the score beats, then returns that count plus
 * one; e.g. higher-is-better rows [10,30,50] and score 40: 50 counts, 30 is beaten, rank 2. Score
 * 0 gives 0; a missing list gives 1.
 */
public int getRankInLeaderBoard(int score, int LevelToImprove){
		
		if(score == 0){
			return  0;
		}
		List<LeaderBoardRow> scores;
		scores = leaderBoards.get("LevelNumber_"+LevelToImprove);
		boolean currentScoreReplaced = false;
		int rank = 0;
		if(scores!=null){
			for(int i=scores.size() - 1; i >= 0 ; i--){
					LeaderBoardRow LeaderRow = scores.get(i);
					if(!game.isScoringAscending()){
					if(LeaderRow.score > 0 && score >0 && LeaderRow.score < score && (currentScoreReplaced == false)){
						rank++;
						return  rank;
					}
					if(LeaderRow.score > 0){
						rank++;
					}
					}
					else{
						if(LeaderRow.score > 0 && score > 0 && LeaderRow.score >score && (currentScoreReplaced == false)){
							rank++;
							return  rank;
						}
						if(LeaderRow.score > 0){
							rank++;
						}
					}
			}
		}
		
		if(currentScoreReplaced == false){
			rank++;
		}
		return rank;
		
	}

/**
 * Returns the first row from the end that the score beats, skipping rows scored 0 or less; null
 * for score 0, a missing list or no beaten row.
 */
public LeaderBoardRow getFBUserBeatenId(int score, int LevelNumber){
	if(score == 0){
		return  null;
	}
	List<LeaderBoardRow> scores;
	scores = leaderBoards.get("LevelNumber_"+LevelNumber);
	if(scores!=null){
		for(int i=scores.size() - 1; i >= 0 ; i--){
				LeaderBoardRow LeaderRow = scores.get(i);
				if(!game.isScoringAscending()){
					if(LeaderRow.score < score  && LeaderRow.score > 0){
					return LeaderRow;
				}}
				else{
					if(LeaderRow.score > score && LeaderRow.score > 0 && score > 0){
						return LeaderRow;
					}
				}
		}
	}
	return  null;
	
}

private boolean checkIfTheScoreIsHighest(int score, int LevelToImprove){
	int rank =  getRankInLeaderBoard(score, LevelToImprove);
	if(rank == 1){
		return  true;
	}else{
	return false;
	}
}


}
