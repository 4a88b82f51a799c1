/*
 * Holds one news item: id, title, url, time and des. des has no accessor and is reached only
 * through its public field.
 */
package tofast.cricketl.iveline.Model;

public class News {

    public int id;
    public String title;
    public String url;
    /**
     * time is a long, and no unit is fixed here.
     */
    public long time;
    public String des;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }



}
