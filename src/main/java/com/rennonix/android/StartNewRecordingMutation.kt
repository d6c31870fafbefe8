/*
 * Describes the startNewRecordingSession GraphQL mutation, which takes a title, a flippedCamera
 * flag and video properties and returns a session with ids, a name, a creation time, an owner and
 * upload credentials. serializeVariables writes the three variables, sending videoProperties
 * through RecordingInputAdapter, and adapter() reads the reply into StartNewRecordingData. The
 * credential parts of the reply come from named fragments, so Credentials and FallbackCredentials
 * each hold a typename plus a fragments object built on the VideoUploadCreds type and, for the
 * fallback, also ObjectStoreInfo. Every class compares and hashes by all of its fields, so two
 * mutations built from the same three arguments are equal.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.StartRecordingSessionAdapter
import app.folders.ObjectStoreInfo
import app.folders.VideoUploadCreds
import app.apollo.adapters.RecordingInputAdapter
import java.time.Instant
import app.graphql.InputVideoProperties

/**
 * All three constructor values are sent as variables and also define equality and hashing;
 * videoProperties is an input object and so needs its own adapter when written.
 */
class StartNewRecordingMutation(val title: String, val flippedCamera: Boolean, val videoProperties: InputVideoProperties) : Mutation<StartNewRecordingMutation.StartNewRecordingData> {

  /**
   * Holds the credentials field; fragments is non-null and carries the data of the
   * videoUploadCreds fragment.
   */
  class Credentials(
    val typename: String,
    val fragments: CredentialsFragments,
  ){
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is Credentials) {
        return false
      } else {
        val that = other as Credentials
        if(this.typename != that.typename) {
          return false
        } else {
          return this.fragments == that.fragments
        }
      }
    }

    /**
     * Hashes fragments.videoUploadCreds instead of fragments; because CredentialsFragments hashes
     * to its only field, both give the same value, so instances that are equal still hash equal.
     */
    override fun hashCode(): Int {
      val i: Int = this.typename.hashCode() * 31
      return i + this.fragments.videoUploadCreds.hashCode()
    }

    override fun toString(): String {
      return "Credentials(__typename=" + this.typename + ", fragments=" + this.fragments + ")"
    }

    class CredentialsFragments(val videoUploadCreds: VideoUploadCreds){
      override fun equals(other: Any?): Boolean {
        if(this === other) {
          return true
        } else if(other !is CredentialsFragments) {
          return false
        } else {
          val that = other as CredentialsFragments
          return this.videoUploadCreds == that.videoUploadCreds
        }
      }

      override fun hashCode(): Int {
        return videoUploadCreds.hashCode()
      }

      override fun toString(): String {
        return "Fragments(videoUploadCreds=${this.videoUploadCreds})"
      }
    }
  }

  /**
   * Holds fallbackCredentials; unlike Credentials, its fragments type allows both fragment objects
   * to be null.
   */
  class FallbackCredentials(
    val typename: String,
    val fragments: FallbackCredentialsFragments
  ){
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is FallbackCredentials) {
        return false
      } else {
        val that = other as FallbackCredentials
        if(this.typename != that.typename) {
          return false
        } else {
          return this.fragments == that.fragments
        }
      }
    }

    override fun hashCode(): Int {
      val i: Int = this.typename.hashCode() * 31
      return i + this.fragments.hashCode()
    }

    override fun toString(): String {
      return "FallbackCredentials(__typename=" + this.typename + ", fragments=" + this.fragments + ")"
    }

    /**
     * Both fragment fields are nullable because the query spreads two fragments, on
     * ObjectStoreInfo and on VideoUploadCredentials, onto the same field.
     */
    class FallbackCredentialsFragments(val objectStoreInfo: ObjectStoreInfo?, val videoUploadCreds: VideoUploadCreds?){
      override fun equals(other: Any?): Boolean {
        if(this === other) {
          return true
        } else if(other !is FallbackCredentialsFragments) {
          return false
        } else {
          val that = other as FallbackCredentialsFragments
          if(this.objectStoreInfo != that.objectStoreInfo) {
            return false
          } else {
            return this.videoUploadCreds == that.videoUploadCreds
          }
        }
      }

      /**
       * Combines the two nullable hashes as first * 31 + second, using 0 for null; with
       * objectStoreInfo null and a videoUploadCreds hash of 5, the result is 0 * 31 + 5 = 5.
       */
      override fun hashCode(): Int {
        val i10: Int = (if(this.objectStoreInfo == null) 0 else this.objectStoreInfo!!.hashCode()) * 31
        return i10 + (if(this.videoUploadCreds == null) 0 else this.videoUploadCreds!!.hashCode())
      }

      override fun toString(): String {
        return "Fragments(objectStoreInfo=" + this.objectStoreInfo + ", videoUploadCreds=" + this.videoUploadCreds + ")"
      }
    }
  }

  /**
   * Maps the first_name and last_name fields of the query; toString keeps those snake_case labels,
   * and either name may be null.
   */
  class Owner(val firstName: String?, val lastName: String?){
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is Owner) {
        return false
      } else {
        val that = other as Owner
        if(this.firstName != that.firstName) {
          return false
        } else {
          return this.lastName == that.lastName
        }
      }
    }

    override fun hashCode(): Int {
      val i2: Int = (if(this.firstName == null) 0 else this.firstName.hashCode()) * 31
      return i2 + (if(this.lastName == null) 0 else this.lastName.hashCode())
    }

    override fun toString(): String {
      return "Owner(first_name=" + this.firstName + ", last_name=" + this.lastName + ")"
    }
  }

  /**
   * Session returned by the mutation; s3Id matches the s3_id field in the query. id, s3Id, name,
   * createdAt and owner are non-null, while credentials, uploadProxyUrl and fallbackCredentials
   * are nullable.
   */
  class StartNewRecordingSession(
    val id: String,
    val s3Id: String,
    val name: String,
    val createdAt: Instant,
    val owner: Owner,
    val credentials: Credentials?,
    val uploadProxyUrl: String?,
    val fallbackCredentials: FallbackCredentials?
  ){
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is StartNewRecordingSession) {
        return false
      } else {
        val that = other as StartNewRecordingSession
        if(this.id != that.id) {
          return false
        } else if(this.s3Id != that.s3Id) {
          return false
        } else if(this.name != that.name) {
          return false
        } else if(this.createdAt != that.createdAt) {
          return false
        } else if(this.owner != that.owner) {
          return false
        } else if(this.credentials != that.credentials) {
          return false
        } else if(this.uploadProxyUrl != that.uploadProxyUrl) {
          return false
        } else {
          return this.fallbackCredentials == that.fallbackCredentials
        }
      }
    }

    /**
     * Chains the eight fields in declaration order, multiplying the running value by 31 before
     * each addition and adding 0 for each null optional field; createdAt contributes its Instant
     * hash and owner contributes Owner.hashCode.
     */
    override fun hashCode(): Int {
      val i10: Int = this.id.hashCode() * 31
      val i11: Int = (i10 + this.s3Id.hashCode()) * 31
      val i12: Int = (i11 + this.name.hashCode()) * 31
      val i13: Int = (i12 + this.createdAt.hashCode()) * 31
      val i14: Int = (i13 + this.owner.hashCode()) * 31
      val a2: Credentials? = this.credentials
      val i15: Int = (i14 + (if(a2 == null) 0 else a2.hashCode())) * 31
      val b2: String? = this.uploadProxyUrl
      val i16: Int = (i15 + (if(b2 == null) 0 else b2.hashCode())) * 31
      val c2: FallbackCredentials? = this.fallbackCredentials
      return i16 + (if(c2 == null) 0 else c2.hashCode())
    }

    override fun toString(): String {
      return "StartNewRecordingSession(id=" + this.id + ", s3_id=" + this.s3Id + ", name=" + this.name + ", createdAt=" + this.createdAt + ", owner=" + this.owner + ", credentials=" + this.credentials + ", uploadProxyUrl=" + this.uploadProxyUrl + ", fallbackCredentials=" + this.fallbackCredentials + ")"
    }
  }

  /**
   * Top-level result that adapter() produces; startNewRecordingSession is nullable, and hashCode
   * returns 0 when it is null.
   */
  class StartNewRecordingData(
    val startNewRecordingSession: StartNewRecordingSession?
  ): Mutation.Data{
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is StartNewRecordingData) {
        return false
      } else {
        val that = other as StartNewRecordingData
        return this.startNewRecordingSession == that.startNewRecordingSession
      }
    }

    override fun hashCode(): Int {
      val a: StartNewRecordingSession? = this.startNewRecordingSession
      return if(a == null) 0 else a.hashCode()
    }

    override fun toString(): String {
      return "Data(startNewRecordingSession=" + this.startNewRecordingSession + ")"
    }
  }

  /**
   * Generated reader for the reply, wrapped by obj(false) as an unbuffered object adapter that
   * produces StartNewRecordingData.
   */
  override fun adapter(): Adapter<StartNewRecordingData> {
    return StartRecordingSessionAdapter.obj(false)
  }

  /**
   * The operation text is followed by both fragment definitions, videoUploadCreds and
   * objectStoreInfo, because the spreads in credentials and fallbackCredentials refer to them by
   * name; removing either definition would leave a spread that resolves to nothing. The escaped
   * dollar signs keep the variable references out of Kotlin string templates.
   */
  override fun document(): String {
    return "mutation StartNewRecording(\$title: String!, \$flippedCamera: Boolean!, \$videoProperties: InputVideoProperties!) { startNewRecordingSession(title: \$title, flippedCamera: \$flippedCamera, videoProperties: \$videoProperties) { id s3_id name createdAt owner { first_name last_name } credentials { __typename ...videoUploadCreds } uploadProxyUrl fallbackCredentials { __typename ...objectStoreInfo ...videoUploadCreds } } }  fragment videoUploadCreds on VideoUploadCredentials { AccessKeyId Bucket Path Region SecretAccessKey SessionToken credentialType }  fragment objectStoreInfo on ObjectStoreInfo { activationId bucket credentialType hostname siteId token { expiration value } url workspaceType }"
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Returns a fixed identifier string for this operation, independent of the variable values.
   */
  override fun id(): String {
    return "b0787963480934d713d640b3da285da385fe2fbcad483ca28cc1e2fe72c27411"
  }

  override fun name(): String {
    return "StartNewRecording"
  }

  /**
   * Writes title, flippedCamera and videoProperties in that order, each as a name followed by its
   * value; the caller must open and close the surrounding JSON object, and the names must match
   * the $ variables in document().
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters){
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, this.title)
    writer.name("flippedCamera")
    BooleanAdapter.toJson(writer, customScalarAdapters, this.flippedCamera)
    writer.name("videoProperties")
    // videoProperties is an input object, so it is written through RecordingInputAdapter wrapped
    // by obj(false) instead of through a scalar adapter.
    RecordingInputAdapter.obj(false).toJson(writer, customScalarAdapters, this.videoProperties)
  }

  override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    } else if(other !is StartNewRecordingMutation) {
      return false
    } else {
      val that = other as StartNewRecordingMutation
      if(this.title != that.title) {
        return false
      } else if(this.flippedCamera != that.flippedCamera) {
        return false
      } else {
        return this.videoProperties == that.videoProperties
      }
    }
  }

  /**
   * Worked example: a title hash of 1, flippedCamera true (Boolean hash 1231) and a
   * videoProperties hash of 0 give (31 + 1231) * 31 + 0 = 39122.
   */
  override fun hashCode(): Int {
    val i4: Int = this.title.hashCode() * 31
    // mixes flippedCamera into the running hash
    val d2: Int = (i4 + this.flippedCamera.hashCode()) * 31
    return this.videoProperties.hashCode() + d2
  }

  override fun toString(): String {
    return "StartNewRecordingMutation(title=" + this.title + ", flippedCamera=" + this.flippedCamera + ", videoProperties=" + this.videoProperties + ")"
  }
}
