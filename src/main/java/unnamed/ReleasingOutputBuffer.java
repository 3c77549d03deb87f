package unnamed;

/** A {@link FrameOutputBuffer} that its owner takes back when released. */
public final class ReleasingOutputBuffer extends FrameOutputBuffer {
  public final Owner<FrameOutputBuffer> owner;

  public ReleasingOutputBuffer(Owner<FrameOutputBuffer> owner) {
    this.owner = owner;
  }

  @Override
  public void release() {
    owner.releaseOutputBuffer(this);
  }
}
