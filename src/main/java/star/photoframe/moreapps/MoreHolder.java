/*
 * Holds one listed app's name, link and image addresses. It is fixed at construction, since only
 * getters follow.
 */
package star.photoframe.moreapps;

/**
 * One listed app: its name, store link, icon and banner image addresses.
 */
public class MoreHolder {

    private String title;
    private String url;
    private String logo_img;
    private String banner;

    /**
     * Apps given without a banner get a null banner, so code that reads getBanner must allow for
     * null.
     */
    public MoreHolder(String title, String url, String logo_img) {
        this(title, url, logo_img, null);
    }

    public MoreHolder(String title, String url, String logo_img, String banner) {
        this.title = title;
        this.url = url;
        this.logo_img = logo_img;
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo_img() {
        return logo_img;
    }

    public String getBanner() {
        return banner;
    }
}
