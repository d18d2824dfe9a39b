package view

/** Regex matching word separators (underscore, hyphen). */
object SeparatorPattern {
  /**
   * Matches one character at a time, so "__" gives two separate matches.
   */
  val separatorRegex = Regex("[_-]")
}
