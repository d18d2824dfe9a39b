package app.marker

import app.analytics.plugin.ObleNexProviderBase

/**
 * All behaviour comes from ObleNexProviderBase; this class adds no members.
 */
class ObleNexProvider : ObleNexProviderBase
