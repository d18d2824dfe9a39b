package app.cms2

/** The CMS structure list models under the names the content code uses. */
typealias CmsContentResponse = CMSContentResponse
typealias CmsContentCategory = CMSContentCategoryResponse
typealias CmsContentCategoryItem = CMSContentCategoryItemResponse
