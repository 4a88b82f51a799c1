/*
 * Holds the descriptive data for one match: ids, header, venue, official, toss and decision,
 * status and type, start and end times, team ids and names, and the match key and name. Every
 * String field starts as "", so getters return an empty string rather than null unless null is
 * assigned later. toString lists every field for logging.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of All matches.
 */
public class MatchInfo {

    public int id;
    public int sid;
    public String header = "";
    public String official = "";
    public String subtype = "";
    public String venue = "";
    /**
     * status and type are plain ints, and no range is enforced here.
     */
    public int status;
    public int type;
    /**
     * start_time and end_time are longs with no unit fixed here. Only the start has a getter,
     * getStartTime.
     */
    public long start_time;
    public long end_time;

    public String toss = "";
    public String infoMsg = "";
    public String winnerTeam = "";
    /**
     * The field is spelled disicion, matching getDisicion. Matches spells its own field desicion,
     * so code copying between the two must map the names by hand.
     */
    public String disicion = "";


    /**
     * Both flags default to false and have no accessors.
     */
    public boolean isTeamExported;
    public boolean isCreditAvailable;

    public int team1Id;
    public String team1Name = "";
    public int team2Id;
    public String team2Name = "";


    public String matchKey = "";
    public String matchName = "";



    public String getDisicion() {
        return disicion;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public String getMatchName() {
        return matchName;
    }

    public long getStartTime() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getToss() {
        return toss;
    }

    public String getVenue() {
        return venue;
    }

    @Override
    public String toString() {
        return "\nMatchInfo{" +
                "venue='" + venue + '\'' +
                ", team2Id=" + team2Id +
                ", matchName='" + matchName + '\'' +
                ", isTeamExported=" + isTeamExported +
                ", infoMsg='" + infoMsg + '\'' +
                ", isCreditAvailable=" + isCreditAvailable +
                ", end_time=" + end_time +
                ", matchKey='" + matchKey + '\'' +
                ", official='" + official + '\'' +
                ", type=" + type +
                ", toss='" + toss + '\'' +
                ", sid=" + sid +
                ", start_time=" + start_time +
                ", team1Name='" + team1Name + '\'' +
                ", subtype='" + subtype + '\'' +
                ", disicion='" + disicion + '\'' +
                ", winnerTeam='" + winnerTeam + '\'' +
                ", header='" + header + '\'' +
                ", team1Id=" + team1Id +
                ", id=" + id +
                ", team2Name='" + team2Name + '\'' +
                ", status=" + status +
                '}';
    }
}
