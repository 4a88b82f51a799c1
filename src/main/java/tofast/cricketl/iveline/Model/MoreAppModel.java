/*
 * Carries one entry of the more-apps list. MainMoreAppAdapter reads its name for the title and its
 * logo as the image Picasso loads.
 */
package tofast.cricketl.iveline.Model;

/**
 * This model class is used for Data of a listed app.
 */
public class MoreAppModel {

    public String app_name;
    public String app_link;
    /**
     * package_name has a setter but no getter. The snake_case fields are reached through camelCase
     * accessors.
     */
    public String package_name;
    /**
     * Passed to Picasso's load as it is, so it must name an image location Picasso can load.
     */
    public String logo;

    public String getAppLink() {
        return app_link;
    }

    public void setAppLink(String app_link) {
        this.app_link = app_link;
    }

    public String getAppName() {
        return app_name;
    }

    public void setAppName(String app_name) {
        this.app_name = app_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPackageName(String package_name) {
        this.package_name = package_name;
    }

}
