/*
 * Gives the ads component coordinators of AdSession and SessionEvent; each get reads the module's
 * context and asks the event-store provider again.
 */
package unnamed;

/**
 * Builds a new coordinator of session events on the module's context.
 */
public final class SessionCoordinatorFactory implements Factory<Coordinator<AdSession, SessionEvent>> {
    public final AppModuleParams module;
    public final Provider2<EventStoreHandler> eventStoreHandlerProvider;

    public SessionCoordinatorFactory(AppModuleParams module,
            Provider2<EventStoreHandler> eventStoreHandlerProvider) {
        this.module = module;
        this.eventStoreHandlerProvider = eventStoreHandlerProvider;
    }

    @Override
    public final Coordinator<AdSession, SessionEvent> get() {
        // Nothing is cached: two gets make two coordinators, which share state only through what
        // the module and the provider return.
        return new Coordinator<>(this.module.context(), this.eventStoreHandlerProvider.get());
    }
}
