/*
 * Sets the one field of a SingleFieldMessage, after copyOnWrite has detached the working copy.
 */
package app.messages;

@SuppressWarnings("unused")
public final class SingleFieldMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements
    com.google.protobuf.MessageLiteOrBuilder {
  public SingleFieldMessageBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  /**
   * A null value throws NullPointerException from the message's getClass check, after copyOnWrite
   * has already run.
   */
  public final void setField(app.messages.FieldValue value) {
    copyOnWrite();
    app.messages.SingleFieldMessage.setField((app.messages.SingleFieldMessage) instance, value);
  }

}
