/*
 * Holds the Corrector it was given, fixed at construction.
 */
package unnamed;

public final class CorrectionHandler {
    public final Corrector corrector;

    public CorrectionHandler(Corrector corrector) {
        this.corrector = corrector;
    }
}
