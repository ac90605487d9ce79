/*
 * Writes a NamedMessage's name and its nested ListMessage details. Both setters call copyOnWrite
 * before delegating, so earlier built results stay untouched.
 */
package app.messages;

@SuppressWarnings("unused")
public final class NamedMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * defaultInstance must be a NamedMessage, because both setters cast instance to it.
   */
  public NamedMessageBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  public final void setName(String value) {
    copyOnWrite();
    app.messages.NamedMessage.setName((app.messages.NamedMessage) instance, value);
  }
  public final void setDetails(app.messages.ListMessage value) {
    copyOnWrite();
    app.messages.NamedMessage.setDetails((app.messages.NamedMessage) instance, value);
  }

}
