/*
 * Pairs a RemoteException message with an integer result code, which is -1 unless one is given.
 */
package com.rd.recorder;

import android.os.RemoteException;

public class RecorderStateException extends RemoteException {
    private int result = -1;

    /**
     * Copies the other exception's message and cause, not the exception itself. It copies the
     * result only from a RecorderStateException; otherwise result stays -1.
     */
    public RecorderStateException(RemoteException e) {
        super(e.getMessage());
        super.initCause(e.getCause());

        if (e instanceof RecorderStateException) {
            this.result = ((RecorderStateException) e).getResult();
        }
    }

    public int getResult() {
        return result;
    }

    /**
     * super(message) leaves the cause unset, so initCause can run once here, and a null cause is
     * allowed.
     */
    public RecorderStateException(int result, String message, Throwable cause) {
        super(message);
        this.result = result;
        super.initCause(cause);
    }

    public RecorderStateException(int result, String message) {
        this(result, message, null);
    }

    public RecorderStateException(String message) {
        this(-1, message, null);
    }
}
