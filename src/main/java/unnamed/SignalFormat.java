package unnamed;

/**
 * The format of an encoded signal message, with its field value.
 */
public enum SignalFormat {
    DG(1);

    public final int number;

    SignalFormat(int number) {
        this.number = number;
    }
}
