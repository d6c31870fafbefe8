package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TdpToken$TdpTokenProto extends GeneratedMessageLite<TdpToken$TdpTokenProto, TdpToken$TdpTokenProto.Builder> implements MessageLiteOrBuilder {
    public static final int EXPIRATION_TIME_MS_FIELD_NUMBER = 3;
    private static volatile Parser<TdpToken$TdpTokenProto> PARSER = null;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int VIDEO_ID_FIELD_NUMBER = 1;
    private static final TdpToken$TdpTokenProto DEFAULT_INSTANCE = new TdpToken$TdpTokenProto();
    private long expirationTimeMs_;
    private String videoId_ = "";
    private String token_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(TdpToken$TdpTokenProto.class, DEFAULT_INSTANCE);
    }

    private TdpToken$TdpTokenProto() {
    }

    private void clearExpirationTimeMs() {
        this.expirationTimeMs_ = 0L;
    }

    private void clearToken() {
        this.token_ = getDefaultInstance().getToken();
    }

    private void clearVideoId() {
        this.videoId_ = getDefaultInstance().getVideoId();
    }

    public static TdpToken$TdpTokenProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TdpToken$TdpTokenProto parseDelimitedFrom(InputStream inputStream) {
        try {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static TdpToken$TdpTokenProto parseFrom(ByteBuffer byteBuffer) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Parser<TdpToken$TdpTokenProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setExpirationTimeMs(long value) {
        this.expirationTimeMs_ = value;
    }

    public final void setToken(String str) {
        str.getClass();
        this.token_ = str;
    }

    private void setTokenBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.token_ = value.toStringUtf8();
    }

    public final void setVideoId(String str) {
        str.getClass();
        this.videoId_ = str;
    }

    private void setVideoIdBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.videoId_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TdpToken$TdpTokenProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002", new Object[]{"videoId_", "token_", "expirationTimeMs_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TdpToken$TdpTokenProto> parser = PARSER;
                if (parser == null) {
                    synchronized (TdpToken$TdpTokenProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public long getExpirationTimeMs() {
        return this.expirationTimeMs_;
    }

    public String getToken() {
        return this.token_;
    }

    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(this.token_);
    }

    public String getVideoId() {
        return this.videoId_;
    }

    public ByteString getVideoIdBytes() {
        return ByteString.copyFromUtf8(this.videoId_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TdpToken$TdpTokenProto, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TdpToken$TdpTokenProto.DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder(TdpToken$TdpTokenProto tdpTokenProto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(tdpTokenProto);
    }

    public static TdpToken$TdpTokenProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static TdpToken$TdpTokenProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static TdpToken$TdpTokenProto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TdpToken$TdpTokenProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static TdpToken$TdpTokenProto parseFrom(byte[] bytes) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static TdpToken$TdpTokenProto parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static TdpToken$TdpTokenProto parseFrom(InputStream inputStream) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static TdpToken$TdpTokenProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static TdpToken$TdpTokenProto parseFrom(CodedInputStream codedInputStream) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static TdpToken$TdpTokenProto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
