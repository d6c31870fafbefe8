/*
 * Describes the intelligenceAvailable GraphQL subscription for one videoId, with its operation
 * text, its variable writer and the typed event classes. serializeVariables writes the videoId,
 * document() supplies the subscription text, and each incoming event is read through adapter()
 * into IntelligenceAvailableData, which wraps a nullable IntelligenceAvailable.
 * IntelligenceAvailable mirrors the inline fragment on IntelligenceStatusResponse: typename is
 * required, while both statuses, the title and the description are nullable. Equality and hashing
 * follow every field, and the subscription itself is keyed only by videoId.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.IntelligenceAvailableAdapter
import app.graphql.IntelligenceAvailableStatus

/**
 * videoId is the only variable and the only input to equals and hashCode, so two subscriptions for
 * the same video compare equal.
 */
class IntelligenceAvailableSubscription(val videoId: String) : Subscription<IntelligenceAvailableSubscription.IntelligenceAvailableData> {

  /**
   * Payload for one event; hashCode returns 0 when intelligenceAvailable is null and the nested
   * hash otherwise, which keeps it consistent with the null-aware equals.
   */
  class IntelligenceAvailableData(val intelligenceAvailable: IntelligenceAvailable?) :Subscription.Data {
    override fun equals(other: Any?): Boolean {
      if(this === other){
        return true
      }
      else if(other !is IntelligenceAvailableData){
        return false
      }
      else
      {
        val that: IntelligenceAvailableData = other
        return if(this.intelligenceAvailable != that.intelligenceAvailable){
          false
        }
        else{
            true
        }
      }
    }

    override fun hashCode(): Int {
      return if(this.intelligenceAvailable == null) 0 else this.intelligenceAvailable.hashCode()
    }

    override fun toString(): String {
      return "Data(intelligenceAvailable=" + this.intelligenceAvailable + ')'
    }
  }

  /**
   * Status values use the IntelligenceAvailableStatus type, and title and description are typed as
   * nullable on their own, separately from their statuses.
   */
  class IntelligenceAvailable(
    val typename: String,
    val autoTitleStatus: IntelligenceAvailableStatus?,
    val title: String?,
    val autoDescriptionStatus: IntelligenceAvailableStatus?,
    val description: String?
  ){
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is IntelligenceAvailable) {
        return false
      } else {
        val that = other as IntelligenceAvailable
        if(typename != that.typename) {
          return false
        } else if(autoTitleStatus != that.autoTitleStatus) {
          return false
        } else if(title != that.title) {
          return false
        } else if(autoDescriptionStatus != that.autoDescriptionStatus) {
          return false
        } else {
          return description == that.description
        }
      }
    }

    /**
     * Rolling hash over the five fields in declaration order, adding 0 for each null; with a
     * typename hash of 1 and the four nullable fields null, the running value goes 31, 961, 29791
     * and ends at 923521.
     */
    override fun hashCode(): Int {
      val hash = typename.hashCode()
      val i2 = 31
      var result: Int = hash * i2
      result += autoTitleStatus?.hashCode() ?: 0
      result *= i2
      result += title?.hashCode() ?: 0
      result *= i2
      result += autoDescriptionStatus?.hashCode() ?: 0
      result *= i2
      result += description?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "IntelligenceAvailable(__typename=" + typename + ", autoTitleStatus=" + autoTitleStatus + ", title=" + title + ", autoDescriptionStatus=" + autoDescriptionStatus + ", description=" + description + ")"
    }
  }

  /**
   * Reads each event as IntelligenceAvailableData through the generated adapter, wrapped by
   * obj(false) as an unbuffered object adapter.
   */
  override fun adapter(): Adapter<IntelligenceAvailableData> {
    return IntelligenceAvailableAdapter.obj(false)
  }

  /**
   * Besides __typename, only the fields inside the inline fragment are selected, so an object of
   * any other type carries just its typename; the escaped dollar signs keep $videoId out of Kotlin
   * string templates.
   */
  override fun document(): String {
    return "subscription IntelligenceAvailable(\$videoId: ID!) { intelligenceAvailable(videoId: \$videoId) { __typename ... on IntelligenceStatusResponse { autoTitleStatus title autoDescriptionStatus description } } }"
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

  override fun id(): String {
    return "224336a5289affcb299ad7dba920a2d3a6252c0e9a5c7ea598dec014d78b6242"
  }

  override fun name(): String {
    val name = "IntelligenceAvailable"
    return name
  }

  /**
   * Writes the single variable as a name and a value; the caller opens and closes the enclosing
   * JSON object, and the name must match $videoId in document().
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
   writer.name("videoId")
   StringAdapter.toJson(writer, customScalarAdapters, videoId)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is IntelligenceAvailableSubscription) {
      return false
    } else {
      val that: IntelligenceAvailableSubscription = other
      return if (this.videoId != that.videoId) {
        false
      } else {
        true
      }
    }
  }

  /**
   * Uses only the hash of videoId, consistent with equals, which compares only videoId.
   */
  override fun hashCode(): Int {
    return this.videoId.hashCode()
  }

  override fun toString(): String {
    return "IntelligenceAvailableSubscription(videoId=${videoId})"
  }
}
