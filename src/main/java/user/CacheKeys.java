/*
 * USER_KEY is also the value UserInfoRequest exposes as cachePath.
 */
package user;

/** Where the signed-in user's UserObj is cached: path and key for app.cache.CacheManager. */
public class CacheKeys {
    public static final String USER_KEY = "user";
    public static final String USER_TYPE = "user_obj";
}
