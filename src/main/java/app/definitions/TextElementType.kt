/*
 * Names seven kinds of text element; their ordinals follow declaration order.
 */
package app.definitions

enum class TextElementType {
	Paragraph,
	Span,
	VerbatimTts,
	Url,
	Link,
	Clickable,
	String;
}
