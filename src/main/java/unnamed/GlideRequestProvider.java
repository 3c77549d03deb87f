package unnamed;

public final class GlideRequestProvider extends LambdaBase<ImageRequestManager> implements Producer<ImageRequestManager> {
    public final BaseActivity $baseActivity;

    public GlideRequestProvider(BaseActivity baseActivity) {
        super(0);
        this.$baseActivity = baseActivity;
    }

    @Override
    public final ImageRequestManager produce() {
        return ImageLoader.with(this.$baseActivity);
    }
}
