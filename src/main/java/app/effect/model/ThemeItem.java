/*
 * Holds one theme tile's settings as public, non-final fields that the constructor fills in a
 * single step. It copies each argument into the field of the same name, with no checks or
 * conversion.
 */
package app.effect.model;

/**
 * One theme tile: a local theme read from its folder's config.json, or an online placeholder
 * from the server's new_list (subName = category, thumbImg = thumb_name, isOnline = true).
 */
public class ThemeItem {
    /**
     * Every field except isOnline is a String, including sizes, positions, scale and opacity, so
     * any parsing into numbers happens wherever they are read.
     */
    public String subName;
    public String effectName;
    public String editText1;
    public String editText2;
    public String editText3;
    public String editText4;
    public String bgUrl;
    public String color1;
    public String color2;
    public String color3;
    public String color4;
    public String size1;
    public String size2;
    public String size3;
    public String size4;
    /**
     * The flags isPosChange, isNew, isDownload and isAvailable are kept as text, and nothing here
     * decides which strings mean true.
     */
    public String isPosChange;
    public String colorShape;
    public String thumbImg;
    public String animWidth;
    public String animHeight;
    public String scale;
    public String xPosition;
    public String yPosition;
    public String fontFile;
    public String opacity;
    public String isNew;
    public String isDownload;
    public String isAvailable;
    public boolean isOnline;

    /**
     * Parameters follow field order one to one. Since 28 of the 29 are Strings, swapping two still
     * compiles and silently fills the wrong fields.
     */
    public ThemeItem(String subName, String effectName, String editText1, String editText2, String editText3,
            String editText4, String bgUrl, String color1, String color2, String color3, String color4,
            String size1, String size2, String size3, String size4, String isPosChange, String colorShape,
            String thumbImg, String animWidth, String animHeight, String scale, String xPosition,
            String yPosition, String fontFile, String opacity, String isNew, String isDownload,
            String isAvailable, boolean isOnline) {
        // Null or empty arguments are stored as given, with nothing trimmed or defaulted.
        this.subName = subName;
        this.effectName = effectName;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.bgUrl = bgUrl;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.size1 = size1;
        this.size2 = size2;
        this.size3 = size3;
        this.size4 = size4;
        this.isPosChange = isPosChange;
        this.colorShape = colorShape;
        this.thumbImg = thumbImg;
        this.animWidth = animWidth;
        this.animHeight = animHeight;
        this.scale = scale;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.fontFile = fontFile;
        this.opacity = opacity;
        this.isNew = isNew;
        this.isDownload = isDownload;
        this.isAvailable = isAvailable;
        // No field is final, so callers can change any of them after construction.
        this.isOnline = isOnline;
    }
}
