package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the composer.
 */
public class FileUtils {

    /**
     * Told of a copy's start and of each block; onCopyProgress returning true stops the copy.
     */
    public interface FileCopyListener {
        void onCopyStart();

        boolean onCopyProgress(int pos, int sum);
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** A file, or an asset ("asset://...") the context can open. */
    public static boolean exists(Context context, String path) {
        return exists(path) || TimeUtils.isFileAvailable(context, path);
    }

    /** Copies from to to in 64 KiB blocks; the last progress call has pos == sum. */
    public static boolean copy(File from, File to, FileCopyListener listener) {
        int sum = (int) from.length();
        if (listener != null)
            listener.onCopyStart();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int pos = 0, n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                pos += n;
                if (listener != null && listener.onCopyProgress(Math.min(pos, sum - 1), sum))
                    return false;
            }
            if (listener != null)
                listener.onCopyProgress(sum, sum);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
