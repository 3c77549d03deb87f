/*
 * Contract for a closable service that answers queries keyed by string-to-long parameters, opens
 * or sends files described by type, name, path and size, and receives message, status and
 * file-list callbacks.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import android.os.ParcelFileDescriptor;

import java.util.List;
import java.util.Map;

public interface ScreenService {
    void close();

    Task<List<String>> query(Map<String, Long> params);

    Task<ParcelFileDescriptor> openFile(int type, String name, String path, int size);

    void sendFile(int type, String name, String path, int size);

    void onMessage(int name, String path);

    void onStatus(int status);

    void onFileList(List<String> files);
}
