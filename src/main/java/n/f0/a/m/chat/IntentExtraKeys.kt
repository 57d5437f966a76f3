package n.f0.a.m.chat

/**
 * Keys of the extras that open a chat (ConversationActivity / TencentChatFragment). Senders and
 * the chat screen read the same keys, whichever accessor they use.
 */
object IntentExtraKeys {
    private const val CHAT_INFO = "chatInfo"
    private const val CHAT_MODE = "chatMode"
    private const val TYPE = "type"
    private const val CHAT_SOURCE = "chatSource"
    private const val ENTER_TYPE = "enterType"
    private const val IS_FRIEND = "isFriend"
    private const val SHOW_APP_BAR = "showAppBar"
    private const val GREET_CHAT = "greetChat"
    private const val GREET_CHAT_MSG = "greetChatMsg"
    private const val STRANGER_CHAT = "strangerChat"
    private const val HIDE_ADD_FRIEND = "hideAddFriend"

    /** The ChatInfo of the conversation (Serializable). */
    val chatInfoKey: String = CHAT_INFO

    /** How the chat shows: 0 full screen, 1 as a panel over the current screen. */
    val chatModeKey: String = CHAT_MODE

    /** The chat type (int), read by the chat screen as "type". */
    val typeKey: String = TYPE
    val chatTypeKey: String = TYPE

    /** Where the chat was opened from (int). */
    val chatSourceKey: String = CHAT_SOURCE
    val enterTypeKey: String = ENTER_TYPE

    /** Whether the partner is a friend (boolean). */
    val isFriendKey: String = IS_FRIEND

    /** Whether ConversationActivity shows its app bar (boolean, default true). */
    val showAppBarKey: String = SHOW_APP_BAR

    /** A greeting chat (boolean) and its greeting message (MessageList). */
    val flagKey: String = GREET_CHAT
    val messageKey: String = GREET_CHAT_MSG

    fun chatInfoKey(): String = CHAT_INFO

    fun chatModeKey(): String = CHAT_MODE

    /** The same keys, for building the chat fragment's arguments. */
    object BundleKeys {
        fun chatInfoKey(): String = CHAT_INFO

        @JvmStatic
        fun getChatInfoKey(): String = CHAT_INFO

        @JvmStatic
        fun getChatModeKey(): String = CHAT_MODE

        @JvmStatic
        fun getChatTypeKey(): String = TYPE

        @JvmStatic
        fun getIntExtraKey(): String = TYPE

        @JvmStatic
        fun getGreetChatKey(): String = GREET_CHAT

        @JvmStatic
        fun getGreetChatMsgKey(): String = GREET_CHAT_MSG

        @JvmStatic
        fun getStrangerChatKey(): String = STRANGER_CHAT

        @JvmStatic
        fun getHideAddFriendKey(): String = HIDE_ADD_FRIEND
    }
}
