package preview

/**
 * This class declares no members of its own.
 */
public class PreviewLoadRequest : zg.a_2<Any>()
