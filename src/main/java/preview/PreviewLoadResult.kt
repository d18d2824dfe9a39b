package preview

/**
 * This class declares no members of its own.
 */
public class PreviewLoadResult : zg.a_2<Any>()
