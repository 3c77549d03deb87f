/*
 * Asks the module for its rate limiter on every get; whether the same limiter comes back each time
 * depends on the module.
 */
package unnamed;

/**
 * Provides the module's rate limiter.
 */
public final class RateLimiterFactory implements Factory<RateLimiter> {
    public final RateLimitModule module;

    public RateLimiterFactory(RateLimitModule module) {
        this.module = module;
    }

    @Override
    public final RateLimiter get() {
        return this.module.rateLimiter();
    }
}
