package com.rennonix.preferences;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.google.protobuf.MapEntryLite;

import java.util.Map;

public final class UserPreferencesProto extends GeneratedMessageLite<
        UserPreferencesProto, UserPreferencesProto.Builder>
    implements MessageLiteOrBuilder {
  public static final int DISPLAYCLOSEDCAPTIONS_FIELD_NUMBER = 9;
  public static final int HASSEENINTERCOMCAROUSEL_FIELD_NUMBER = 2;
  public static final int HASSEENONBOARDINGTOUR_FIELD_NUMBER = 5;
  public static final int HASSEENRATEPROMPT_FIELD_NUMBER = 3;
  public static final int HASSEENRECORDINGUSECASETIPS_FIELD_NUMBER = 8;
  public static final int HASSEENSURVEY_FIELD_NUMBER = 6;
  public static final int HASSEENVIEWERONLYBANNER_FIELD_NUMBER = 1;
  public static final int RECORDINGSCOMPLETEDCOUNT_FIELD_NUMBER = 7;
  public static final int SHOWRECORDINGCOUNTDOWN_FIELD_NUMBER = 11;
  public static final int SKINTONE_FIELD_NUMBER = 10;
  public static final int VIDEOSSEENCOUNT_FIELD_NUMBER = 4;

  private UserPreferencesProto() {}

  public static Map access$1100(UserPreferencesProto proto) {
    return proto.getMutableHasSeenSurveyMap();
  }

  public static void access$2000(UserPreferencesProto proto, com.google.protobuf.ByteString value) {
    proto.setSkinToneBytes(value);
  }

  public static void access$300(UserPreferencesProto proto, boolean value) {
    proto.setHasSeenIntercomCarousel(value);
  }

  public static final class Builder
      extends GeneratedMessageLite.Builder<UserPreferencesProto, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(UserPreferencesProto.DEFAULT_INSTANCE);
    }

    public Builder setHasSeenViewerOnlyBanner(boolean value) {
      copyOnWrite();
      instance.setHasSeenViewerOnlyBanner(value);
      return this;
    }

    public Builder clearHasSeenViewerOnlyBanner() {
      copyOnWrite();
      instance.clearHasSeenViewerOnlyBanner();
      return this;
    }

    public Builder setHasSeenIntercomCarousel(boolean value) {
      copyOnWrite();
      instance.setHasSeenIntercomCarousel(value);
      return this;
    }

    public Builder clearHasSeenIntercomCarousel() {
      copyOnWrite();
      instance.clearHasSeenIntercomCarousel();
      return this;
    }

    public Builder setHasSeenRatePrompt(boolean value) {
      copyOnWrite();
      instance.setHasSeenRatePrompt(value);
      return this;
    }

    public Builder clearHasSeenRatePrompt() {
      copyOnWrite();
      instance.clearHasSeenRatePrompt();
      return this;
    }

    public Builder setVideosSeenCount(int value) {
      copyOnWrite();
      instance.setVideosSeenCount(value);
      return this;
    }

    public Builder clearVideosSeenCount() {
      copyOnWrite();
      instance.clearVideosSeenCount();
      return this;
    }

    public Builder setHasSeenOnboardingTour(boolean value) {
      copyOnWrite();
      instance.setHasSeenOnboardingTour(value);
      return this;
    }

    public Builder clearHasSeenOnboardingTour() {
      copyOnWrite();
      instance.clearHasSeenOnboardingTour();
      return this;
    }

    public Builder setRecordingsCompletedCount(int value) {
      copyOnWrite();
      instance.setRecordingsCompletedCount(value);
      return this;
    }

    public Builder clearRecordingsCompletedCount() {
      copyOnWrite();
      instance.clearRecordingsCompletedCount();
      return this;
    }

    public Builder setHasSeenRecordingUseCaseTips(boolean value) {
      copyOnWrite();
      instance.setHasSeenRecordingUseCaseTips(value);
      return this;
    }

    public Builder clearHasSeenRecordingUseCaseTips() {
      copyOnWrite();
      instance.clearHasSeenRecordingUseCaseTips();
      return this;
    }

    public Builder setDisplayClosedCaptions(boolean value) {
      copyOnWrite();
      instance.setDisplayClosedCaptions(value);
      return this;
    }

    public Builder clearDisplayClosedCaptions() {
      copyOnWrite();
      instance.clearDisplayClosedCaptions();
      return this;
    }

    public Builder setSkinTone(String value) {
      copyOnWrite();
      instance.setSkinTone(value);
      return this;
    }

    public Builder clearSkinTone() {
      copyOnWrite();
      instance.clearSkinTone();
      return this;
    }

    public Builder setShowRecordingCountdown(boolean value) {
      copyOnWrite();
      instance.setShowRecordingCountdown(value);
      return this;
    }

    public Builder clearShowRecordingCountdown() {
      copyOnWrite();
      instance.clearShowRecordingCountdown();
      return this;
    }
  }

  public static final class SurveyDefaults {
    public static final MapEntryLite<String, Boolean> surveyMapConverter =
        MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.BOOL, Boolean.FALSE);
  }

  private boolean hasSeenViewerOnlyBanner_;
  public boolean getHasSeenViewerOnlyBanner() {
    return hasSeenViewerOnlyBanner_;
  }
  final void setHasSeenViewerOnlyBanner(boolean value) {
    hasSeenViewerOnlyBanner_ = value;
  }
  final void clearHasSeenViewerOnlyBanner() {
    hasSeenViewerOnlyBanner_ = false;
  }

  private boolean hasSeenIntercomCarousel_;
  public boolean getHasSeenIntercomCarousel() {
    return hasSeenIntercomCarousel_;
  }
  private void setHasSeenIntercomCarousel(boolean value) {
    hasSeenIntercomCarousel_ = value;
  }
  final void clearHasSeenIntercomCarousel() {
    hasSeenIntercomCarousel_ = false;
  }

  private boolean hasSeenRatePrompt_;
  public boolean getHasSeenRatePrompt() {
    return hasSeenRatePrompt_;
  }
  final void setHasSeenRatePrompt(boolean value) {
    hasSeenRatePrompt_ = value;
  }
  final void clearHasSeenRatePrompt() {
    hasSeenRatePrompt_ = false;
  }

  private int videosSeenCount_;
  public int getVideosSeenCount() {
    return videosSeenCount_;
  }
  final void setVideosSeenCount(int value) {
    videosSeenCount_ = value;
  }
  final void clearVideosSeenCount() {
    videosSeenCount_ = 0;
  }

  private boolean hasSeenOnboardingTour_;
  public boolean getHasSeenOnboardingTour() {
    return hasSeenOnboardingTour_;
  }
  final void setHasSeenOnboardingTour(boolean value) {
    hasSeenOnboardingTour_ = value;
  }
  final void clearHasSeenOnboardingTour() {
    hasSeenOnboardingTour_ = false;
  }

  private MapFieldLite<String, Boolean> hasSeenSurvey_ = MapFieldLite.emptyMapField();
  @Deprecated
  public Map<String, Boolean> getHasSeenSurvey() {
    return getHasSeenSurveyMap();
  }
  private Map<String, Boolean> getMutableHasSeenSurveyMap() {
    return internalGetMutableHasSeenSurvey();
  }

  private int recordingsCompletedCount_;
  public int getRecordingsCompletedCount() {
    return recordingsCompletedCount_;
  }
  final void setRecordingsCompletedCount(int value) {
    recordingsCompletedCount_ = value;
  }
  final void clearRecordingsCompletedCount() {
    recordingsCompletedCount_ = 0;
  }

  private boolean hasSeenRecordingUseCaseTips_;
  public boolean getHasSeenRecordingUseCaseTips() {
    return hasSeenRecordingUseCaseTips_;
  }
  final void setHasSeenRecordingUseCaseTips(boolean value) {
    hasSeenRecordingUseCaseTips_ = value;
  }
  final void clearHasSeenRecordingUseCaseTips() {
    hasSeenRecordingUseCaseTips_ = false;
  }

  private boolean displayClosedCaptions_;
  public boolean getDisplayClosedCaptions() {
    return displayClosedCaptions_;
  }
  final void setDisplayClosedCaptions(boolean displayCC) {
    displayClosedCaptions_ = displayCC;
  }
  final void clearDisplayClosedCaptions() {
    displayClosedCaptions_ = false;
  }

  private String skinTone_ = "";
  public String getSkinTone() {
    return skinTone_;
  }
  public com.google.protobuf.ByteString getSkinToneBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(skinTone_);
  }
  final void setSkinTone(String newSkinTone) {
    newSkinTone.getClass();
    skinTone_ = newSkinTone;
  }
  private void setSkinToneBytes(com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    skinTone_ = value.toStringUtf8();
  }
  final void clearSkinTone() {
    skinTone_ = getDefaultInstance().getSkinTone();
  }

  // Bit 0 records whether showRecordingCountdown has been set.
  private int bitField0_;
  private boolean showRecordingCountdown_;
  public boolean getShowRecordingCountdown() {
    return showRecordingCountdown_;
  }
  public boolean hasShowRecordingCountdown() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  final void setShowRecordingCountdown(boolean value) {
    bitField0_ |= 0x00000001;
    showRecordingCountdown_ = value;
  }
  final void clearShowRecordingCountdown() {
    bitField0_ = (bitField0_ & ~0x00000001);
    showRecordingCountdown_ = false;
  }

  private static volatile Parser<UserPreferencesProto> PARSER;
  private static final UserPreferencesProto DEFAULT_INSTANCE;

  static {
    UserPreferencesProto defaultInstance = new UserPreferencesProto();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(
        UserPreferencesProto.class, defaultInstance);
  }

  public static UserPreferencesProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<UserPreferencesProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
      {
        return new UserPreferencesProto();
      }
      case NEW_BUILDER:
      {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO:
      {
        Object[] objects = {"bitField0_", "hasSeenViewerOnlyBanner_", "hasSeenIntercomCarousel_",
            "hasSeenRatePrompt_", "videosSeenCount_", "hasSeenOnboardingTour_", "hasSeenSurvey_",
            SurveyDefaults.surveyMapConverter, "recordingsCompletedCount_", "hasSeenRecordingUseCaseTips_",
            "displayClosedCaptions_", "skinTone_", "showRecordingCountdown_"};
        return newMessageInfo(DEFAULT_INSTANCE,
            "\0\u000b\0\u0001\u0001\u000b\u000b\u0001\0\0\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0004\u0005\u0007\u00062\u0007\u0004\b\u0007\t\u0007\n\u0208\u000b\u1007\0",
            objects);
      }
      case GET_DEFAULT_INSTANCE:
      {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER:
      {
        Parser<UserPreferencesProto> parser = PARSER;
        if (parser == null) {
          synchronized (UserPreferencesProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
      {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED:
      {
        return null;
      }
      default:
      {
        throw new UnsupportedOperationException();
      }
    }
  }

  public static UserPreferencesProto parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserPreferencesProto parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferencesProto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserPreferencesProto parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferencesProto parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserPreferencesProto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserPreferencesProto parseFrom(com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserPreferencesProto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UserPreferencesProto parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserPreferencesProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserPreferencesProto parseFrom(java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserPreferencesProto parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(UserPreferencesProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Deprecated
  public boolean containsHasSeenSurvey(java.lang.String key) {
    key.getClass();
    return internalGetHasSeenSurvey().containsKey(key);
  }

  @Deprecated
  public int getHasSeenSurveyCount() {
    return internalGetHasSeenSurvey().size();
  }

  @Deprecated
  public Map<java.lang.String, Boolean> getHasSeenSurveyMap() {
    return java.util.Collections.unmodifiableMap(internalGetHasSeenSurvey());
  }

  @Deprecated
  public boolean getHasSeenSurveyOrDefault(
      java.lang.String key,
      boolean defaultValue) {
    key.getClass();
    MapFieldLite<java.lang.String, Boolean> map = internalGetHasSeenSurvey();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  @Deprecated
  public boolean getHasSeenSurveyOrThrow(java.lang.String key) {
    key.getClass();
    MapFieldLite<java.lang.String, Boolean> map = internalGetHasSeenSurvey();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  private MapFieldLite<String, Boolean> internalGetHasSeenSurvey() {
    return hasSeenSurvey_;
  }

  // Replaces the shared map with a mutable copy before the first write.
  private MapFieldLite<String, Boolean> internalGetMutableHasSeenSurvey() {
    if (!hasSeenSurvey_.isMutable()) {
      hasSeenSurvey_ = hasSeenSurvey_.mutableCopy();
    }
    return hasSeenSurvey_;
  }

}
