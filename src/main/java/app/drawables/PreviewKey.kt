package app.drawables

import app.content2.PreviewId

/**
 * The key of a downloaded keyboard theme preview (its file name): the PreviewId, under the name the
 * theme repositories use.
 */
typealias PreviewKey = PreviewId
