/*
 * Holds one player's batting, bowling and fielding figures for a match. Getters cover the values
 * used for display, and every other field is read directly. Score keeps these objects in its
 * players map under String keys.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of a player's match statistics.
 */

public class Player {

    public int pId;
    public int mId;
    public int batTeamId;
    public int bowlTeamId;
    public String pname;
    public int run;
    public int four;
    public int six;
    public int ball;
    public int fpoints;
    /**
     * eco is a float, while sr below is an int, so sr holds whole numbers only.
     */
    public float eco;
    public int maiden;
    public int over;
    public String role;
    public String outStr;
    public int sid;
    public int wk;
    /**
     * isdismissed is read through isDismissed.
     */
    public boolean isdismissed;
    public int id;
    public int inId;
    public int sr;

    public int dots;
    public int catches;
    public int stumps;
    public int runout;
    public int extras;
    /**
     * run_cd is read through getRunCd.
     */
    public int run_cd;



    public int getBall() {
        return ball;
    }

    public float getEco() {
        return eco;
    }

    public int getFour() {
        return four;
    }

    public int getMaiden() {
        return maiden;
    }

    public String getOutStr() {
        return outStr;
    }

    public int getOver() {
        return over;
    }

    public String getPname() {
        return pname;
    }


    public int getRun() {
        return run;
    }

    public int getRunCd() {
        return run_cd;
    }

    public int getSix() {
        return six;
    }



    public int getSr() {
        return sr;
    }


    public int getWk() {
        return wk;
    }

    public boolean isDismissed() {
        return isdismissed;
    }

}
