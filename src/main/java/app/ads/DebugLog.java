/*
 * Each construction appends the tag and message, joined by three spaces, to a static in-memory
 * list and also writes them to the debug log. Callers create instances only for this effect, and
 * nothing in this class removes entries.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;

public class DebugLog {
    public static ArrayList<String> logEntries = new ArrayList<>();


    @SuppressLint("LogConditional")
    public DebugLog(String tag, String message){

        try {
            logEntries.add(tag + "   " + message);
            Log.d( tag, message);


        } catch (Exception e) {

            Log.d("Tag Fail", e.getMessage());
        }

    }
}
