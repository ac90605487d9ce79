package app.messages;

public final class SingleFieldMessage extends
    com.google.protobuf.GeneratedMessageLite implements
    com.google.protobuf.MessageLiteOrBuilder {
  public static final int FIELD_FIELD_NUMBER = 1;
  private app.messages.FieldValue field_;
  public static void setField(
      SingleFieldMessage instance, app.messages.FieldValue value) {
    value.getClass();
  instance.field_ = value;
    
    }

  public static app.messages.SingleFieldMessageBuilder newBuilder() {
    return (app.messages.SingleFieldMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Cases follow the ordinals of MethodToInvoke.
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] {
            "field_",
          };
          String info =
              "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new SingleFieldMessage();
      }
      case 4: {
        return new app.messages.SingleFieldMessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (SingleFieldMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final app.messages.SingleFieldMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SingleFieldMessage();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(SingleFieldMessage.class, DEFAULT_INSTANCE);
  }

  private static volatile com.google.protobuf.Parser PARSER;

}
