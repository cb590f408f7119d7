/*
 * Read-only holder for one tile: its label, a drawable resource id shown as the icon, and the
 * package id appended to the store links.
 */
package marvel.media.alertdialog;

public class AnimatedAppInfo {
    private String appName;
    private int appImageResource;
    private String appUrl;

    public AnimatedAppInfo(String appName, int appImageResource, String appUrl) {
        this.appName = appName;
        this.appImageResource = appImageResource;
        this.appUrl = appUrl;
    }

    public int getAppImageResource() {
        return appImageResource;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
