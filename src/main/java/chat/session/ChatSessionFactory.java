/*
 * Creates a ChatAdapter each time invoke is called, so each caller gets its own instance.
 */
package chat.session;

import chat.ChatAdapter;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatFragment;

import kotlin.jvm.functions.Function0;


public final class ChatSessionFactory implements Function0<ChatAdapter> {
    @Override
    public final ChatAdapter invoke() {
        return new ChatAdapter();
    }
}
