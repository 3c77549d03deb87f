/*
 * Wires a graph of Provider2 objects in the constructor, where each factory is handed the
 * providers it needs, drawn from the six modules passed in or from fields set earlier. Some
 * factories are wrapped in CachedProvider.of or SingleInstanceProvider.of and others are stored as
 * they are, so whether repeated get calls share one object depends on that wrapper. The static
 * getX methods hand the provider itself to other code, while the overridden instance methods call
 * get and return the value. The subcomponent methods build a new implementation on each call and
 * give it this component.
 */
package unnamed;

import android.content.Context;
import com.google.android.gms.common.util.Clock;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class AppComponent extends AbstractAppComponent {
    /**
     * Kept as a plain object rather than a provider; getComponent returns it and
     * getContextPlatform reads its context directly.
     */
    public final AppModuleParams appModule;
    /**
     * Built from ApplicationIdFactory over appModule and is the sole input to config below.
     */
    public final Provider2<AdConfigLoader> applicationId;
    /**
     * The one field wrapped with SingleInstanceProvider; clientSettings, analyticsClient,
     * permissionChecker and adRenderer are all built over it.
     */
    public final Provider2<LoadedAdConfig> config;
    public final Provider2<ClientSettings> clientSettings;
    /**
     * Wraps the same clientSettings factory in a CachedProvider; hostProvider reads this wrapped
     * one, not the bare clientSettings.
     */
    public final Provider2<ClientSettings> clientSettingsCache;
    public final Provider2<Context> context;
    public final Provider2<VersionInfo> logger;
    public final Provider2<NetworkStateMonitor> networkStateMonitor;
    public final Provider2<HostProvider> hostProvider;
    public final Provider2<SessionRegistry> sessionRegistry;
    public final Provider2<ThreadFactory> threadFactory;
    public final Provider2<ScheduledExecutorService> scheduledExecutor;
    public final Provider2<ClientStore> clientStore;
    public final Provider2<Executor> executor;
    public final Provider2<ListeningExecutorService> dispatcher;
    /**
     * Raw Provider2, so readers cast what get returns, as delayedScheduler() does with TimeSource;
     * sessionTracker, timerRegistry, connectionRegistry, scheduleCache and the delayedScheduler
     * field also take it.
     */
    public final Provider2 timeSource;
    public final Provider2<EventStore> eventStore;
    public final Provider2<EventStoreHandler> eventStoreHandler;
    public final Provider2<Coordinator<AdSession, SessionEvent>> sessionCoordinator;
    public final Provider2<LocationProvider> locationProvider;
    public final Provider2<WeakReference<Context>> weakContext;
    public final Provider2<String> packageId;
    public final Provider2<AnalyticsClient> analyticsClient;
    public final Provider2<AnalyticsStore> analyticsStore;
    public final Provider2<AttributionService> attributionService;
    public final Provider2<Set<ListenerPair<BindingListener>>> attributionListeners;
    /**
     * Built by a set builder that is given attributionListeners as its one collection;
     * bindingRegistry is the only binding that reads it.
     */
    public final Provider2<Set<ListenerPair<BindingListener>>> listenerSets;
    public final Provider2<BindingRegistry> bindingRegistry;
    public final Provider2<SettingsCoordinator> settingsCoordinator;
    public final Provider2<RateLimiter> rateLimiter;
    public final Provider2<StateFactory> stateFactory;
    public final Provider2<ContextLogger> contextLogger;
    public final Provider2<CacheRegistry> cacheRegistry;
    public final Provider2<PendingRequestQueue> pendingRequestQueue;
    public final Provider2<NetworkQueue> networkQueue;
    public final Provider2<RequestHub> requestHub;
    public final Provider2<ComponentLoader> componentLoader;
    /**
     * Wraps this component itself through InstanceProvider, so notificationSink and
     * componentHandle can be handed the enclosing graph.
     */
    public final Provider2<AbstractAppComponent> parentComponent;
    public final Provider2<EventTracker> eventTracker;
    public final Provider2<ShutdownHook> shutdownHook;
    public final Provider2<Configurator> configurator;
    public final Provider2<PermissionChecker> permissionChecker;
    public final Provider2<SessionCache> sessionCache;
    public final Provider2<JobController> jobController;
    public final Provider2<TaskScheduler<ScheduledJob>> taskScheduler;
    public final Provider2<NotificationSink> notificationSink;
    public final Provider2<AdRenderer> adRenderer;
    public final Provider2<ListenerPair<ContextLogger>> videoCallbacks;
    public final Provider2<PreferenceStore> preferenceStore;
    public final Provider2<SessionTracker> sessionTracker;
    public final Provider2<ListeningExecutorService> ioDispatcher;
    /**
     * Raw Provider2 with no caching wrapper, read only by timerRegistry.
     */
    public final Provider2 identityProvider;
    public final Provider2<TaskHandler<TimerEntry>> timerRegistry;
    public final Provider2<Clock> clockProvider;
    public final Provider2<PushCache> pushCache;
    public final Provider2<Registry<ConnectionEntry>> connectionRegistry;
    public final Provider2<ModelHolder> scheduleCache;
    public final Provider2<StorageDelegate> storageDelegate;
    public final Provider2<Coordinator<AdSession, JobEvent>> jobQueue;
    public final Provider2<ComponentHandle> componentHandle;
    public final Provider2<ContextHandle> contextHandle;
    public final Provider2<HashMap<String, ExtraParam>> extraParams;
    public final Provider2<SessionClient> sessionClient;
    public final Provider2<ParserFactory> parserFactory;
    public final Provider2<SessionManager> sessionManager;
    public final Provider2<ListenerPair<ContextLogger>> cacheCallbacks;
    public final Provider2<HookRegistry> hookRegistry;
    public final Provider2<DelayedScheduler> delayedScheduler;
    public final Provider2<LifecycleStore> lifecycleStore;
    public final Provider2<ImpressionReporter> impressionReporter;
    public final Provider2<ContextService> contextService;
    public final Provider2<QueueLoader> queueLoader;
    /**
     * Raw Provider2 built over the context provider.
     */
    public final Provider2 contextResource;

    /**
     * Assignment order matters: each factory receives providers already assigned above it, so a
     * new binding has to be placed after every field it takes.
     */
    public AppComponent(AppModuleParams appModule, SessionClientModule sessionClientModule, NetworkServiceModule networkServiceModule, RateLimitModule rateLimitModule, BuildTimeModule buildTimeModule, LegacyModule legacyModule) {
        this.appModule = appModule;
        // applicationId feeds config, which feeds clientSettings; this chain comes first because
        // hostProvider, analyticsClient and permissionChecker read from it.
        this.applicationId = CachedProvider.of(new ApplicationIdFactory(appModule));
        this.config = SingleInstanceProvider.of(new ConfigFactory(this.applicationId));
        this.clientSettings = new ClientSettingsFactory(DefaultValueFactory.create(), this.config);
        this.clientSettingsCache = CachedProvider.of(this.clientSettings);
        // context and logger are stored without a caching wrapper, and many later factories take
        // one or both of them.
        this.context = new ContextSupplier(appModule);
        this.logger = new LoggerSupplier(appModule);
        // networkStateMonitor is stored bare and then shared by hostProvider, sessionRegistry and
        // analyticsClient.
        this.networkStateMonitor = new NetworkStateMonitorFactory(this.context, this.logger);
        this.hostProvider = CachedProvider.of(new HostProviderFactory(this.clientSettingsCache, SessionIdFactory.create(), this.networkStateMonitor));
        // sessionRegistry and hostProvider each receive their own SessionIdFactory.create()
        // result.
        this.sessionRegistry = new SessionRegistryFactory(SessionIdFactory.create(), this.networkStateMonitor);
        this.threadFactory = CachedProvider.of(ThreadFactoryProvider.create());
        this.scheduledExecutor = CachedProvider.of(new ScheduledExecutorFactory(this.threadFactory));
        // clientStore needs hostProvider, sessionRegistry and scheduledExecutor, so it follows all
        // three; attributionService, jobController and adRenderer build on it.
        this.clientStore = CachedProvider.of(new ClientStoreFactory(this.hostProvider, this.sessionRegistry, this.scheduledExecutor));
        this.executor = CachedProvider.of(ExecutorFactory.create());
        // dispatcher and ioDispatcher further down each wrap their own
        // DefaultValueFactory.create() result in a separate CachedProvider.
        this.dispatcher = CachedProvider.of(DefaultValueFactory.create());
        this.timeSource = CachedProvider.of(new TimeSourceFactory(buildTimeModule));
        // eventStore feeds eventStoreHandler, which sessionCoordinator, jobQueue,
        // settingsCoordinator and componentLoader share; networkQueue reads eventStore directly.
        this.eventStore = CachedProvider.of(EventStoreFactory.create());
        this.eventStoreHandler = CachedProvider.of(new EventStoreHandlerFactory(this.eventStore));
        this.sessionCoordinator = CachedProvider.of(new SessionCoordinatorFactory(appModule, this.eventStoreHandler));
        this.locationProvider = CachedProvider.of(new LocationProviderFactory(DefaultValueFactory.create()));
        this.weakContext = new WeakContextFactory(appModule);
        this.packageId = CachedProvider.of(new PackageIdFactory(appModule));
        this.analyticsClient = CachedProvider.of(new AnalyticsClientFactory(DefaultValueFactory.create(), this.config, this.networkStateMonitor, SessionIdFactory.create()));
        this.analyticsStore = CachedProvider.of(new AnalyticsStoreFactory(this.packageId, this.analyticsClient));
        this.attributionService = CachedProvider.of(new AttributionServiceFactory(this.packageId, this.clientStore));
        this.attributionListeners = CachedProvider.of(new AttributionListenersFactory(this.attributionService, DefaultValueFactory.create()));
        // attributionListeners is the only collection added to the builder before build is called.
        SetProviderBuilder builder = SetProviders.builder(0, 1);
        builder.addCollection(this.attributionListeners);
        this.listenerSets = builder.build();
        this.bindingRegistry = new BindingRegistryFactory(this.listenerSets);
        // settingsCoordinator gathers nine inputs, among them analyticsStore and bindingRegistry,
        // so both of those chains must be built before it.
        this.settingsCoordinator = CachedProvider.of(new SettingsCoordinatorFactory(this.executor, this.context, this.weakContext, DefaultValueFactory.create(), this.eventStoreHandler, this.scheduledExecutor, this.analyticsStore, this.logger, this.bindingRegistry));
        this.rateLimiter = CachedProvider.of(new RateLimiterFactory(rateLimitModule));
        this.stateFactory = CachedProvider.of(new StateFactoryProvider(DefaultValueFactory.create()));
        this.contextLogger = CachedProvider.of(new ContextLoggerFactory(this.context, this.logger));
        this.cacheRegistry = CachedProvider.of(new CacheRegistryFactory(this.context));
        this.pendingRequestQueue = CachedProvider.of(new PendingRequestQueueFactory(this.context));
        // networkQueue depends on settingsCoordinator, and requestHub on networkQueue, so the
        // request path sits downstream of the settings graph.
        this.networkQueue = CachedProvider.of(new NetworkQueueFactory(this.settingsCoordinator, this.eventStore));
        this.requestHub = CachedProvider.of(new RequestHubFactory(this.contextLogger, this.cacheRegistry, this.pendingRequestQueue, this.context, this.logger, this.networkQueue));
        // componentLoader is the widest join: it takes the event, session, location, settings,
        // rate-limit, state and request providers, so it is assigned after all of them.
        this.componentLoader = CachedProvider.of(new ComponentLoaderFactory(this.context, this.logger, this.eventStoreHandler, this.sessionCoordinator, this.locationProvider, this.settingsCoordinator, this.rateLimiter, this.stateFactory, this.requestHub));
        // Assigned after componentLoader but before notificationSink and componentHandle, which
        // take it; this is handed out before the constructor has finished.
        this.parentComponent = InstanceProvider.of(this);
        this.eventTracker = CachedProvider.of(new SupplierAdapter(appModule));
        this.shutdownHook = new ShutdownHookFactory(sessionClientModule);
        this.configurator = CachedProvider.of(new ConfiguratorFactory(this.context, DefaultValueFactory.create()));
        this.permissionChecker = CachedProvider.of(new PermissionCheckerFactory(DefaultValueFactory.create(), this.config));
        this.sessionCache = CachedProvider.of(new SessionCacheFactory(this.analyticsClient, DefaultValueFactory.create()));
        // jobController joins ten inputs, including shutdownHook from sessionClientModule and a
        // fresh JobSettingsFactories.defaultFactory() value; taskScheduler wraps it, and
        // notificationSink in turn takes taskScheduler.
        this.jobController = CachedProvider.of(new JobControllerFactory(this.context, this.executor, this.eventTracker, this.logger, this.shutdownHook, JobSettingsFactories.defaultFactory(), this.configurator, this.permissionChecker, this.sessionCache, this.clientStore));
        this.taskScheduler = CachedProvider.of(new TaskSchedulerFactory(this.jobController, DefaultValueFactory.create()));
        this.notificationSink = CachedProvider.of(new NotificationSinkFactory(this.parentComponent, this.context, this.eventTracker, this.logger, this.taskScheduler, DefaultValueFactory.create(), this.scheduledExecutor));
        this.adRenderer = CachedProvider.of(new AdRendererFactory(this.context, this.configurator, this.config, this.sessionCache, this.clientStore));
        // videoCallbacks and cacheCallbacks are both stored bare over the same contextLogger
        // provider and a DefaultValueFactory value.
        this.videoCallbacks = new VideoCallbacksFactory(this.contextLogger, DefaultValueFactory.create());
        this.preferenceStore = CachedProvider.of(new PreferenceStoreFactory(appModule));
        this.sessionTracker = CachedProvider.of(new SessionTrackerFactory(this.timeSource));
        this.ioDispatcher = CachedProvider.of(DefaultValueFactory.create());
        // identityProvider is raw and unwrapped; timerRegistry combines it with timeSource.
        this.identityProvider = new IdentityFactory(DefaultValueFactory.create(), this.context);
        this.timerRegistry = CachedProvider.of(new TaskProvider(this.identityProvider, this.timeSource));
        this.clockProvider = CachedProvider.of(ClockFactory.create());
        // pushCache stays unwrapped and is read only by connectionRegistry.
        this.pushCache = new PushCacheFactory(DefaultValueFactory.create(), this.context);
        this.connectionRegistry = CachedProvider.of(new ConnectionRegistryFactory(this.pushCache, this.timeSource));
        this.scheduleCache = CachedProvider.of(new ModelFactory(this.timeSource));
        this.storageDelegate = CachedProvider.of(StorageDelegateFactory.create());
        this.jobQueue = CachedProvider.of(new JobQueueFactory(appModule, this.eventStoreHandler));
        this.componentHandle = new ComponentHandleFactory(appModule, this.parentComponent);
        this.contextHandle = new ContextHandleFactory(this.context);
        this.extraParams = CachedProvider.of(ExtraParamsFactory.create());
        // sessionClient, sessionManager, hookRegistry and shutdownHook all come from
        // sessionClientModule and are stored without a wrapper.
        this.sessionClient = new SessionClientFactory(sessionClientModule);
        this.parserFactory = CachedProvider.of(new ParserFactoryProvider(networkServiceModule, this.context, this.logger));
        this.sessionManager = new SessionManagerFactory(sessionClientModule);
        this.cacheCallbacks = new CacheCallbacksFactory(this.contextLogger, DefaultValueFactory.create());
        this.hookRegistry = new HookRegistryFactory(sessionClientModule);
        // Unwrapped factory over scheduledExecutor and timeSource; getDelayedScheduler returns it,
        // while the delayedScheduler() override builds its own object from the same two providers.
        this.delayedScheduler = new DelayedSchedulerFactory(this.scheduledExecutor, this.timeSource);
        this.lifecycleStore = CachedProvider.of(LifecycleStoreFactory.create());
        this.impressionReporter = CachedProvider.of(ImpressionReporterFactory.create());
        this.contextService = CachedProvider.of(new ContextServiceFactory(this.context));
        this.queueLoader = CachedProvider.of(QueueLoaderFactory.create());
        this.contextResource = CachedProvider.of(new ContextResourceFactory(this.context));
    }

    /**
     * Static accessors like this one return the provider itself, not its value, typed as raw
     * Provider2, so the caller decides when to call get and what to cast the result to.
     */
    public static Provider2 getSessionCoordinator(AppComponent appComponent) {
        return appComponent.sessionCoordinator;
    }

    public static AppModuleParams getComponent(AppComponent appComponent) {
        return appComponent.appModule;
    }

    /**
     * Reads the context from appModule rather than through the context provider; Guava's
     * checkNotNull throws NullPointerException when it is null, so PlatformInfo.from never sees a
     * missing context.
     */
    public static PlatformInfo getContextPlatform(AppComponent appComponent) {
        Context context = appComponent.appModule.context();
        Preconditions.checkNotNull(context);
        return PlatformInfo.from(context);
    }

    public static Provider2 getScheduleCache(AppComponent appComponent) {
        return appComponent.scheduleCache;
    }

    public static Provider2 getPreferenceStore(AppComponent appComponent) {
        return appComponent.preferenceStore;
    }

    public static Provider2 getRequestHub(AppComponent appComponent) {
        return appComponent.requestHub;
    }

    public static Provider2 getPermissionChecker(AppComponent appComponent) {
        return appComponent.permissionChecker;
    }

    public static Provider2 getScheduledExecutor(AppComponent appComponent) {
        return appComponent.scheduledExecutor;
    }

    public static Provider2 getIoDispatcher(AppComponent appComponent) {
        return appComponent.ioDispatcher;
    }

    public static Provider2 getPackageId(AppComponent appComponent) {
        return appComponent.packageId;
    }

    public static Provider2 getTimerRegistry(AppComponent appComponent) {
        return appComponent.timerRegistry;
    }

    public static Provider2 getTimeSource(AppComponent appComponent) {
        return appComponent.timeSource;
    }

    public static Provider2 getEventStoreHandler(AppComponent appComponent) {
        return appComponent.eventStoreHandler;
    }

    public static Provider2 getSettingsCoordinator(AppComponent appComponent) {
        return appComponent.settingsCoordinator;
    }

    public static Provider2 getClockProvider(AppComponent appComponent) {
        return appComponent.clockProvider;
    }

    public static Provider2 getRateLimiter(AppComponent appComponent) {
        return appComponent.rateLimiter;
    }

    public static Provider2 getLocationProvider(AppComponent appComponent) {
        return appComponent.locationProvider;
    }

    public static Provider2 getStateFactory(AppComponent appComponent) {
        return appComponent.stateFactory;
    }

    public static Provider2 getConnectionRegistry(AppComponent appComponent) {
        return appComponent.connectionRegistry;
    }

    public static Provider2 getContext(AppComponent appComponent) {
        return appComponent.context;
    }

    public static Provider2 getLogger(AppComponent appComponent) {
        return appComponent.logger;
    }

    public static Provider2 getAnalyticsClient(AppComponent appComponent) {
        return appComponent.analyticsClient;
    }

    public static Provider2 getClientStore(AppComponent appComponent) {
        return appComponent.clientStore;
    }

    public static Provider2 getSessionTracker(AppComponent appComponent) {
        return appComponent.sessionTracker;
    }

    public static Provider2 getParentComponent(AppComponent appComponent) {
        return appComponent.parentComponent;
    }

    public static Provider2 getContextResource(AppComponent appComponent) {
        return appComponent.contextResource;
    }

    public static Provider2 getEventTracker(AppComponent appComponent) {
        return appComponent.eventTracker;
    }

    public static Provider2 getDispatcher(AppComponent appComponent) {
        return appComponent.dispatcher;
    }

    public static Provider2 getVideoCallbacks(AppComponent appComponent) {
        return appComponent.videoCallbacks;
    }

    public static Provider2 getStorageDelegate(AppComponent appComponent) {
        return appComponent.storageDelegate;
    }

    public static Provider2 getEventStore(AppComponent appComponent) {
        return appComponent.eventStore;
    }

    public static Provider2 getSessionCache(AppComponent appComponent) {
        return appComponent.sessionCache;
    }

    public static Provider2 getShutdownHook(AppComponent appComponent) {
        return appComponent.shutdownHook;
    }

    public static Provider2 getExecutor(AppComponent appComponent) {
        return appComponent.executor;
    }

    public static Provider2 getJobQueue(AppComponent appComponent) {
        return appComponent.jobQueue;
    }

    public static Provider2 getComponentHandle(AppComponent appComponent) {
        return appComponent.componentHandle;
    }

    public static Provider2 getContextHandle(AppComponent appComponent) {
        return appComponent.contextHandle;
    }

    public static Provider2 getExtraParams(AppComponent appComponent) {
        return appComponent.extraParams;
    }

    /**
     * Builds a new ListenerPair on every call. It pairs the contextLogger instance with
     * AdExecutors.taskExecutor, whereas videoCallbacks and cacheCallbacks take their second argument
     * from DefaultValueFactory.
     */
    public static ListenerPair newContextLoggerBinding(AppComponent appComponent) {
        // contextLogger is fetched before the executor check, so its provider runs even when the
        // check below then throws.
        ContextLogger contextLogger = appComponent.contextLogger.get();
        ListeningExecutorService executor = AdExecutors.taskExecutor;
        // AdExecutors.taskExecutor is a static field read at call time; checkNotNull throws
        // NullPointerException if it has not been set.
        Preconditions.checkNotNull(executor);
        return new ListenerPair<>(contextLogger, executor);
    }

    public static Provider2 getSessionClient(AppComponent appComponent) {
        return appComponent.sessionClient;
    }

    public static Provider2 getParserFactory(AppComponent appComponent) {
        return appComponent.parserFactory;
    }

    public static Provider2 getConfigurator(AppComponent appComponent) {
        return appComponent.configurator;
    }

    public static Provider2 getSessionManager(AppComponent appComponent) {
        return appComponent.sessionManager;
    }

    public static Provider2 getCacheCallbacks(AppComponent appComponent) {
        return appComponent.cacheCallbacks;
    }

    public static Provider2 getHookRegistry(AppComponent appComponent) {
        return appComponent.hookRegistry;
    }

    public static Provider2 getDelayedScheduler(AppComponent appComponent) {
        return appComponent.delayedScheduler;
    }

    public static Provider2 getLifecycleStore(AppComponent appComponent) {
        return appComponent.lifecycleStore;
    }

    public static Provider2 getImpressionReporter(AppComponent appComponent) {
        return appComponent.impressionReporter;
    }

    public static Provider2 getContextService(AppComponent appComponent) {
        return appComponent.contextService;
    }

    public static Provider2 getTaskScheduler(AppComponent appComponent) {
        return appComponent.taskScheduler;
    }

    public static Provider2 getQueueLoader(AppComponent appComponent) {
        return appComponent.queueLoader;
    }

    @Override
    public final JobComponent jobComponent() {
        return new JobComponentImpl(this, null);
    }

    @Override
    public final DownloadComponent downloadComponent() {
        return new DownloadComponentImpl(this, null);
    }

    @Override
    public final ScopedComponent scopedComponent(ScopeModule scopeModule) {
        return new ScopedComponentImpl(this, scopeModule, null);
    }

    @Override
    public final GatewayComponent gatewayComponent() {
        return new GatewayComponentImpl(this, null);
    }

    @Override
    public final MediaComponent mediaComponent() {
        return new MediaComponentImpl(this, null);
    }

    @Override
    public final InterstitialComponent interstitialComponent() {
        return new InterstitialComponentImpl(this, null);
    }

    @Override
    public final DisplayComponent displayComponent() {
        return new DisplayComponentImpl(this, null);
    }

    @Override
    public final QueryComponent queryComponent() {
        return new QueryComponentImpl(this, null);
    }

    @Override
    public final LoaderComponent loaderComponent() {
        return new LoaderComponentImpl(this, null);
    }

    @Override
    public final LayoutComponent layoutComponent() {
        return new LayoutComponentImpl(this, null);
    }

    @Override
    public final PresenterComponent presenterComponent() {
        return new PresenterComponentImpl(this, null);
    }

    @Override
    public final ScheduleComponent scheduleComponent() {
        return new ScheduleComponentImpl(this, null);
    }

    @Override
    public final NotificationComponent notificationComponent() {
        return new NotificationComponentImpl(this, null);
    }

    @Override
    public final TaskScheduler<ScheduledJob> taskScheduler() {
        return this.taskScheduler.get();
    }

    @Override
    public final RequestHub requestHub() {
        return this.requestHub.get();
    }

    @Override
    public final ClientStore clientStore() {
        return this.clientStore.get();
    }

    @Override
    public final ScheduledExecutorService scheduledExecutor() {
        return this.scheduledExecutor.get();
    }

    @Override
    public final DelayedScheduler delayedScheduler() {
        // Unlike the other accessors this skips the delayedScheduler field and constructs a
        // DelayedScheduler on each call, casting the raw timeSource value to TimeSource, which
        // throws ClassCastException if that provider yields another type.
        return new DelayedScheduler(this.scheduledExecutor.get(), (TimeSource) this.timeSource.get());
    }

    @Override
    public final NotificationSink notificationSink() {
        return this.notificationSink.get();
    }

    @Override
    public final AdRenderer adRenderer() {
        return this.adRenderer.get();
    }

    @Override
    public final ListeningExecutorService dispatcher() {
        return this.dispatcher.get();
    }

    @Override
    public final EventStoreHandler eventStoreHandler() {
        return this.eventStoreHandler.get();
    }

    @Override
    public final Executor executor() {
        return this.executor.get();
    }

    @Override
    public final ComponentLoader componentLoader() {
        return this.componentLoader.get();
    }
}
