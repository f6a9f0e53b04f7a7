/*
 * Stand-in for io.rong.imlib.model.Conversation of the RongCloud IM SDK: a conversation opened in
 * this process (its type, target id and the title it was opened with), and the conversation types.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"),
        DISCUSSION("discussion"),
        GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /**
         * The name used in the kit's URIs, e.g. as a query parameter of the conversation list URI.
         */
        public String getName() {
            return name;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }
}
