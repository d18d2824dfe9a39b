/*
 * Gson TypeToken subclass that also captures Any as its type.
 */
package preview

public class PreviewLoadResult : com.google.gson.reflect.TypeToken<Any>()
