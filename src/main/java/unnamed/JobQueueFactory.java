/*
 * On every get, reads the context from the module and draws an event store handler from its
 * provider, then builds a new Coordinator from both; nothing is cached between gets.
 */
package unnamed;

/**
 * Builds a new coordinator of job events on the module's context.
 */
public final class JobQueueFactory implements Factory<Coordinator<AdSession, JobEvent>> {
    public final AppModuleParams module;
    public final Provider2<EventStoreHandler> eventStoreHandlerProvider;

    public JobQueueFactory(AppModuleParams module, Provider2<EventStoreHandler> eventStoreHandlerProvider) {
        this.module = module;
        this.eventStoreHandlerProvider = eventStoreHandlerProvider;
    }

    @Override
    public final Coordinator<AdSession, JobEvent> get() {
        return new Coordinator<>(this.module.context(), this.eventStoreHandlerProvider.get());
    }
}
