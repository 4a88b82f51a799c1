/*
 * Holds one match row with scores for both sides: overs, runs, wickets and a flag string per team.
 * It also holds the status, the start and end times, the team names and ids, and descriptive text.
 * Most fields have setters, but only some have getters. Fields without a getter, such as t1Flag,
 * team1Id, venue and toss, can be read only through their public fields.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of All matches by teams and players.
 */
public class Matches {
    public int id;
    /**
     * The String fields here start as null, unlike MatchInfo where they start as "". Getters such
     * as getHeader and getInfoMsg can therefore return null.
     */
    public String header;
    /**
     * Overs are doubles for each side, while runs and wickets are ints.
     */
    public double t1Over;
    public int t1Run;
    public int t1Wicket;
    public String t1Flag;
    public double t2Over;
    public int t2Run;
    public int t2Wicket;
    public String t2Flag;
    public int status;
    /**
     * Start and end times are longs, and no unit is fixed in this class.
     */
    public long start_time;
    public long end_time;
    public String team1Name;
    public int team1Id;
    public String team2Name;
    public int team2Id;

    public String matchKey;
    public String matchName;
    public String infoMsg;
    public String venue;

    /**
     * The fields desicion and oficial are spelled this way here, while MatchInfo uses disicion and
     * official. Code mapping between the two classes must use each class's own names.
     */
    public String desicion;
    public String winnerTeam;
    public String subType;
    public String oficial;
    public int type;
    /**
     * livelineavailable has no accessor and defaults to false, as do the two flags below.
     */
    public boolean livelineavailable;
    public String toss;
    public int sId;

    public boolean isTeamExported;
    public boolean isCreditAvailable;

    public String getDesicion() {
        return desicion;
    }

    public void setT1Over(double t1Over) {
        this.t1Over = t1Over;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * This writes end_time, which has no getter, so it can only be read back through the field.
     */
    public void setEndTime(long end_time) {
        this.end_time = end_time;
    }

    public void setDesicion(String desicion) {
        this.desicion = desicion;
    }

    public String getHeader() {
        return header;
    }

    public void setT2Over(double t2Over) {
        this.t2Over = t2Over;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(long start_time) {
        this.start_time = start_time;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getId() {
        return id;
    }

    public void setT1Run(int t1Run) {
        this.t1Run = t1Run;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setT1Wicket(int t1Wicket) {
        this.t1Wicket = t1Wicket;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public long getStartTime() {
        return start_time;
    }

    public void setT1Flag(String t1Flag) {
        this.t1Flag = t1Flag;
    }

    public void setT2Run(int t2Run) {
        this.t2Run = t2Run;
    }

    public int getStatus() {
        return status;
    }

    public void setT2Flag(String t2Flag) {
        this.t2Flag = t2Flag;
    }

    public void setT2Wicket(int t2Wicket) {
        this.t2Wicket = t2Wicket;
    }

    public double getT1Over() {
        return t1Over;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam1Id(int team1Id) {
        this.team1Id = team1Id;
    }

    public int getT1Run() {
        return t1Run;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setTeam2Id(int team2Id) {
        this.team2Id = team2Id;
    }

    public int getT1Wicket() {
        return t1Wicket;
    }

    public double getT2Over() {
        return t2Over;
    }

    public int getT2Run() {
        return t2Run;
    }

    public int getT2Wicket() {
        return t2Wicket;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }
}
