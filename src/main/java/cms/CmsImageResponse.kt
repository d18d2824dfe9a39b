package cms

/** The CMS image (name, full url, segment) under the name most of the code uses. */
typealias CmsImageResponse = CMSImageResponse
