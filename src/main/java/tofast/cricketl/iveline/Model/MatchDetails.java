/*
 * Holds one team's summary: team name, runs, overs, wk and the separate extras counts. Getters
 * serve display, and toString lists every field. Score holds one of these next to its players map.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of All matches Detail.
 */

public class MatchDetails {

    public int inId;

    public String teamName;

    public int lgBye;

    public int nb;

    public int wk;

    public int penalty;

    public int mId;

    /**
     * extras is stored on its own. Nothing in this class checks it against bye, lgBye, nb, wd and
     * penalty.
     */
    public int extras;

    public int run;

    /**
     * overs is a double here, while FallOfWicket keeps overs as a String.
     */
    public double overs;

    public int wd;

    public int tId;
    public int bye;

    public int getBye() {
        return bye;
    }

    public int getLgBye() {
        return lgBye;
    }

    public int getNb() {
        return nb;
    }

    public double getOvers() {
        return overs;
    }

    public int getPenalty() {
        return penalty;
    }

    public int getRun() {
        return run;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getWd() {
        return wd;
    }

    public int getWk() {
        return wk;
    }

    @Override
    public String toString() {
        return "\nMatchDetails{" +
                "inId=" + inId +
                ", lgBye=" + lgBye +
                ", nb=" + nb +
                ", wk=" + wk +
                ", penalty=" + penalty +
                ", mId=" + mId +
                ", extras=" + extras +
                ", run=" + run +
                ", overs=" + overs +
                ", wd=" + wd +
                ", tId=" + tId +
                ", bye=" + bye +
                '}';
    }
}
