// Stand-in for the app's GraphQL backend: the schema. It covers only the types, fields and
// arguments that the operation documents in com/rennonix/android/*Query|*Mutation|*Subscription.kt
// select. Enum values are those of the app's app/graphql enums. The large free-form input bags
// (InputVideoProperties, ViewEvent, ExtraPropertiesInputV4, UserPersonaInput) are plain scalars
// that take any JSON object.
package stubs

internal val STAND_IN_SDL = """
scalar Date
scalar JSON
scalar InputVideoProperties
scalar ViewEvent
scalar ExtraPropertiesInputV4
scalar UserPersonaInput

interface Error { message: String }

type Query {
  me: RegularUser
  isUserLoggedIn: Boolean!
  currentUser: CurrentUserResult
  getVideo(id: ID!, password: String): GetVideoResult
  getLooms: GetLoomsResult
  folder(id: ID!): RegularUserFolder
  myTopLevelFolders: [RegularUserFolder!]!
  searchFolders(searchQuery: String!): SearchFoldersResult
  searchVideos: SearchVideosPayload
  searchWorkspaceMembers(workspaceId: ID!, query: String!, limit: Int!, offset: Int): SearchWorkspaceMembersResult
  viewerActivityHistory(limit: Int!, offset: Int, timeRange: TimeRange): [ActivityHistoryItem!]!
  fetchVideoTranscript(videoId: ID!, password: String): FetchVideoTranscriptResult
  userNotificationSettings: NotificationSettings
  notificationsPage: NotificationsPageResult
  getBulkFlagsForUserV4(gates: [String!]!, anonId: String!, extraProperties: ExtraPropertiesInputV4): [FlagResult!]!
}

type Mutation {
  logoutUser: Boolean
  deleteAccount: DeleteAccountResult
  sendEmailVerificationEmail(email: String): Boolean
  verifyUserEmailFromToken(token: String!): VerifyEmailResult
  setUserPersona(userPersona: UserPersonaInput!): SetUserPersonaResult
  addVideoToWatchLaterList(videoId: ID!, minutesFromUTC: Int!): AddWatchLaterResult
  removeVideoFromWatchLaterList(videoId: ID!): RemoveWatchLaterResult
  updateLastWatchTime(videoId: ID!, timestamp: Int): UpdateWatchTimeResult
  updateVideoName(id: ID!, name: String!): UpdateVideoNamePayload
  updateVideoDescription(id: ID!, description: String!): RegularUserVideo
  deleteVideo(id: ID!, videoProperties: InputVideoProperties!): Boolean
  createVideoComment(videoId: ID!, content: String!, timestamp: Int!, parentPostIdV2: ID, anonUserName: String, password: String): PublicVideoComment
  deleteComment(id: ID!, type: PublicVideoCommentType!, password: String): Boolean
  addVideoReaction(videoId: ID!, time: Int!, type: String!, userName: String, password: String, reactionType: ReactionType): PublicVideoReaction
  deleteVideoReaction(reactionId: ID!, password: String): Boolean
  engagementInsightsView(event: ViewEvent!): String
  updateVideoPlaySegmentV2(segment: VideoPlaySegmentInput!): VideoPlaySegmentResult
  issueMetadataExtractionJobForVideo(id: ID!): Boolean
  markNotificationsAsRead(videoId: ID!): Boolean
  updateNotificationStatusBulk(ids: [ID!]!, status: NotificationStatus!): Boolean
  updateNotificationStatuses(input: UpdateNotificationStatusesInput!): UpdateNotificationStatusesResult
  updateNotificationSettings(settingName: NotificationSettingName!, deliveryMethod: NotificationDeliveryType!, deliveryValue: Boolean!): NotificationSettings
  startNewRecordingSession(title: String!, flippedCamera: Boolean!, videoProperties: InputVideoProperties!): RecordingSession
  setTotalParts(id: ID!, packets: Int!, videoProperties: InputVideoProperties!): SetTotalPartsResult
  completeVideo(id: ID!, videoProperties: InputVideoProperties!): Boolean
  createVideoUploadCredentials(id: ID!, bucketVersion: String!): VideoUploadCredentials
  createVideoFileUploadCredentials(bucketVersion: String!): FileUploadCredentials
  createFileUploadCredentials: CreateFileUploadCredentialsResult
  completeVideoFileUpload(keyPath: String!, videoProperties: InputVideoProperties!): RegularUserVideo
  refreshTdpToken(input: RefreshTdpTokenInput!): RefreshTdpTokenResult
}

type Subscription {
  recordingCompleted(id: ID!): Boolean
  intelligenceAvailable(videoId: ID!): IntelligenceStatusResponse
}

type GenericError implements Error { message: String error: String feature: Feature }
type UserNotAuthorizedError implements Error { message: String feature: Feature }
type InputValidationError implements Error { message: String }
type InvalidRequestWarning { message: String }
type Feature { name: String team: FeatureTeam }
type FeatureTeam { githubTeamName: String name: String primarySlackChannelId: String }

type Avatar { iosThumb: String thumb: String }
type Organization { id: ID site_id: String }
type Membership { organization: Organization }
type RegularUser {
  id: ID! email: String! first_name: String last_name: String display_name: String!
  workspaceId: String default_workspace_id: String notifications_user_id: String!
  terms_accepted: Boolean status: String scopes: [String] avatars: [Avatar!]!
  aa_id: String memberships: [Membership] aa_is_mastered: Boolean
}

type Thumbnails { full: String default: String }
type VideoProperties { recording_version: String recording_type: String width: Int height: Int os: String }
type NamedViewer { firstName: String lastName: String avatar: String }
type Views { total: Int distinct: Int named: [NamedViewer!] }
type Cta { url: String text: String enabled: Boolean }
type TranscriptPhrase { ts: Float! value: String! }
type SignedCredentials { Signature: String KeyPairId: String Policy: String Expires: Int }
type SignedUrl { url: String credentials: SignedCredentials }
enum AcceptableMime { M3U8 MP4 DASH }
enum ReactionType { basic extended }

type RegularUserVideo {
  id: ID! name: String! createdAt: Date! complete: Boolean! flipped_camera: Boolean!
  owner: RegularUser thumbnails: Thumbnails video_properties: VideoProperties
  commentCount: Int emojiCount: Int views: Views lastWatchTime: Int isOnWatchLaterList: Boolean!
  source_duration: Float playable_duration: Float needs_password: Boolean download_enabled: Boolean
  comments_enabled: Boolean use_emojis: Boolean cta: Cta description: String tags: [String]
  transcript_phrases: [TranscriptPhrase!]
  video_comments: [PublicVideoComment!]! video_reactions: [PublicVideoReaction!]!
  rawCdnUrl(acceptableMimes: [AcceptableMime!], password: String): SignedUrl
  transcodedCdnUrl(password: String): SignedUrl
}
type PrivateVideo { id: ID! status: String }
type VideoPasswordMissingOrIncorrect { id: ID! }
union GetVideoResult = RegularUserVideo | PrivateVideo | VideoPasswordMissingOrIncorrect

type PageInfo { endCursor: String hasNextPage: Boolean! }
type VideoEdge { addedToGroupingAt: Date cursor: String node: RegularUserVideo! }
type VideoConnection { edges: [VideoEdge!]! pageInfo: PageInfo! }
input LoomsCollectionFilter { type: LoomsCollectionFilterType! value: String }
type GetLoomsPayload {
  videos(source: LoomsSource!, sortOrder: LoomsSortOrder!, sortType: LoomsSortType!, sortGrouping: LoomsSortGrouping,
         first: Int!, after: String, filters: [[LoomsCollectionFilter!]!]): VideoConnection!
}
union GetLoomsResult = GetLoomsPayload | UserNotAuthorizedError | InputValidationError | GenericError

input TimeRange { from: Date to: Date }
input TimeRangeInput { from: Date to: Date }
type ActivityHistoryItem { target: RegularUserVideo }
type WatchLater { videos(first: Int, after: String): VideoConnection! }
type NotificationConnection { nodes: [NotificationTrayItem!]! pageInfo: PageInfo! }
type CurrentUserNotification {
  hasNotifications: Boolean
  notificationConnection(first: Int!, after: String, notificationType: NotificationQueryType!): NotificationConnection!
}
type CurrentUserGlobal {
  activityHistory(limit: Int!, offset: Int, timeRange: TimeRangeInput): [ActivityHistoryItem!]!
  watchLater: WatchLater!
  notification: CurrentUserNotification!
}
union CurrentUserResult = CurrentUserGlobal | UserNotAuthorizedError | GenericError

type Space { id: ID name: String }
type RegularUserFolder {
  id: ID! special_id: String name: String! owner: RegularUser updatedAt: Date totalNestedVideos: Int
  sub_folders: [RegularUserFolder!]! videos: [RegularUserVideo!]! parent_folder: RegularUserFolder space: Space
}
type SearchFoldersPayload { folders: [RegularUserFolder!]! }
union SearchFoldersResult = SearchFoldersPayload | GenericError

type MatchChunk { text: String match: Boolean }
type MatchedField { fieldName: String chunks: [MatchChunk!]! }
type VideoSearchResult { video: RegularUserVideo! matchedFields: [MatchedField!]! }
type VideoSearchConnection { pageInfo: PageInfo! nodes: [VideoSearchResult!]! }
type SearchVideosPayload { videoResults(searchQuery: String!, first: Int!, after: String): VideoSearchConnection! }
type SearchWorkspaceMembersResult { users: [RegularUser!]! }

type VideoTranscriptDetails { captions_source_url: String }
union FetchVideoTranscriptResult = VideoTranscriptDetails | GenericError

type CommentAvatar { thumb: String }
type PublicVideoComment {
  id: ID! user_id: Int user_name: String textContent(withMentionMarkups: Boolean): String
  avatar: CommentAvatar createdAt: Date time_stamp: Int children_comments: [PublicVideoComment!]!
}
type ReactionUser { display_name: String avatars: [Avatar!] }
type PublicVideoReaction { id: ID! user_id: Int anon_user_name: String extended_reaction: String user: ReactionUser createdAt: Date time: Int }

type NotificationSettingValue { mobile: Boolean }
type NotificationSettings {
  video_comment_notification: NotificationSettingValue comment_reply_notification: NotificationSettingValue
  video_reaction_notification: NotificationSettingValue first_video_view_notification: NotificationSettingValue
}
type NotificationCta { name: String url: String }
type NotificationUser { id: ID name: String avatar: String }
type NotificationVideo { id: ID name: String url: String enhancedVideo: RegularUserVideo }
type NotificationWorkspace { name: String icon: String }
type NotificationTrayItem {
  id: ID! peopleCount: Int reactionsCount: Int defaultTitle: String content(withMentionMarkups: Boolean): String
  timestamp: Int data: JSON status: String! createdAt: Date! notificationType: String!
  cta: NotificationCta user: NotificationUser video: NotificationVideo workspace: NotificationWorkspace
}
type GetNotificationsPayload { notifications(first: Int!, after: String, notificationType: NotificationQueryType!): NotificationConnection! }
union NotificationsPageResult = GetNotificationsPayload | UserNotAuthorizedError | GenericError
input UpdateNotificationStatusesInput { ids: [ID!]! status: NotificationStatusMutationType! }
type UpdateNotificationStatusesGlobal { success: Boolean }
union UpdateNotificationStatusesResult = UpdateNotificationStatusesGlobal | GenericError

type FlagResultDetails { result: JSON }
type FlagResult { flag: String resultDetails: FlagResultDetails }

type DeleteAccountPayload { success: Boolean effective: DeletionEffective }
enum DeletionEffective { IMMEDIATELY DEFERRED DELAYED }
union DeleteAccountResult = DeleteAccountPayload | UserNotAuthorizedError | GenericError
union VerifyEmailResult = GenericError | RegularUser
type SetUserPersonaResponsePayload { success: Boolean }
union SetUserPersonaResult = SetUserPersonaResponsePayload | UserNotAuthorizedError | GenericError
type AddVideoToWatchLaterListPayload { success: Boolean }
union AddWatchLaterResult = AddVideoToWatchLaterListPayload | UserNotAuthorizedError | GenericError
type RemoveVideoFromWatchLaterListPayload { success: Boolean }
union RemoveWatchLaterResult = RemoveVideoFromWatchLaterListPayload | UserNotAuthorizedError | GenericError
type UpdateWatchTimePayload { success: Boolean }
union UpdateWatchTimeResult = UpdateWatchTimePayload | GenericError
type UpdateVideoNamePayload { video: RegularUserVideo }
input VideoPlaySegmentInput { sid: String end: Int! speed: Float! start: Int! videoId: String! sessionId: String! }
type VideoPlaySegmentMutationRes { id: ID }
union VideoPlaySegmentResult = VideoPlaySegmentMutationRes | InvalidRequestWarning | GenericError

type VideoUploadCredentials {
  AccessKeyId: String SecretAccessKey: String SessionToken: String Bucket: String Path: String Region: String credentialType: String
}
type FileUploadCredentials { AccessKeyId: String SecretAccessKey: String SessionToken: String endpoint: String }
type ObjectStoreToken { expiration: String! value: String! }
type ObjectStoreInfo {
  activationId: String bucket: String credentialType: String hostname: String siteId: String token: ObjectStoreToken url: String workspaceType: String
}
type S3Info { accessKeyId: String secretAccessKey: String sessionToken: String endpoint: String }
union UploadCredentialsUnion = ObjectStoreInfo | S3Info
type CreateFileUploadCredentialsPayload { credentials: UploadCredentialsUnion }
union CreateFileUploadCredentialsResult = CreateFileUploadCredentialsPayload | UserNotAuthorizedError | GenericError
union FallbackCredentials = ObjectStoreInfo | VideoUploadCredentials
type RecordingOwner { first_name: String last_name: String }
type RecordingSession {
  id: ID! s3_id: String name: String createdAt: Date owner: RecordingOwner credentials: VideoUploadCredentials
  uploadProxyUrl: String fallbackCredentials: FallbackCredentials
}
type SetTotalPartsPayload { success: Boolean }
union SetTotalPartsResult = SetTotalPartsPayload | UserNotAuthorizedError | InputValidationError | GenericError
input RefreshTdpTokenInput { videoId: String! originalToken: String! }
union RefreshTdpTokenResult = ObjectStoreInfo | UserNotAuthorizedError | GenericError
type IntelligenceStatusResponse { autoTitleStatus: String title: String autoDescriptionStatus: String description: String }

enum LoomsSource { MINE SHARED ALL ARCHIVED SPACE USER_SPACE ALL_PUBLIC_SPACES USER_PUBLIC_SPACES USER_PROFILE_SPACES WATCH_LATER }
enum LoomsSortOrder { ASC DESC }
enum LoomsSortType { NAME RECENT CUSTOM GROUPING }
enum LoomsSortGrouping { SPACE_POSTED WORKSPACE_TAG WORKSPACE_PUBLISHED USER_OWNED_VIDEOS USER_ARCHIVED_VIDEOS
  USER_SHARED_WITH_ME_VIDEOS USER_PROFILE_VIDEOS COMMUNITY_VIDEOS FOLDER USER_COMMUNITY_VIDEOS COMMUNITY_PROFILE_VIDEOS
  USER_WATCH_LATER VIDEO_PERSONALIZATION VIDEO_PERSONALIZATION_WITH_AUDIO MEETING_RECORDING PINNED_VIDEOS_IN_FOLDER }
enum LoomsCollectionFilterType { PUBLISHED UNPUBLISHED COMMUNITY_PUBLISHED CREATED_BY_ME CREATED_BY_OTHERS TAG
  WORKSPACE_PROFILE PROFILE COMMUNITY_PROFILE SHARED_WITH_ME IN_FOLDER MEETING_RECORDING NOT_IN_FOLDER LOOMS }
enum NotificationQueryType { shared comments reactions_and_views other all }
enum PublicVideoCommentType { COMMENT REPLY }
enum NotificationDeliveryType { desktop mail mobile web slack atlassianNotifications }
enum NotificationStatus { created sent delivered seen read }
enum NotificationStatusMutationType { created sent delivered seen read }
enum NotificationSettingName { retranscription_success_notification retranscription_failure_notification
  video_task_response_notification video_task_mention_notification insights_view_milestone_notification
  video_used_as_weave_clip comment_reaction_notification comment_reply_notification first_video_view_notification
  high_video_views_notification weave_video_first_view video_comment_notification video_reaction_notification
  added_to_watch_later_notification share_video_notification reshare_video_notification
  video_privacy_change_notification external_ingestion_processing_notification
  external_ingestion_completed_notification space_invitation_notification space_content_notification
  space_all_hands_content_notification space_admin_action_notification space_state_change_notification
  reminder_to_record_notification comment_mention_notification new_follower_notification
  insights_digest_notification insights_monthly_digest_notification watch_later_reminder_notification
  send_watch_later_reminder_weekdays_only_setting }
"""
