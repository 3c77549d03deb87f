package unnamed;

import java.io.File;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface FileFilter {
    /**
     * Tests whether the given file is accepted.
     *
     * @param file the file to test
     * @return {@code true} if the file is accepted
     */
    boolean accept(File file);
}
