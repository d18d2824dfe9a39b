package controllers

/**
 * Registered as a single in the keyboard's root module (AppModuleDefinition).
 */
class BfController
