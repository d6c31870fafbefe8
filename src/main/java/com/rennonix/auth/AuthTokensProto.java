package com.rennonix.auth;

public final class AuthTokensProto extends
    com.google.protobuf.GeneratedMessageLite<
        AuthTokensProto, AuthTokensProto.Builder> implements
    com.google.protobuf.s0_2 {
  private AuthTokensProto() {
  }

  public static final class TokensDefaultEntryHolder {
    public static final com.google.protobuf.k0_2<
        java.lang.String, com.rennonix.auth.UserAuthTokensProto> DEFAULT_ENTRY =
            new com.google.protobuf.k0_2<
                java.lang.String, com.rennonix.auth.UserAuthTokensProto>(
                com.google.protobuf.y1_2.b_2.STRING,
                com.google.protobuf.y1_2.b_2.MESSAGE,
                com.rennonix.auth.UserAuthTokensProto.getDefaultInstance());
  }
  public static final int TOKENS_FIELD_NUMBER = 1;
  @SuppressWarnings("serial") private com.google.protobuf.l0_2<
      java.lang.String, com.rennonix.auth.UserAuthTokensProto> tokens_ =
      com.google.protobuf.l0_2.a;
  private com.google.protobuf.l0_2<java.lang.String, com.rennonix.auth.UserAuthTokensProto>
  internalGetTokens() {
    return tokens_;
  }
  private com.google.protobuf.l0_2<java.lang.String, com.rennonix.auth.UserAuthTokensProto>
      internalGetMutableTokens() {
    // Switch to a mutable copy before the first change.
    if (!tokens_.e()) {
      tokens_ = tokens_.g();
    }
    return tokens_;
  }
  public final java.util.Map<java.lang.String, com.rennonix.auth.UserAuthTokensProto> getMutableTokensMap() {
    return internalGetMutableTokens();
  }
  public int getTokensCount() {
    return internalGetTokens().size();
  }

  public boolean containsTokens(
      java.lang.String key) {
    key.getClass();
    return internalGetTokens().containsKey(key);
  }
  /**
   * Use {@link #getTokensMap()} instead.
   */
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, com.rennonix.auth.UserAuthTokensProto> getTokens() {
    return getTokensMap();
  }

  public java.util.Map<java.lang.String, com.rennonix.auth.UserAuthTokensProto> getTokensMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetTokens());
  }

  public /* nullable */
com.rennonix.auth.UserAuthTokensProto getTokensOrDefault(
      java.lang.String key,
      /* nullable */
com.rennonix.auth.UserAuthTokensProto defaultValue) {
    key.getClass();
    java.util.Map<java.lang.String, com.rennonix.auth.UserAuthTokensProto> map =
        internalGetTokens();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  public com.rennonix.auth.UserAuthTokensProto getTokensOrThrow(
      java.lang.String key) {
    key.getClass();
    java.util.Map<java.lang.String, com.rennonix.auth.UserAuthTokensProto> map =
        internalGetTokens();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  public static com.rennonix.auth.AuthTokensProto parseFrom(
      com.google.protobuf.h_2 data)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.rennonix.auth.AuthTokensProto parseFrom(
      com.google.protobuf.h_2 data,
      com.google.protobuf.q_2 extensionRegistry)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.rennonix.auth.AuthTokensProto parseFrom(byte[] data)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.rennonix.auth.AuthTokensProto parseFrom(
      byte[] data,
      com.google.protobuf.q_2 extensionRegistry) throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.rennonix.auth.AuthTokensProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.rennonix.auth.AuthTokensProto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.q_2 extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.rennonix.auth.AuthTokensProto parseFrom(java.nio.ByteBuffer data)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.rennonix.auth.AuthTokensProto parseFrom(java.nio.ByteBuffer data, com.google.protobuf.q_2 extensionRegistry)
      throws com.google.protobuf.b0_2 {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.rennonix.auth.AuthTokensProto parseFrom(com.google.protobuf.i_2 input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.rennonix.auth.AuthTokensProto parseFrom(
      com.google.protobuf.i_2 input,
      com.google.protobuf.q_2 extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.rennonix.auth.AuthTokensProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.rennonix.auth.AuthTokensProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.q_2 extensionRegistry) throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.rennonix.auth.AuthTokensProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.b_2<
        com.rennonix.auth.AuthTokensProto, Builder> implements
      com.google.protobuf.s0_2 {
    // Construct using com.rennonix.auth.AuthTokensProto.newBuilder()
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
        return new com.rennonix.auth.AuthTokensProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
          "tokens_",
          com.rennonix.auth.AuthTokensProto.TokensDefaultEntryHolder.DEFAULT_ENTRY,
        };
        java.lang.String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.d1_2<com.rennonix.auth.AuthTokensProto> parser = PARSER;
        if (parser == null) {
          synchronized (com.rennonix.auth.AuthTokensProto.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.GeneratedMessageLite.c_2<com.rennonix.auth.AuthTokensProto>(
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


  private static final com.rennonix.auth.AuthTokensProto DEFAULT_INSTANCE;
  static {
    AuthTokensProto defaultInstance = new AuthTokensProto();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AuthTokensProto.class, defaultInstance);
  }

  public static com.rennonix.auth.AuthTokensProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.d1_2<AuthTokensProto> PARSER;

  public static com.google.protobuf.d1_2<AuthTokensProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
