/*
 * Holds one partnership record: each player's id, runs and balls, plus totals for runs, balls,
 * fours and sixes. Getters cover only balls, the two ids and runs, and toString lists every field.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of All Inning Partner Ship.
 */
public class Partnership {

    public int balls;

    /**
     * The per-player ball counts are named p1ball and p2balls, one singular and one plural. Code
     * setting them by name must match each spelling.
     */
    public int p1run;

    public int mid;

    public int p2run;

    public int p2balls;

    public int p2id;

    public int p1id;

    public int inid;

    public int sixes;

    public int id;

    public int fours;

    public int runs;

    public int p1ball;

    public int getBalls() {
        return balls;
    }

    public int getP1id() {
        return p1id;
    }

    public int getP2id() {
        return p2id;
    }

    public int getRuns() {
        return runs;
    }

    @Override
    public String toString() {
        return "\nPartnership{" +
                "balls=" + balls +
                ", p1run=" + p1run +
                ", mid=" + mid +
                ", p2run=" + p2run +
                ", p2balls=" + p2balls +
                ", p2id=" + p2id +
                ", p1id=" + p1id +
                ", inid=" + inid +
                ", sixes=" + sixes +
                ", id=" + id +
                ", fours=" + fours +
                ", runs=" + runs +
                ", p1ball=" + p1ball +
                '}';
    }
}
