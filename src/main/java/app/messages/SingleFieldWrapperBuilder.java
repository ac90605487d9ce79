/*
 * Sets the single field of a SingleFieldWrapper on a copy made private by copyOnWrite.
 */
package app.messages;

@SuppressWarnings("unused")
public final class SingleFieldWrapperBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements
    com.google.protobuf.MessageLiteOrBuilder {
  public SingleFieldWrapperBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }


  /**
   * A null value fails the wrapper's getClass check with NullPointerException, and field_ is left
   * as it was.
   */
  public final void setField(app.messages.FieldValue value) {
    copyOnWrite();
    app.messages.SingleFieldWrapper.setField((app.messages.SingleFieldWrapper) instance, value);
  }

}
