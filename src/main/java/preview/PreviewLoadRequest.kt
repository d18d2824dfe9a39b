/*
 * Gson TypeToken subclass whose captured type argument is Any.
 */
package preview

public class PreviewLoadRequest : com.google.gson.reflect.TypeToken<Any>()
