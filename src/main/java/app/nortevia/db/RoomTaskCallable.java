/*
 * Runs one of five Room database operations as a Callable, chosen by the kind given to the
 * constructor together with a DAO object and the operation's argument. Kind 0 runs an update bound
 * to a UUID in a transaction, kind 1 maps all rows of a file upload query, and kind 2 inserts one
 * segment in a transaction. Kind 3 maps the first row of a session query, and any other kind maps
 * the first row of a download query. Every branch wraps its work in a child Sentry span that ends
 * in a finally block. The query used by kind 1 is not released by call() but in finalize(), while
 * kind 3 and the default kind release their query after reading, and throwables leave call()
 * unchanged through rethrow.
 */
package app.nortevia.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.dao.CredentialType;
import app.db.dao.FileUploadSessionDaoImpl;
import app.db.dao.FileUploadSessionEntity;
import app.db.dao.FileUploadState;
import app.db.dao.RecordingSegmentEntity;
import app.db.dao.RecordingSessionConverters;
import app.db.dao.RecordingSessionDaoImpl;
import app.db.dao.RecordingSessionEntity;
import app.db.dao.RecordingState;
import app.db.dao.RecordingType;
import app.db.dao.RecordingUploadState;
import app.db.dao.Resolution;
import app.db.dao.S3Credential;
import app.db.dao.SegmentDaoHost;
import app.db.dao.TdpCredential;

import app.download.task.DownloadStatus;
import app.download.task.FileDownload;
import com.rennonix.commondb.room.FileDownloadDao_Impl;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** Runs one of several Room DAO operations, selected by {@code kind}, inside a Sentry span. */
public final class RoomTaskCallable implements Callable {
   /**
    * Selects the branch in call() and what finalize() does. 0 runs the statement held in
    * dao.updateStatement, 1 reads FileUploadSessionEntity rows, 2 inserts one
    * RecordingSegmentEntity, 3 reads at most one session, and any other value reads at most one
    * FileDownload.
    */
   public final int kind;
   /**
    * The DAO each branch casts to: PostRecordActionDaoImpl for kind 0, FileUploadSessionDaoImpl
    * for 1, SegmentDaoHost for 2, RecordingSessionDaoImpl for 3 and FileDownloadDao_Impl
    * otherwise.
    */
   public final Object source;
   /**
    * A UUID for kind 0, a RecordingSegmentEntity for kind 2 and a RoomSQLiteQuery for every other
    * kind; finalize() relies on kind 1 holding a query.
    */
   public final Object argument;

   /**
    * Stores the values unchecked, so a kind that does not fit the source or argument types fails
    * at a cast in call() or, for kind 1, in finalize().
    */
   public RoomTaskCallable(Object source, int kind, Object argument) {
      this.kind = kind;
      this.source = source;
      this.argument = argument;
   }

   /**
    * Each branch creates a span only when Sentry.getSpan() returns non-null, so every later span call is
    * null-guarded. The span's b() always sits in a finally block.
    */
   @Override
   public final Object call() {
      try {
         // Kinds 0 to 3 are named cases; every other int, negatives included, reads a single
         // FileDownload.
         switch (this.kind) {
            case 0: {
               PostRecordActionDaoImpl dao = (PostRecordActionDaoImpl)this.source;
               Object argument = this.argument;
               ISpan __sentryTx = Sentry.getSpan();
               ISpan __sentrySpan = null;
               if (__sentryTx != null) {
                  __sentrySpan = __sentryTx.startChild("db.sql.room", "com.rennonix.nortevia.db.PostRecordActionDao");
               }

               // The statement from sharedStatement.acquire() goes back through sharedStatement.release() in
               // the outer finally, even when the statement throws.
               SharedSQLiteStatement sharedStatement = dao.updateStatement;
               RoomDatabase database = dao.database;
               SupportSQLiteStatement statement = sharedStatement.acquire();
               // The first placeholder receives the UUID's string form. This is bound before the
               // try, so a failure here does not reach the statement release.
               statement.bindString(1, RecordingSessionConverters.uuidToString((UUID)argument));

               Object rowCount;
               try {
                  // database.setTransactionSuccessful() and the OK status are reached only after executeUpdateDelete
                  // returns. database.endTransaction() runs on both paths.
                  database.beginTransaction();

                  try {
                     // The number of changed rows is the result, for example 0 when no row matches
                     // the bound id.
                     Integer result = statement.executeUpdateDelete();
                     database.setTransactionSuccessful();
                     if (__sentrySpan != null) {
                        __sentrySpan.setStatus(SpanStatus.OK);
                     }

                     rowCount = result;
                  } finally {
                     database.endTransaction();
                     if (__sentrySpan != null) {
                        __sentrySpan.finish();
                     }
                  }
               } finally {
                  sharedStatement.release(statement);
               }

               // Returns the boxed row count as a plain Object.
               return rowCount;
            }
            case 1: {
               FileUploadSessionDaoImpl dao = (FileUploadSessionDaoImpl)this.source;
               Object argument = this.argument;
               ISpan daoTx = Sentry.getSpan();
               ISpan daoSpan = null;
               if (daoTx != null) {
                  daoSpan = daoTx.startChild("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao");
               }

               // This read runs without a transaction, and the query is never released in this
               // branch, so repeated call()s use the same query object until finalize() releases
               // it.
               Cursor cursor = DBUtil.query(dao.database, (RoomSQLiteQuery)argument, false);

               Object sessions;
               try {
                  // Seven columns are resolved by name before any row is read; a missing column
                  // throws before the loop starts.
                  int id = CursorUtil.getColumnIndexOrThrow(cursor, "fileUploadSessionId");
                  int transferId = CursorUtil.getColumnIndexOrThrow(cursor, "transferId");
                  int uploadState = CursorUtil.getColumnIndexOrThrow(cursor, "fileUploadSessionUploadState");
                  int uri = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                  int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                  int totalBytes = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                  int completedBytes = CursorUtil.getColumnIndexOrThrow(cursor, "completedBytes");
                  // Presized to the row count; an empty cursor yields an empty, non-null list.
                  ArrayList result = new ArrayList(cursor.getCount());

                  while (cursor.moveToNext()) {
                     UUID sessionId = RecordingSessionConverters.stringToUuid(cursor.isNull(id) ? null : cursor.getString(id));
                     Integer transferIdValue;
                     // A NULL transferId stays null instead of being read as a number.
                     if (cursor.isNull(transferId)) {
                        transferIdValue = null;
                     } else {
                        transferIdValue = cursor.getInt(transferId);
                     }
                     // The upload state text is read without a NULL check and converted by the
                     // DAO's stringToState, which is passed the DAO itself.
                     FileUploadState state = FileUploadSessionDaoImpl.stringToState(dao, cursor.getString(uploadState));
                     String uriValue = cursor.isNull(uri) ? null : cursor.getString(uri);
                     String titleValue = cursor.isNull(title) ? null : cursor.getString(title);
                     // Both counters are primitive longs read with no NULL check.
                     long totalBytesValue = cursor.getLong(totalBytes);
                     long completedBytesValue = cursor.getLong(completedBytes);
                     result.add(new FileUploadSessionEntity(sessionId, transferIdValue, state, uriValue, titleValue, totalBytesValue, completedBytesValue));
                  }

                  sessions = result;
               } finally {
                  // Closes the cursor and ends the span on both paths. This branch never sets an
                  // OK status, so its span finishes without one even on success.
                  cursor.close();
                  if (daoSpan != null) {
                     daoSpan.finish();
                  }
               }

               // One FileUploadSessionEntity per row, in cursor order.
               return sessions;
            }
            case 2: {
               // Kind 2 writes rather than reads, and its argument is an entity, not a query.
               SegmentDaoHost dao = (SegmentDaoHost)this.source;
               Object argument = this.argument;
               ISpan daoTx = Sentry.getSpan();
               ISpan daoSpan = null;
               if (daoTx != null) {
                  daoSpan = daoTx.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSegmentDao");
               }

               RoomDatabase database = dao.database;
               // The insert runs between database.beginTransaction() and database.endTransaction(). A throw from
               // insertAdapter.e skips database.setTransactionSuccessful() and the OK status but still reaches k() and
               // the span's b().
               database.beginTransaction();

               Unit done;
               try {
                  // The cast and insert both run inside the transaction, so a wrong argument type
                  // or a failed insert leaves it unmarked and the OK status unset.
                  dao.insertAdapter.insert((RecordingSegmentEntity)argument);
                  database.setTransactionSuccessful();
                  if (daoSpan != null) {
                     daoSpan.setStatus(SpanStatus.OK);
                  }

                  // Unit.INSTANCE is the only result this branch produces, and it is returned after every
                  // successful insert.
                  done = Unit.INSTANCE;
               } finally {
                  database.endTransaction();
                  if (daoSpan != null) {
                     daoSpan.finish();
                  }
               }

               // Returns Unit.INSTANCE; callers get no row id or count from this branch.
               return done;
            }
            case 3: {
               RecordingSessionDaoImpl dao = (RecordingSessionDaoImpl)this.source;
               Object argument = this.argument;
               ISpan daoTx = Sentry.getSpan();
               ISpan daoSpan = null;
               if (daoTx != null) {
                  // Starts a child span only when a parent span is active, exactly as in the other
                  // branches.
                  daoSpan = daoTx.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
               }

               // This single-row read has no database.beginTransaction()/k() bracket and passes false.
               Cursor cursor = DBUtil.query(dao.database, (RoomSQLiteQuery)argument, false);

               Object session;
               try {
                  // Seventeen session columns are resolved by name up front; any missing column
                  // throws before the first row is read.
                  int id = CursorUtil.getColumnIndexOrThrow(cursor, "recordingSessionId");
                  int videoId = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                  int recordingState = CursorUtil.getColumnIndexOrThrow(cursor, "recordingState");
                  int uploadState = CursorUtil.getColumnIndexOrThrow(cursor, "recordingSessionUploadState");
                  int duration = CursorUtil.getColumnIndexOrThrow(cursor, "recordingDuration");
                  int resolution = CursorUtil.getColumnIndexOrThrow(cursor, "recordingResolution");
                  int recordingType = CursorUtil.getColumnIndexOrThrow(cursor, "recordingType");
                  int credentialType = CursorUtil.getColumnIndexOrThrow(cursor, "recordingCredentialType");
                  int bucket = CursorUtil.getColumnIndexOrThrow(cursor, "tdpBucket");
                  int hostname = CursorUtil.getColumnIndexOrThrow(cursor, "hostname");
                  int siteId = CursorUtil.getColumnIndexOrThrow(cursor, "siteId");
                  int activationId = CursorUtil.getColumnIndexOrThrow(cursor, "activationId");
                  int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                  int workspaceType = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceType");
                  int s3Bucket = CursorUtil.getColumnIndexOrThrow(cursor, "s3Bucket");
                  int path = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                  int region = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                  RecordingSessionEntity found;
                  // Only the first row is read; extra rows are ignored and an empty result yields
                  // null. For example, a query matching two sessions returns the entity for the
                  // first.
                  if (cursor.moveToFirst()) {
                     UUID sessionId = RecordingSessionConverters.stringToUuid(cursor.isNull(id) ? null : cursor.getString(id));
                     String videoIdValue;
                     if (cursor.isNull(videoId)) {
                        videoIdValue = null;
                     } else {
                        videoIdValue = cursor.getString(videoId);
                     }
                     RecordingState state = RecordingSessionConverters.toRecordingState(cursor.isNull(recordingState) ? null : cursor.getString(recordingState));
                     RecordingUploadState upload = RecordingSessionConverters.toUploadState(cursor.isNull(uploadState) ? null : cursor.getString(uploadState));
                     Long durationValue;
                     if (cursor.isNull(duration)) {
                        durationValue = null;
                     } else {
                        durationValue = cursor.getLong(duration);
                     }

                     Resolution resolutionValue = RecordingSessionConverters.toResolution(cursor.isNull(resolution) ? null : cursor.getString(resolution));
                     RecordingType typeValue = RecordingSessionConverters.toRecordingType(cursor.isNull(recordingType) ? null : cursor.getString(recordingType));
                     CredentialType credentialValue = RecordingSessionConverters.toCredentialType(cursor.isNull(credentialType) ? null : cursor.getString(credentialType));
                     // The six TDP null flags decide whether a credential object is built at all.
                     boolean bucketNull = cursor.isNull(bucket);
                     boolean hostnameNull = cursor.isNull(hostname);
                     boolean siteIdNull = cursor.isNull(siteId);
                     boolean activationIdNull = cursor.isNull(activationId);
                     boolean urlNull = cursor.isNull(url);
                     boolean workspaceTypeNull = cursor.isNull(workspaceType);
                     TdpCredential tdpCredential;
                     // Any non-NULL TDP column produces a TdpCredential, with the NULL columns
                     // left null; all six NULL produces no credential.
                     if (!bucketNull || !hostnameNull || !siteIdNull || !activationIdNull || !urlNull || !workspaceTypeNull) {
                        String bucketValue;
                        if (cursor.isNull(bucket)) {
                           bucketValue = null;
                        } else {
                           bucketValue = cursor.getString(bucket);
                        }

                        String hostnameValue;
                        if (cursor.isNull(hostname)) {
                           hostnameValue = null;
                        } else {
                           hostnameValue = cursor.getString(hostname);
                        }

                        String siteIdValue;
                        if (cursor.isNull(siteId)) {
                           siteIdValue = null;
                        } else {
                           siteIdValue = cursor.getString(siteId);
                        }

                        String activationIdValue;
                        if (cursor.isNull(activationId)) {
                           activationIdValue = null;
                        } else {
                           activationIdValue = cursor.getString(activationId);
                        }

                        String urlValue;
                        if (cursor.isNull(url)) {
                           urlValue = null;
                        } else {
                           urlValue = cursor.getString(url);
                        }

                        String workspaceTypeValue;
                        if (cursor.isNull(workspaceType)) {
                           workspaceTypeValue = null;
                        } else {
                           workspaceTypeValue = cursor.getString(workspaceType);
                        }

                        tdpCredential = new TdpCredential(bucketValue, hostnameValue, siteIdValue, activationIdValue, urlValue, workspaceTypeValue);
                     } else {
                        tdpCredential = null;
                     }

                     S3Credential s3Credential;
                     // The same rule for the three S3 columns: at least one non-NULL value gives
                     // an S3Credential, none gives null.
                     if (!cursor.isNull(s3Bucket) || !cursor.isNull(path) || !cursor.isNull(region)) {
                        String s3BucketValue;
                        if (cursor.isNull(s3Bucket)) {
                           s3BucketValue = null;
                        } else {
                           s3BucketValue = cursor.getString(s3Bucket);
                        }

                        String pathValue;
                        if (cursor.isNull(path)) {
                           pathValue = null;
                        } else {
                           pathValue = cursor.getString(path);
                        }

                        String regionValue;
                        if (cursor.isNull(region)) {
                           regionValue = null;
                        } else {
                           regionValue = cursor.getString(region);
                        }

                        s3Credential = new S3Credential(s3BucketValue, pathValue, regionValue);
                     } else {
                        s3Credential = null;
                     }

                     // Combines the first row's values and optional credentials into one entity.
                     found = new RecordingSessionEntity(sessionId, videoIdValue, state, upload, durationValue, resolutionValue, typeValue, credentialValue, tdpCredential, s3Credential);
                  } else {
                     // No row means no session, reported as null rather than by an exception.
                     found = null;
                  }

                  session = found;
               } finally {
                  // The cursor closes, then the span ends, then the query is released, and all
                  // three run even if converting the row throws.
                  cursor.close();
                  if (daoSpan != null) {
                     daoSpan.finish();
                  }

                  ((RoomSQLiteQuery)argument).release();
               }

               // Returns the single entity or null.
               return session;
            }
            default: {
               FileDownloadDao_Impl dao = (FileDownloadDao_Impl)this.source;
               Object argument = this.argument;
               ISpan daoTx = Sentry.getSpan();
               ISpan daoSpan = null;
               if (daoTx != null) {
                  daoSpan = daoTx.startChild("db.sql.room", "com.rennonix.downloading.db.FileDownloadDao");
               }

               // Runs the download query outside any transaction and reads at most its first row.
               Cursor cursor = DBUtil.query(dao.database, (RoomSQLiteQuery)argument, false);

               Object result;
               try {
                  // Five download columns are resolved by name before reading; any missing one
                  // throws here.
                  int downloadId = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
                  int temporaryPath = CursorUtil.getColumnIndexOrThrow(cursor, "temporaryPath");
                  int destinationPath = CursorUtil.getColumnIndexOrThrow(cursor, "destinationPath");
                  int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                  int failureReason = CursorUtil.getColumnIndexOrThrow(cursor, "failureReason");
                  FileDownload download;
                  if (cursor.moveToFirst()) {
                     // downloadId is read as a primitive long with no NULL check.
                     long downloadIdValue = cursor.getLong(downloadId);
                     String temporaryPathValue;
                     if (cursor.isNull(temporaryPath)) {
                        temporaryPathValue = null;
                     } else {
                        temporaryPathValue = cursor.getString(temporaryPath);
                     }

                     String destinationPathValue;
                     if (cursor.isNull(destinationPath)) {
                        destinationPathValue = null;
                     } else {
                        destinationPathValue = cursor.getString(destinationPath);
                     }

                     // The status column is read as text with no NULL check and must hold one of
                     // four known names.
                     String statusValue = cursor.getString(status);
                     byte statusOrdinal = -1;
                     // The text is first mapped to 0 to 3, and anything unmatched keeps the
                     // initial -1.
                     switch (statusValue) {
                        case "SCHEDULED":
                           statusOrdinal = 0;
                           break;
                        case "REQUESTED":
                           statusOrdinal = 1;
                           break;
                        case "COMPLETED":
                           statusOrdinal = 2;
                           break;
                        case "FAILED":
                           statusOrdinal = 3;
                     }

                     DownloadStatus downloadStatus;
                     // The number then picks the enum constant: COMPLETED maps to 2 and so to
                     // DownloadStatus.COMPLETED, while unknown text keeps -1 and falls to the
                     // default.
                     switch (statusOrdinal) {
                        case 0:
                           downloadStatus = DownloadStatus.SCHEDULED;
                           break;
                        case 1:
                           downloadStatus = DownloadStatus.REQUESTED;
                           break;
                        case 2:
                           downloadStatus = DownloadStatus.COMPLETED;
                           break;
                        case 3:
                           downloadStatus = DownloadStatus.FAILED;
                           break;
                        default:
                           // The message carries the raw text. Because this is thrown inside the
                           // try, the cursor is still closed, the span ended and the query
                           // released.
                           throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + statusValue);
                     }

                     Integer failureReasonValue;
                     // A NULL failureReason stays null rather than being read as a number.
                     if (cursor.isNull(failureReason)) {
                        failureReasonValue = null;
                     } else {
                        failureReasonValue = cursor.getInt(failureReason);
                     }

                     // Builds the download from the first row's five values.
                     download = new FileDownload(downloadIdValue, temporaryPathValue, destinationPathValue, downloadStatus, failureReasonValue);
                  } else {
                     // An empty result yields null.
                     download = null;
                  }

                  result = download;
               } finally {
                  cursor.close();
                  if (daoSpan != null) {
                     daoSpan.finish();
                  }

                  ((RoomSQLiteQuery)argument).release();
               }

               // Returns the single FileDownload or null.
               return result;
            }
         }
      } catch (Throwable t) {
         // Any throwable from any branch leaves call() unchanged through rethrow.
         throw rethrow(t);
      }
   }

   /** The file upload query (kind 1) is kept open by its observer and only released here. */
   @Override
   public void finalize() throws Throwable {
      // Only kind 1 is cast to RoomSQLiteQuery here. Kinds 3 and default already call I() inside call(), and
      // kinds 0 and 2 carry a UUID and a RecordingSegmentEntity, which this cast would reject.
      switch (this.kind) {
         // Runs only if the garbage collector finalizes this object; for kind 1 this is the only
         // place the query is released.
         case 1:
            RoomSQLiteQuery statement = (RoomSQLiteQuery) this.argument;
            statement.release();
            return;
         default:
            // Every other kind defers to the inherited finalize().
            super.finalize();
      }
   }

   /** Rethrows any throwable without declaring it. */
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      // The unchecked cast makes a checked throwable propagate as if unchecked; the declared
      // RuntimeException is never returned and only lets callers write throw rethrow(t).
      throw (T)t;
   }
}
