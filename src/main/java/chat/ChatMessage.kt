/*
 * Value holder for one chat message; avatar is a drawable resource ID, and the adapter treats -1
 * as no avatar.
 */
package chat

data class ChatMessage(
    val text: CharSequence,
    val outgoing: Boolean,
    val timestamp: Long,
    val avatar: Int,
) {

    override fun toString(): String =
        "UserMessageUi(message=$text, isOutgoing=$outgoing, timeInMillis=$timestamp, avatar=$avatar)"

}
