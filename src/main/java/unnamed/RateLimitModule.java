package unnamed;

/**
 * The module that provides the ads request rate limiter.
 */
public interface RateLimitModule {
    RateLimiter rateLimiter();
}
