/*
 * Holds one player entry: names, photo, role, flags and ids. Getters cover name, photo, role,
 * captain and wk, and the other fields are read directly.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of All matches Players.
 */
public class PlayerDetail {

    public String name;
    public String photo;
    public String sname;
    public String fname;
    public String role;
    /**
     * wk is a boolean here, but an int in Player.
     */
    public boolean wk;
    public boolean captain;
    public boolean playing;
    public int tId;
    public int pId;
    public int id;
    public int mId;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRole() {
        return role;
    }

    public boolean isCaptain() {
        return captain;
    }

    public boolean isWk() {
        return wk;
    }

}
