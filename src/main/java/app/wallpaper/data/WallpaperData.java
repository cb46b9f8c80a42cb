/*
 * Static category data for the wallpaper grid, in three lists kept in step by index. Entry i of
 * titles, drawableIds and keys describes one category, for example index 3 is "Nature", the nature
 * drawable and key "nature". Each list has 11 entries, so a new category must be added to all
 * three at the same position.
 */
package app.wallpaper.data;

import java.util.ArrayList;
import java.util.Arrays;

import typography.videomaker.animated.intromaker.R;

public class WallpaperData {

    public static ArrayList<String> titles = new ArrayList<>(Arrays.asList("Wallpaper","Abstract", "Education"
            , "Nature", "Flower", "cooking", "technology", "Background", "city", "ocean", "summer"));

    public static ArrayList<Integer> drawableIds = new ArrayList<>(Arrays.asList(
            R.drawable.wallpaper
            , R.drawable.abstract_
            , R.drawable.education
            , R.drawable.nature
            , R.drawable.flower
            , R.drawable.cooking
            , R.drawable.technology
            , R.drawable.background
            , R.drawable.city
            , R.drawable.ocean
            , R.drawable.summer));

    public static ArrayList<String> keys = new ArrayList<>(Arrays.asList("wallpaper","abstract", "education"
            , "nature", "flower", "cooking", "technology", "background", "city", "ocean", "summer"));

}
