/*
 * Appends messages to one file per calendar day, named from the current date plus ".log", inside
 * the directory given to setLogDirectory. Both entry points go through writeLog, which opens,
 * appends to, flushes and closes the file on each call.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {
    public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Set this before logging; if it is null, the file name resolves against the process working
     * directory.
     */
    public static String logDirectory;
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static void setLogDirectory(String str) {
        logDirectory = str;
    }

    public static void log(String str) {
        writeLog(false, str);
    }

    public static void writeLog(boolean raw, String message) {
        String fileName = String.format("%s.log", fileDateFormat.format(new Date()));
        FileWriter writer = null;
        try {
            File file = new File(logDirectory, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Append mode keeps the earlier entries of the same day.
            writer = new FileWriter(file, true);
            if (raw) {
                // Raw mode writes the message as it is, with a CRLF line ending.
                writer.write(message + "\r\n");
            } else {
                writer.write(String.format("", timestampFormat.format(new Date()), message));
            }
        } catch (IOException e) {
            // I/O failures are printed and swallowed, so the caller gets no exception from them.
            e.printStackTrace();
        } finally {
            // writer stays null if the file could not be opened, and then there is nothing to
            // flush or close.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
