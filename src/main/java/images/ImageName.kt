package images

/** A CMS image path as the keyboard JSON gives it (e.g. "resources/backspace.png"). */
typealias ImageName = String
