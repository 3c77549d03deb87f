package unnamed;

public final class UpdateFailureListener implements wr7 {
    public final Function0 callback;

    public UpdateFailureListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        Function0 callback = this.callback;
        if (callback != null) {
            Unit result = (Unit)callback.invoke();
        }

    }
}
