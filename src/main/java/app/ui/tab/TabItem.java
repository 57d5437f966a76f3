package app.ui.tab;

/**
 * One tab of the main screen's bottom bar: its icon, title, the svga played when it is selected
 * and the icon used while a video plays behind the bar.
 */
public class TabItem {

    private final int iconRes;
    private final String title;
    private final String svgaFile;
    private final int videoStatusRes;

    public TabItem(int iconRes, String title, String svgaFile, int videoStatusRes) {
        this.iconRes = iconRes;
        this.title = title;
        this.svgaFile = svgaFile;
        this.videoStatusRes = videoStatusRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSvgaFile() {
        return svgaFile;
    }

    public int getVideoStatusRes() {
        return videoStatusRes;
    }
}
