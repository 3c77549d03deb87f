package unnamed;

/**
 * Limits the rate of the ads client's requests; a type that is only passed along here.
 */
public interface RateLimiter {
}
