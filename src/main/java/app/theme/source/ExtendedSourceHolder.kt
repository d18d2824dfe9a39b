/*
 * SourceHolder subtype that declares no members of its own.
 */
package app.theme.source

interface ExtendedSourceHolder : SourceHolder
