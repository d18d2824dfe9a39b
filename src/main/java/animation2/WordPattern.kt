package animation2

/** Regex for identifying an individual word (with optional leading and trailing underscores). */
object WordPattern {
  /**
   * Inner underscores or hyphens are allowed only between word characters.
   */
  val wordRegex = Regex("""[_]*(([\p{L}\d\']+[_-]*[\p{L}\d\']+)|[\p{L}\d\']+)[_]*""")
}
