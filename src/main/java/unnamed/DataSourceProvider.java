package unnamed;

public final class DataSourceProvider implements pr1
{
    public final xw1.a dataSourceFactory;
    
    public DataSourceProvider(final xw1.a dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
    
    @Override
    public xw1 a(final int priority) {
        return this.dataSourceFactory.a();
    }
}
