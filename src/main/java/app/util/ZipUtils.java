/*
 * Unpacks a zip archive into a folder entry by entry, creating directories as they appear and
 * copying each file's bytes with a stream transfer. The catch sits outside the loop, so the first
 * I/O failure ends the whole extraction and is only logged.
 */
package app.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts a downloaded theme zip.
 */
public class ZipUtils {
    /** Extracts every entry of the zip that stays inside destDir, synchronously; the zips here carry no password. */
    public static void unzip(String zipPath, String destDir, String password) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            // The canonical destination with a trailing separator is the prefix every target must
            // start with; the separator keeps a sibling folder such as dest2 from passing as dest.
            String dir = new File(destDir).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                // Entries whose resolved path leaves destDir, for instance a name containing ../,
                // are skipped without notice.
                if (!out.getCanonicalPath().startsWith(dir)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made first because an archive may list a file before, or
                // without, its own directory entry.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    in.transferTo(os);
                }
            }
        } catch (IOException e) {
            Log.d("ZipUtils", String.valueOf(e));
        }
    }
}
