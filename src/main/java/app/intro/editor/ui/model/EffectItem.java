package app.intro.editor.ui.model;

/**
 * One entry of the editor's style lists (all_effects_list.json, all_effects_list2.json): the
 * Lottie asset, its four texts with colour and size, size and position, shape colour, scale, the
 * position flag and the font.
 */
public class EffectItem {
    public String effectName;
    /** The Lottie asset the list row previews: the same asset as effectName. */
    public String path;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String color1;
    public String size1;
    public String color2;
    public String size2;
    public String color3;
    public String size3;
    public String color4;
    public String size4;
    public String animWidth;
    public String animHeight;
    public String xPosition;
    public String yPosition;
    public String shapeColor;
    public String scale;
    public String positionChange;
    public String fontFile;

    public EffectItem(String effectName, String text1, String text2, String text3, String text4, String color1, String size1,
                      String color2, String size2, String color3, String size3, String color4, String size4, String animWidth,
                      String animHeight, String xPosition, String yPosition, String shapeColor, String scale, String positionChange,
                      String fontFile) {
        this.effectName = effectName;
        this.path = effectName;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.color1 = color1;
        this.size1 = size1;
        this.color2 = color2;
        this.size2 = size2;
        this.color3 = color3;
        this.size3 = size3;
        this.color4 = color4;
        this.size4 = size4;
        this.animWidth = animWidth;
        this.animHeight = animHeight;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.shapeColor = shapeColor;
        this.scale = scale;
        this.positionChange = positionChange;
        this.fontFile = fontFile;
    }
}
