/*
 * Fills in a CompositeMessage one field at a time. Each setter first calls copyOnWrite, so the
 * edit goes to the builder's own mutable copy and not to the shared default or a message already
 * built. It then hands the value to the message's static setter.
 */
package app.messages;

@SuppressWarnings("unused")
public final class CompositeMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * Pass a CompositeMessage default instance here, because every setter casts instance to that
   * class.
   */
  public CompositeMessageBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  public final void setName(String value) {
    copyOnWrite();
    app.messages.CompositeMessage.setName((app.messages.CompositeMessage) instance, value);
  }
  public final void setSingleField(app.messages.SingleFieldMessage value) {
    copyOnWrite();
    app.messages.CompositeMessage.setSingleField((app.messages.CompositeMessage) instance, value);
  }
  public final void setItem(app.messages.ItemType value) {
    copyOnWrite();
    app.messages.CompositeMessage.setItem((app.messages.CompositeMessage) instance, value);
  }
  public final void setWrapper(SingleFieldWrapper value) {
    copyOnWrite();
    app.messages.CompositeMessage.setWrapper((app.messages.CompositeMessage) instance, value);
  }

}
