/*
 * Writes ListMessage fields through the message's static setters. Each call runs copyOnWrite
 * first, so the value lands on the builder's private working copy.
 */
package app.messages;

@SuppressWarnings("unused")
public final class ListMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * Setters cast instance to ListMessage, so pass that type's default.
   */
  public ListMessageBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  public final void setItems(java.util.ArrayList value) {
    copyOnWrite();
    app.messages.ListMessage.setItems((app.messages.ListMessage) instance, value);
  }
  public final void setEntry(app.messages.EntryValue value) {
    copyOnWrite();
    app.messages.ListMessage.setEntry((app.messages.ListMessage) instance, value);
  }

}
