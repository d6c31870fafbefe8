package com.rennonix.featureflags;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FeatureFlagProto extends GeneratedMessageLite<FeatureFlagProto, FeatureFlagProto.Builder> implements FeatureFlagOrBuilder {
   public static final int BOOLEANVALUE_FIELD_NUMBER = 4;
   public static final int FLOATVALUE_FIELD_NUMBER = 3;
   public static final int INTVALUE_FIELD_NUMBER = 2;
   public static final int NAME_FIELD_NUMBER = 1;
   public static final int STRINGVALUE_FIELD_NUMBER = 5;
   private static final FeatureFlagProto DEFAULT_INSTANCE;
   private static volatile Parser<FeatureFlagProto> PARSER;
   private Object value_;
   private int valueCase_ = 0;
   private String name_ = "";

   static {
      FeatureFlagProto defaultInstance = new FeatureFlagProto();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(FeatureFlagProto.class, defaultInstance);
   }

   private FeatureFlagProto() {
   }

   private void clearBooleanValue() {
      if (this.valueCase_ == 4) {
         this.valueCase_ = 0;
         this.value_ = null;
      }
   }

   private void clearFloatValue() {
      if (this.valueCase_ == 3) {
         this.valueCase_ = 0;
         this.value_ = null;
      }
   }

   private void clearIntValue() {
      if (this.valueCase_ == 2) {
         this.valueCase_ = 0;
         this.value_ = null;
      }
   }

   private void clearName() {
      this.name_ = getDefaultInstance().getName();
   }

   private void clearStringValue() {
      if (this.valueCase_ == 5) {
         this.valueCase_ = 0;
         this.value_ = null;
      }
   }

   private void clearValue() {
      this.valueCase_ = 0;
      this.value_ = null;
   }

   public static FeatureFlagProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static FeatureFlagProto.Builder newBuilder() {
      return (FeatureFlagProto.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static FeatureFlagProto parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static FeatureFlagProto parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static Parser<FeatureFlagProto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   final void setBooleanValue(boolean value) {
      this.valueCase_ = 4;
      this.value_ = value;
   }

   private void setFloatValue(float value) {
      this.valueCase_ = 3;
      this.value_ = value;
   }

   private void setIntValue(int value) {
      this.valueCase_ = 2;
      this.value_ = value;
   }

   final void setName(String name) {
      name.getClass();
      this.name_ = name;
   }

   private void setNameBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.name_ = bytes.toStringUtf8();
   }

   private void setStringValue(String value) {
      value.getClass();
      this.valueCase_ = 5;
      this.value_ = value;
   }

   private void setStringValueBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.value_ = bytes.toStringUtf8();
      this.valueCase_ = 5;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new FeatureFlagProto();
      case NEW_BUILDER:
         return new FeatureFlagProto.Builder();
      case BUILD_MESSAGE_INFO:
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u00027\u0000\u00034\u0000\u0004:\u0000\u0005\u023b\u0000", new Object[]{"value_", "valueCase_", "name_"});
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<FeatureFlagProto> parser = PARSER;
         if (parser == null) {
            synchronized(FeatureFlagProto.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
            return parser;
         } else {
            return parser;
         }
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public boolean getBooleanValue() {
      boolean result;
      if (this.valueCase_ == 4) {
         result = (Boolean)this.value_;
      } else {
         result = false;
      }

      return result;
   }

   @Deprecated
   public float getFloatValue() {
      float result;
      if (this.valueCase_ == 3) {
         result = (Float)this.value_;
      } else {
         result = 0.0F;
      }

      return result;
   }

   @Deprecated
   public int getIntValue() {
      int result;
      if (this.valueCase_ == 2) {
         result = (Integer)this.value_;
      } else {
         result = 0;
      }

      return result;
   }

   public String getName() {
      return this.name_;
   }

   public ByteString getNameBytes() {
      return ByteString.copyFromUtf8(this.name_);
   }

   @Deprecated
   public String getStringValue() {
      String result;
      if (this.valueCase_ == 5) {
         result = (String)this.value_;
      } else {
         result = "";
      }

      return result;
   }

   @Deprecated
   public ByteString getStringValueBytes() {
      String result;
      if (this.valueCase_ == 5) {
         result = (String)this.value_;
      } else {
         result = "";
      }

      return ByteString.copyFromUtf8(result);
   }

   public FeatureFlagProto.ValueCase getValueCase() {
      return FeatureFlagProto.ValueCase.forNumber(this.valueCase_);
   }

   public boolean hasBooleanValue() {
      boolean result;
      if (this.valueCase_ == 4) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Deprecated
   public boolean hasFloatValue() {
      boolean result;
      if (this.valueCase_ == 3) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Deprecated
   public boolean hasIntValue() {
      boolean result;
      if (this.valueCase_ == 2) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Deprecated
   public boolean hasStringValue() {
      boolean result;
      if (this.valueCase_ == 5) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static FeatureFlagProto.Builder newBuilder(FeatureFlagProto prototype) {
      return (FeatureFlagProto.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static FeatureFlagProto parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static FeatureFlagProto parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static FeatureFlagProto parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static FeatureFlagProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   public static FeatureFlagProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static FeatureFlagProto parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static FeatureFlagProto parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static FeatureFlagProto parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static FeatureFlagProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static FeatureFlagProto parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<FeatureFlagProto, FeatureFlagProto.Builder> implements FeatureFlagOrBuilder {
      public Builder() {
         super(FeatureFlagProto.DEFAULT_INSTANCE);
      }

      public String getName() {
         return instance.getName();
      }

      public Builder setName(String name) {
         copyOnWrite();
         instance.setName(name);
         return this;
      }

      public boolean getBooleanValue() {
         return instance.getBooleanValue();
      }

      public Builder setBooleanValue(boolean value) {
         copyOnWrite();
         instance.setBooleanValue(value);
         return this;
      }
   }

   public static enum ValueCase {
      INTVALUE(2),
      FLOATVALUE(3),
      BOOLEANVALUE(4),
      STRINGVALUE(5),
      VALUE_NOT_SET(0);

      private final int value;

      private ValueCase(int value) {
         this.value = value;
      }

      public static FeatureFlagProto.ValueCase forNumber(int number) {
         FeatureFlagProto.ValueCase result;
         if (number != 0) {
            if (number != 2) {
               if (number != 3) {
                  if (number != 4) {
                     if (number != 5) {
                        result = null;
                     } else {
                        result = STRINGVALUE;
                     }
                  } else {
                     result = BOOLEANVALUE;
                  }
               } else {
                  result = FLOATVALUE;
               }
            } else {
               result = INTVALUE;
            }
         } else {
            result = VALUE_NOT_SET;
         }

         return result;
      }

      public int getNumber() {
         return this.value;
      }

      @Deprecated
      public static FeatureFlagProto.ValueCase valueOf(int number) {
         return forNumber(number);
      }
   }
}
