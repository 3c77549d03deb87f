package defpackage;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.c49;
import unnamed.w29;

/**
 * Supplies the layout manager for the related-templates list.
 */
public final class StaggeredLayoutFactory extends c49<StaggeredGridLayoutManager> implements w29<StaggeredGridLayoutManager> {
    final public static StaggeredLayoutFactory instance = new StaggeredLayoutFactory();

    public StaggeredLayoutFactory() {
        super(0);
    }

    @Override
    public final StaggeredGridLayoutManager a() {
        // Two spans in vertical orientation (1 is StaggeredGridLayoutManager.VERTICAL).
        return new StaggeredGridLayoutManager(2, 1);
    }
}
