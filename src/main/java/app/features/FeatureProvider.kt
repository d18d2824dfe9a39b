package app.features

/**
 * Registered as a factory in the factory module (ModuleSetup): a new one on every lookup.
 */
class FeatureProvider
