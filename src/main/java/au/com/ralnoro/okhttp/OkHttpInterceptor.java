package au.com.ralnoro.okhttp;

import okhttp3.Interceptor;

/**
 * A publicly visible interceptor and priority.
 */
public interface OkHttpInterceptor {
    Interceptor getInterceptor();

    /**
     * Higher values are added to the chain first. Ties follow set iteration order.
     */
    int getPriority();
}
