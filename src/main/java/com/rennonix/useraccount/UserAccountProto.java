package com.rennonix.useraccount;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class UserAccountProto extends GeneratedMessageLite<UserAccountProto, UserAccountProto.Builder> implements MessageLiteOrBuilder {
    public static final int ATLASSIANUSERID_FIELD_NUMBER = 6;
    public static final int AVATAR_FIELD_NUMBER = 3;
    private static final UserAccountProto DEFAULT_INSTANCE;
    public static final int DEFAULTWORKSPACEID_FIELD_NUMBER = 5;
    public static final int DEFAULTWORKSPACESITEID_FIELD_NUMBER = 7;
    public static final int ISATLASSIANMASTERED_FIELD_NUMBER = 8;
    public static final int NOTIFICATIONUSERID_FIELD_NUMBER = 4;
    private static volatile Parser<UserAccountProto> PARSER = null;
    public static final int SCOPES_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int WORKSPACEID_FIELD_NUMBER = 9;
    private int bitField0_;
    private boolean isAtlassianMastered_;
    private Internal.ProtobufList<String> scopes_ = GeneratedMessageLite.emptyProtobufList();
    private String status_ = "";
    private String avatar_ = "";
    private String notificationUserId_ = "";
    private String defaultWorkspaceId_ = "";
    private String atlassianUserId_ = "";
    private String defaultWorkspaceSiteId_ = "";
    private String workspaceId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<UserAccountProto, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(UserAccountProto.DEFAULT_INSTANCE);
        }

        public Builder setStatus(String value) {
            copyOnWrite();
            this.instance.setStatus(value);
            return this;
        }

        public Builder addAllScopes(Iterable<String> value) {
            copyOnWrite();
            this.instance.addAllScopes(value);
            return this;
        }

        public Builder setNotificationUserId(String value) {
            copyOnWrite();
            this.instance.setNotificationUserId(value);
            return this;
        }

        public Builder setIsAtlassianMastered(boolean value) {
            copyOnWrite();
            this.instance.setIsAtlassianMastered(value);
            return this;
        }

        public Builder setAvatar(String value) {
            copyOnWrite();
            this.instance.setAvatar(value);
            return this;
        }

        public Builder setWorkspaceId(String value) {
            copyOnWrite();
            this.instance.setWorkspaceId(value);
            return this;
        }

        public Builder setDefaultWorkspaceId(String value) {
            copyOnWrite();
            this.instance.setDefaultWorkspaceId(value);
            return this;
        }

        public Builder setAtlassianUserId(String value) {
            copyOnWrite();
            this.instance.setAtlassianUserId(value);
            return this;
        }

        public Builder setDefaultWorkspaceSiteId(String value) {
            copyOnWrite();
            this.instance.setDefaultWorkspaceSiteId(value);
            return this;
        }
    }

    static {
        UserAccountProto userAccountProto = new UserAccountProto();
        DEFAULT_INSTANCE = userAccountProto;
        GeneratedMessageLite.registerDefaultInstance(UserAccountProto.class, userAccountProto);
    }

    private UserAccountProto() {
    }

    final void addAllScopes(Iterable<String> iterable) {
        ensureScopesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.scopes_);
    }

    private void addScopes(String value) {
        value.getClass();
        ensureScopesIsMutable();
        this.scopes_.add(value);
    }

    private void addScopesBytes(com.google.protobuf.ByteString bytes) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        ensureScopesIsMutable();
        this.scopes_.add(bytes.toStringUtf8());
    }

    private void clearAtlassianUserId() {
        this.bitField0_ &= -9;
        this.atlassianUserId_ = getDefaultInstance().getAtlassianUserId();
    }

    private void clearAvatar() {
        this.bitField0_ &= -2;
        this.avatar_ = getDefaultInstance().getAvatar();
    }

    private void clearDefaultWorkspaceId() {
        this.bitField0_ &= -5;
        this.defaultWorkspaceId_ = getDefaultInstance().getDefaultWorkspaceId();
    }

    private void clearDefaultWorkspaceSiteId() {
        this.bitField0_ &= -17;
        this.defaultWorkspaceSiteId_ = getDefaultInstance().getDefaultWorkspaceSiteId();
    }

    private void clearIsAtlassianMastered() {
        this.isAtlassianMastered_ = false;
    }

    private void clearNotificationUserId() {
        this.bitField0_ &= -3;
        this.notificationUserId_ = getDefaultInstance().getNotificationUserId();
    }

    private void clearScopes() {
        this.scopes_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearStatus() {
        this.status_ = getDefaultInstance().getStatus();
    }

    private void clearWorkspaceId() {
        this.bitField0_ &= -33;
        this.workspaceId_ = getDefaultInstance().getWorkspaceId();
    }

    private void ensureScopesIsMutable() {
        Internal.ProtobufList<String> scopes = this.scopes_;
        if (scopes.isModifiable()) {
            return;
        }
        this.scopes_ = GeneratedMessageLite.mutableCopy(scopes);
    }

    public static UserAccountProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserAccountProto parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserAccountProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<UserAccountProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    final void setAtlassianUserId(String value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.atlassianUserId_ = value;
    }

    private void setAtlassianUserIdBytes(com.google.protobuf.ByteString bytes) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.atlassianUserId_ = bytes.toStringUtf8();
        this.bitField0_ |= 8;
    }

    final void setAvatar(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.avatar_ = value;
    }

    private void setAvatarBytes(com.google.protobuf.ByteString bytes) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.avatar_ = bytes.toStringUtf8();
        this.bitField0_ |= 1;
    }

    final void setDefaultWorkspaceId(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.defaultWorkspaceId_ = value;
    }

    private void setDefaultWorkspaceIdBytes(com.google.protobuf.ByteString bytes) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.defaultWorkspaceId_ = bytes.toStringUtf8();
        this.bitField0_ |= 4;
    }

    final void setDefaultWorkspaceSiteId(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.defaultWorkspaceSiteId_ = value;
    }

    private void setDefaultWorkspaceSiteIdBytes(com.google.protobuf.ByteString bytes) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.defaultWorkspaceSiteId_ = bytes.toStringUtf8();
        this.bitField0_ |= 16;
    }

    final void setIsAtlassianMastered(boolean value) {
        this.isAtlassianMastered_ = value;
    }

    final void setNotificationUserId(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.notificationUserId_ = value;
    }

    private void setNotificationUserIdBytes(com.google.protobuf.ByteString bytes) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.notificationUserId_ = bytes.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setScopes(int i, String value) {
        value.getClass();
        ensureScopesIsMutable();
        this.scopes_.set(i, value);
    }

    final void setStatus(String value) {
        value.getClass();
        this.status_ = value;
    }

    private void setStatusBytes(com.google.protobuf.ByteString bytes) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.status_ = bytes.toStringUtf8();
    }

    final void setWorkspaceId(String value) {
        value.getClass();
        this.bitField0_ |= 32;
        this.workspaceId_ = value;
    }

    private void setWorkspaceIdBytes(com.google.protobuf.ByteString bytes) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.workspaceId_ = bytes.toStringUtf8();
        this.bitField0_ |= 32;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<UserAccountProto> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserAccountProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "scopes_", "status_", "avatar_", "notificationUserId_", "defaultWorkspaceId_", "atlassianUserId_", "defaultWorkspaceSiteId_", "isAtlassianMastered_", "workspaceId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0001\u0000\u0001\u021a\u0002\u0208\u0003\u1208\u0000\u0004\u1208\u0001\u0005\u1208\u0002\u0006\u1208\u0003\u0007\u1208\u0004\b\u0007\t\u1208\u0005", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserAccountProto> currentParser = PARSER;
                if (currentParser == null) {
                    synchronized (UserAccountProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return currentParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getAtlassianUserId() {
        return this.atlassianUserId_;
    }

    public com.google.protobuf.ByteString getAtlassianUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.atlassianUserId_);
    }

    public String getAvatar() {
        return this.avatar_;
    }

    public com.google.protobuf.ByteString getAvatarBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.avatar_);
    }

    public String getDefaultWorkspaceId() {
        return this.defaultWorkspaceId_;
    }

    public com.google.protobuf.ByteString getDefaultWorkspaceIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.defaultWorkspaceId_);
    }

    public String getDefaultWorkspaceSiteId() {
        return this.defaultWorkspaceSiteId_;
    }

    public com.google.protobuf.ByteString getDefaultWorkspaceSiteIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.defaultWorkspaceSiteId_);
    }

    public boolean getIsAtlassianMastered() {
        return this.isAtlassianMastered_;
    }

    public String getNotificationUserId() {
        return this.notificationUserId_;
    }

    public com.google.protobuf.ByteString getNotificationUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.notificationUserId_);
    }

    public String getScopes(int i) {
        return this.scopes_.get(i);
    }

    public com.google.protobuf.ByteString getScopesBytes(int i) {
        return com.google.protobuf.ByteString.copyFromUtf8(this.scopes_.get(i));
    }

    public int getScopesCount() {
        return this.scopes_.size();
    }

    public List<String> getScopesList() {
        return this.scopes_;
    }

    public String getStatus() {
        return this.status_;
    }

    public com.google.protobuf.ByteString getStatusBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.status_);
    }

    public String getWorkspaceId() {
        return this.workspaceId_;
    }

    public com.google.protobuf.ByteString getWorkspaceIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.workspaceId_);
    }

    public boolean hasAtlassianUserId() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasAvatar() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasDefaultWorkspaceId() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasDefaultWorkspaceSiteId() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasNotificationUserId() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasWorkspaceId() {
        return (this.bitField0_ & 32) != 0;
    }

    public static Builder newBuilder(UserAccountProto userAccountProto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(userAccountProto);
    }

    public static UserAccountProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserAccountProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static UserAccountProto parseFrom(com.google.protobuf.ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UserAccountProto parseFrom(com.google.protobuf.ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static UserAccountProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserAccountProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserAccountProto parseFrom(InputStream inputStream) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserAccountProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static UserAccountProto parseFrom(com.google.protobuf.CodedInputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UserAccountProto parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
