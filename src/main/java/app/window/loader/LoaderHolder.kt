/*
 * Wraps a ClassLoader so that actions can reach it by casting their target.
 */
package app.window.loader

class LoaderHolder(val loader: ClassLoader)
