package animation

/** The CMS button animation (name, url, segment) under the name the keyboard info uses. */
typealias CmsAnimationResponse = CMSAnimationResponse
