/*
 * Describes a GraphQL mutation that changes one delivery flag of one named notification setting
 * and reads back the mobile flag of four notification groups. The caller builds it with a setting
 * name, a delivery type and a Boolean, and serializeVariables writes those three with the enums as
 * plain strings. adapter() decodes the reply into UpdateNotificationSettingData. That object nests
 * UpdateNotificationSettings, which holds one nullable wrapper per group, each wrapping one
 * nullable mobile Boolean, so a missing level anywhere appears as null.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.UpdateNotificationSettingsAdapter
import app.graphql.NotificationDeliveryType
import app.graphql.NotificationSettingName

/**
 * Equality and hashing of the mutation depend only on these three constructor values, so two
 * requests for the same setting, type and value are interchangeable.
 */
public class UpdateNotificationSettingMutation(
  public val settingName: NotificationSettingName,
  public val deliveryType: NotificationDeliveryType,
  public val deliveryValue: Boolean,
) : Mutation<UpdateNotificationSettingMutation.UpdateNotificationSettingData> {
  // Adapter for the response data
  public override fun adapter() = UpdateNotificationSettingsAdapter.obj(false)
  public override fun name(): String = "UpdateNotificationSetting"
  // Operation document
  public override fun document(): String =
      "mutation UpdateNotificationSetting(\$settingName: NotificationSettingName!, \$deliveryType: NotificationDeliveryType!, \$deliveryValue: Boolean!) { updateNotificationSettings(settingName: \$settingName, deliveryMethod: \$deliveryType, deliveryValue: \$deliveryValue) { video_comment_notification { mobile } comment_reply_notification { mobile } video_reaction_notification { mobile } first_video_view_notification { mobile } } }"

  // Writes the operation variables; enums are written as their raw values
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("settingName")
    // The rawValue string is written directly rather than through an adapter from
    // customScalarAdapters.
    writer.value(settingName.rawValue)
    writer.name("deliveryType")
    writer.value(deliveryType.rawValue)
    writer.name("deliveryValue")
    // The Boolean is written as a JSON true or false through BooleanAdapter.
    BooleanAdapter.toJson(writer, customScalarAdapters, deliveryValue)
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * A fixed string shared by every instance, whatever the three arguments are.
   */
  public override fun id(): String =
      "07737a09f1050a718036fbf6e06caf55e4dec5cc8fe93a32c3fab0e0e9fc548d"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateNotificationSettingMutation) return false
    if (settingName != other.settingName) return false
    if (deliveryType != other.deliveryType) return false
    if (deliveryValue != other.deliveryValue) return false
    return true
  }

  /**
   * With deliveryValue true, the last step adds 1231 (the hash of true) to 31 times the hash built
   * from the two enums. With false it adds 1237, so the two results differ by 6.
   */
  public override fun hashCode(): Int {
    var result = settingName.hashCode()
    result = 31 * result + deliveryType.hashCode()
    result = 31 * result + deliveryValue.hashCode()
    return result
  }

  public override fun toString(): String =
      "UpdateNotificationSettingMutation(settingName=${ settingName }, deliveryType=${ deliveryType }, deliveryValue=${ deliveryValue })"

  /**
   * Each of the four wrapper classes below has the same shape: one nullable mobile flag. Each
   * toString keeps the snake_case group name used in the document.
   */
  public data class VideoCommentNotification(
    public val mobile: Boolean?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VideoCommentNotification) return false
      if (mobile != other.mobile) return false
      return true
    }

    /**
     * Hashes to 0 when mobile is null, 1231 when it is true and 1237 when it is false.
     */
    public override fun hashCode(): Int = mobile.hashCode()

    public override fun toString(): String =
        "Video_comment_notification(mobile=${ mobile })"
  }

  public data class CommentReplyNotification(
    public val mobile: Boolean?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CommentReplyNotification) return false
      if (mobile != other.mobile) return false
      return true
    }

    public override fun hashCode(): Int = mobile.hashCode()

    public override fun toString(): String =
        "Comment_reply_notification(mobile=${ mobile })"
  }

  public data class VideoReactionNotification(
    public val mobile: Boolean?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VideoReactionNotification) return false
      if (mobile != other.mobile) return false
      return true
    }

    public override fun hashCode(): Int = mobile.hashCode()

    public override fun toString(): String =
        "Video_reaction_notification(mobile=${ mobile })"
  }

  public data class FirstVideoViewNotification(
    public val mobile: Boolean?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FirstVideoViewNotification) return false
      if (mobile != other.mobile) return false
      return true
    }

    public override fun hashCode(): Int = mobile.hashCode()

    public override fun toString(): String =
        "First_video_view_notification(mobile=${ mobile })"
  }

  /**
   * Groups the four selected notification objects. Any of them may be null independently, and
   * equality needs all four to match, including which ones are null.
   */
  public data class UpdateNotificationSettings(
    public val videoCommentNotification: VideoCommentNotification?,
    public val commentReplyNotification: CommentReplyNotification?,
    public val videoReactionNotification: VideoReactionNotification?,
    public val firstVideoViewNotification: FirstVideoViewNotification?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateNotificationSettings) return false
      if (videoCommentNotification != other.videoCommentNotification) return false
      if (commentReplyNotification != other.commentReplyNotification) return false
      if (videoReactionNotification != other.videoReactionNotification) return false
      if (firstVideoViewNotification != other.firstVideoViewNotification) return false
      return true
    }

    public override fun hashCode(): Int {
      // With every group null, each step adds 0, so the result is 0. A lone
      // videoCommentNotification with mobile true gives 1231*31*31*31 = 36,672,721, since the
      // other three groups add 0.
      var result = videoCommentNotification.hashCode()
      result = 31 * result + commentReplyNotification.hashCode()
      result = 31 * result + videoReactionNotification.hashCode()
      result = 31 * result + firstVideoViewNotification.hashCode()
      return result
    }

    public override fun toString(): String =
        "UpdateNotificationSettings(video_comment_notification=$videoCommentNotification, comment_reply_notification=$commentReplyNotification, video_reaction_notification=$videoReactionNotification, first_video_view_notification=$firstVideoViewNotification)"
  }

  /**
   * Root of the decoded reply. A null updateNotificationSettings leaves none of the four groups
   * available.
   */
  public data class UpdateNotificationSettingData(
    public val updateNotificationSettings: UpdateNotificationSettings?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateNotificationSettingData) return false
      if (updateNotificationSettings != other.updateNotificationSettings) return false
      return true
    }

    public override fun hashCode(): Int = updateNotificationSettings.hashCode()

    public override fun toString(): String =
        "Data(updateNotificationSettings=$updateNotificationSettings)"
  }
}
