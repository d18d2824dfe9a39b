package common

/**
 * Registered as a factory in the dressing module (ModuleLambda): a new one on every lookup.
 */
class SharedService
