/*
 * Marker interface for both the feature flag message and its builder.
 */
package com.rennonix.featureflags;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FeatureFlagOrBuilder extends MessageLiteOrBuilder {
}
