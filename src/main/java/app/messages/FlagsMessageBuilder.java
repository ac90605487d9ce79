/*
 * Sets both FlagsMessage fields through the message's static setters. Each call runs copyOnWrite
 * before writing, so the default instance and messages built earlier keep their values.
 */
package app.messages;

@SuppressWarnings("unused")
public final class FlagsMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * defaultInstance must be a FlagsMessage, since both setters cast instance to it.
   */
  public FlagsMessageBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  public final void setEnabled(boolean value) {
    copyOnWrite();
    app.messages.FlagsMessage.setEnabled((app.messages.FlagsMessage) instance, value);
  }
  public final void setOptions(com.google.protobuf.H0_2 value) {
    copyOnWrite();
    app.messages.FlagsMessage.setOptions((app.messages.FlagsMessage) instance, value);
  }

}
