package app.cms

/** The CMS meta answer (content host and paths), as the meta API and ContentConfig name it. */
typealias CmsMetaResponse = dk.CMSMetaResponse
