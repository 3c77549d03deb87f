/*
 * Adapts a plain DataSource.Factory to the HLS data source factory interface, so HLS loading can
 * use it.
 */
package unnamed;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DataSourceProvider implements HlsDataSourceFactory
{
    public final DataSource.Factory dataSourceFactory;
    
    public DataSourceProvider(final DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
    
    @Override
    public DataSource createDataSource(final int priority) {
        // The int argument is ignored, so every call gets a fresh source from the same factory.
        return this.dataSourceFactory.createDataSource();
    }
}
