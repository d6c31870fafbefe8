package com.rennonix.reactions;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;


public final class RecentReactionProto extends GeneratedMessageLite<RecentReactionProto, RecentReactionProto.Builder> implements RecentReactionProtoOrBuilder {
  private static final RecentReactionProto DEFAULT_INSTANCE = new RecentReactionProto();

  public static final int ALIAS_FIELD_NUMBER = 1;

  public static final int USAGECOUNT_FIELD_NUMBER = 2;

  private String alias_ = "";

  private int usageCount_;

  private static volatile Parser<RecentReactionProto> PARSER;

  static {
    GeneratedMessageLite.registerDefaultInstance(RecentReactionProto.class, DEFAULT_INSTANCE);
  }

  private RecentReactionProto() {
  }

  @Override
  public String getAlias() {
    return alias_;
  }

  @Override
  public ByteString getAliasBytes() {
    return ByteString.copyFromUtf8(alias_);
  }

  private void setAlias(String value) {
    value.getClass();
    alias_ = value;
  }

  private void clearAlias() {
    alias_ = getDefaultInstance().getAlias();
  }

  private void setAliasBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    alias_ = value.toStringUtf8();
  }

  @Override
  public int getUsageCount() {
    return usageCount_;
  }

  private void setUsageCount(int value) {
    usageCount_ = value;
  }

  private void clearUsageCount() {
    usageCount_ = 0;
  }

  public static RecentReactionProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RecentReactionProto parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RecentReactionProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static RecentReactionProto parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static RecentReactionProto parseFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RecentReactionProto parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RecentReactionProto parseDelimitedFrom(InputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static RecentReactionProto parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RecentReactionProto parseFrom(CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RecentReactionProto parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static RecentReactionProto parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static RecentReactionProto parseFrom(ByteBuffer input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(RecentReactionProto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg1,
      Object arg2) {
    switch(method) {
      case NEW_MUTABLE_INSTANCE:
        return new RecentReactionProto();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
            "alias_",
            "usageCount_",
        };
        // Schema for the alias (1) and usageCount (2) fields.
        String info =
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004";
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<RecentReactionProto> parser = PARSER;
        if (parser == null) {
          synchronized (RecentReactionProto.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecentReactionProto>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  public static RecentReactionProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<RecentReactionProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RecentReactionProto, Builder> implements RecentReactionProtoOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public String getAlias() {
      return instance.getAlias();
    }

    @Override
    public ByteString getAliasBytes() {
      return instance.getAliasBytes();
    }

    public Builder setAlias(String value) {
      copyOnWrite();
      instance.setAlias(value);
      return this;
    }

    public Builder clearAlias() {
      copyOnWrite();
      instance.clearAlias();
      return this;
    }

    public Builder setAliasBytes(ByteString value) {
      copyOnWrite();
      instance.setAliasBytes(value);
      return this;
    }

    @Override
    public int getUsageCount() {
      return instance.getUsageCount();
    }

    public Builder setUsageCount(int value) {
      copyOnWrite();
      instance.setUsageCount(value);
      return this;
    }

    public Builder clearUsageCount() {
      copyOnWrite();
      instance.clearUsageCount();
      return this;
    }
  }
}
