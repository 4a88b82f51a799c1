/*
 * Holds one ball-by-ball entry with ids, commentary text, over and runs. Values are set through
 * setters and read back through the getters for over, commentary and run.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of Balls.
 */
public class BallByBall {
    public int id;
    public int inId;
    public int mId;
    public String commentry;
    /**
     * over is an int here, while Comentry keeps its over as a double.
     */
    public int over;
    public int run;

    public int getOver() {
        return over;
    }

    public String getCommentry() {
        return commentry;
    }

    public int getRun() {
        return run;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setMId(int mId) {
        this.mId = mId;
    }

    public void setCommentry(String commentry) {
        this.commentry = commentry;
    }

    public void setInId(int inId) {
        this.inId = inId;
    }



    public void setOver(int over) {
        this.over = over;
    }

    public void setRun(int run) {
        this.run = run;
    }

}
