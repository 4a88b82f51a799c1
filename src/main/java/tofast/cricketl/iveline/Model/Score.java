/*
 * Groups a score: a players map keyed by String, the MatchDetails summary, and int arrays for
 * batting and bowling order. toString prints the arrays element by element through
 * Arrays.toString.
 */
package tofast.cricketl.iveline.Model;

import java.util.Arrays;
import java.util.HashMap;

/**
 * This model class is used for Data of All cricket matches score.
 */
public class Score {

    /**
     * The map starts empty rather than null. getPlayers returns this same map, so changes made
     * through it change this Score.
     */
    public HashMap<String, Player> players = new HashMap<>();
    public MatchDetails matchDetails;
    /**
     * Both order arrays stay null until assigned, and Arrays.toString then prints "null" for them.
     */
    public int[] batorder;
    public int[] bowlorder;


    public int[] getBatorder() {
        return batorder;
    }

    public int[] getBowlorder() {
        return bowlorder;
    }

    public MatchDetails getMatchDetails() {
        return matchDetails;
    }

    public HashMap<String, Player> getPlayers() {
        return players;
    }

    @Override
    public String toString() {
        return "\nScore{" +
                "players=" + players +
                ", matchDetails=" + matchDetails +
                ", batorder=" + Arrays.toString(batorder) +
                ", bowlorder=" + Arrays.toString(bowlorder) +
                '}';
    }
}
