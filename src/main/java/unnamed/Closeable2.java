package unnamed;

import java.io.IOException;

public interface Closeable2 {
    void start();

    boolean isReady();

    void waitFor() throws IOException, InterruptedException;
}
