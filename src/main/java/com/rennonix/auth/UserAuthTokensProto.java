package com.rennonix.auth;

public final class UserAuthTokensProto extends
    com.google.protobuf.GeneratedMessageLite<
        UserAuthTokensProto, UserAuthTokensProto.Builder> implements
    com.google.protobuf.s0_2 {
  private UserAuthTokensProto() {
    sessionSyncToken_ = "";
  }
  private int bitField0_;
  public static final int SESSIONSYNCTOKEN_FIELD_NUMBER = 1;
  private java.lang.String sessionSyncToken_;
  /**
   * <code>string sessionSyncToken = 1;</code>
   * @return Whether the sessionSyncToken field is set.
   */
  public boolean hasSessionSyncToken() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>string sessionSyncToken = 1;</code>
   * @return The sessionSyncToken.
   */
  public java.lang.String getSessionSyncToken() {
    return sessionSyncToken_;
  }
  /**
   * <code>string sessionSyncToken = 1;</code>
   * @return The bytes for sessionSyncToken.
   */
  public com.google.protobuf.h_2
      getSessionSyncTokenBytes() {
    return com.google.protobuf.h_2.l(sessionSyncToken_);
  }
  /**
   * <code>string sessionSyncToken = 1;</code>
   * @param value The sessionSyncToken to set.
   */
  public final void setSessionSyncToken(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    sessionSyncToken_ = value;
  }
  /**
   * <code>string sessionSyncToken = 1;</code>
   */
  public final void clearSessionSyncToken() {
    bitField0_ = (bitField0_ & ~0x00000001);
    sessionSyncToken_ = getDefaultInstance().getSessionSyncToken();
  }
  /**
   * <code>string sessionSyncToken = 1;</code>
   * @param value The bytes for sessionSyncToken to set.
   */
  private void setSessionSyncTokenBytes(
      com.google.protobuf.h_2 value) {
    com.google.protobuf.a_2.checkByteStringIsUtf8(value);
    sessionSyncToken_ = value.D();
    bitField0_ |= 0x00000001;
  }

  // Lets other classes set the token of a message from UTF-8 bytes.
  public static void applySessionSyncTokenBytes(
      com.rennonix.auth.UserAuthTokensProto proto,
      com.google.protobuf.h_2 value) {
    proto.setSessionSyncTokenBytes(value);
  }

  public static com.rennonix.auth.UserAuthTokensProto parseFrom(
      com.google.protobuf.h_2 data)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseFrom(
      com.google.protobuf.h_2 data,
      com.google.protobuf.q_2 extensionRegistry)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseFrom(byte[] data)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseFrom(
      byte[] data,
      com.google.protobuf.q_2 extensionRegistry) throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.q_2 extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseFrom(java.nio.ByteBuffer data)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseFrom(java.nio.ByteBuffer data, com.google.protobuf.q_2 extensionRegistry)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseFrom(com.google.protobuf.i_2 input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseFrom(
      com.google.protobuf.i_2 input,
      com.google.protobuf.q_2 extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.rennonix.auth.UserAuthTokensProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.q_2 extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.rennonix.auth.UserAuthTokensProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.b_2<
        com.rennonix.auth.UserAuthTokensProto, Builder> implements
      com.google.protobuf.s0_2 {
    // Construct using com.rennonix.auth.UserAuthTokensProto.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.f_2 method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.rennonix.auth.UserAuthTokensProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "sessionSyncToken_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1208\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.d1_2<com.rennonix.auth.UserAuthTokensProto> parser = PARSER;
        if (parser == null) {
          synchronized (com.rennonix.auth.UserAuthTokensProto.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.GeneratedMessageLite.c_2<com.rennonix.auth.UserAuthTokensProto>(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.rennonix.auth.UserAuthTokensProto DEFAULT_INSTANCE;
  static {
    UserAuthTokensProto defaultInstance = new UserAuthTokensProto();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      UserAuthTokensProto.class, defaultInstance);
  }

  public static com.rennonix.auth.UserAuthTokensProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.d1_2<UserAuthTokensProto> PARSER;

  public static com.google.protobuf.d1_2<UserAuthTokensProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
