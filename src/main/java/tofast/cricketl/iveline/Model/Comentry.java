/*
 * Holds one live-match snapshot: score, wickets and over, the two team names, market rates, the
 * favourite, batsman and bowler figures, session values, the target and tips. Every field is
 * public, and only some have accessors. A static base URL for the API is also held here and is
 * shared by every instance.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of live match commentary.
 */
public class Comentry {


    /**
     * This is static and not final, so one assignment changes it for every reader in the process.
     */
    public static String baseUrl = "https://www.company.example/projects/app/api/";
    public String message;
    /**
     * The field is named match_id but is read and written through getMatchId and setMatchId.
     */
    public int match_id;
    public int run;
    public int wicket;
    /**
     * over is a double, so it can hold a fractional value, unlike the int bowlerOver below.
     */
    public double over;
    public int matchStatus;
    public int statesId;



    public String battingTeam;
    public String otherTeam;
    /**
     * Both market rates are ints, so they hold whole numbers only.
     */
    public int marketRate1;
    public int marketRate2;
    public String favourite;
    public String batsmanActive;

    public String time;

    public String tip1;
    public String tip2;
    public String tip3;
    public String tip4;




    /**
     * The batsman, bowler, session and target fields have no accessors. They stay null or zero
     * until assigned directly.
     */
    public String batsman1;
    public int batsman1Ball;
    public int batsman1Run;
    public int batsman1Six;
    public int batsman1Four;

    public String batsman2;
    public int batsman2Ball;
    public int batsman2Run;
    public int batsman2Six;
    public int batsman2Four;

    public String bowler;
    public int bowlerRun;
    public int bowlerMaiden;
    public int bowlerOver;

    public int session1;
    public int session2;
    public int sessionId;
    public int sessionOver;
    public int target;





    public String matchComment;
    public String teamName;

    public String getBattingTeam() {
        return battingTeam;
    }

    public void setOver(double over) {
        this.over = over;
    }

    public void setMarketRate1(int marketRate1) {
        this.marketRate1 = marketRate1;
    }

    public void setBattingTeam(String battingTeam) {
        this.battingTeam = battingTeam;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setMarketRate2(int marketRate2) {
        this.marketRate2 = marketRate2;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public int getMarketRate1() {
        return marketRate1;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMarketRate2() {
        return marketRate2;
    }

    public void setMatchId(int match_id) {
        this.match_id = match_id;
    }

    public void setOtherTeam(String otherTeam) {
        this.otherTeam = otherTeam;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getMatchId() {
        return match_id;
    }

    public void setWicket(int wicket) {
        this.wicket = wicket;
    }

    public String getMessage() {
        return message;
    }

    public String getOtherTeam() {
        return otherTeam;
    }

    public double getOver() {
        return over;
    }

    public int getRun() {
        return run;
    }

    public int getWicket() {
        return wicket;
    }




}
