package app.core

/**
 * The state holder the factory module shares as one single (ModuleSetup, SerializerFactory).
 */
class SharedStateHolder
