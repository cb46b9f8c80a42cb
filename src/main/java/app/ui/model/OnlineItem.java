package app.ui.model;

/**
 * One online background or GIF: its thumbnail URL, the URL of the full file (name), and whether it
 * can still be downloaded (false once it is on the device).
 */
public class OnlineItem {
    public String thumbUrl;
    public String name;
    public boolean downloadable;

    public OnlineItem(String thumbUrl, String name, boolean downloadable) {
        this.thumbUrl = thumbUrl;
        this.name = name;
        this.downloadable = downloadable;
    }
}
