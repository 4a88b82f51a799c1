/*
 * Holds one fall-of-wicket entry. It has getters for overs, pid and runs, and a toString that
 * lists every field for logging.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of All Inning Fall Of Wicket.
 */

public class FallOfWicket {

    public int inid;
    public int mid;
    public int pid;
    public int id;

    /**
     * overs is a String here, unlike the numeric overs in MatchDetails.
     */
    public String overs;

    public int runs;


    public String getOvers() {
        return overs;
    }

    public int getPid() {
        return pid;
    }

    public int getRuns() {
        return runs;
    }

    @Override
    public String toString() {
        return "\nFallOfWicket{" +
                "inid=" + inid +
                ", mid=" + mid +
                ", pid=" + pid +
                ", id=" + id +
                ", overs='" + overs + '\'' +
                ", runs=" + runs +
                '}';
    }
}
