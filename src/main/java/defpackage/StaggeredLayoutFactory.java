/*
 * Supplies the related-template layout manager lazily: invoke builds a StaggeredGridLayoutManager
 * with two spans and orientation 1 (VERTICAL), and one shared instance serves as the factory.
 */
package defpackage;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StaggeredLayoutFactory extends Lambda<StaggeredGridLayoutManager> implements Function0<StaggeredGridLayoutManager> {
    final public static StaggeredLayoutFactory instance = new StaggeredLayoutFactory();

    public StaggeredLayoutFactory() {
        super(0);
    }

    @Override
    public final StaggeredGridLayoutManager invoke() {
        return new StaggeredGridLayoutManager(2, 1);
    }
}
