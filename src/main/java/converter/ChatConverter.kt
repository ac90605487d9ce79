package converter

/**
 * Converter of the chat models; kind tells which one it is (14: the chat converter the
 * application registers, 8: the replied-messages one).
 */
class ChatConverter(val kind: Int)
