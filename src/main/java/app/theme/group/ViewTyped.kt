/*
 * One contract for an integer view type, which HeaderItem and ContentItem fix.
 */
package app.theme.group

interface ViewTyped { val viewType: Int }
