/*
 * Runs one of three Room database operations as a Callable, chosen by the kind given to the
 * constructor together with a DAO object and the operation's argument. Kind 0 binds a UUID into
 * the DAO's shared update statement and runs it in a transaction. Kind 1 maps every row of a file
 * upload query to a FileUploadSessionEntity. Any other kind reads recording sessions and attaches
 * their segments, making two passes over one cursor inside a transaction. Each branch opens a
 * child Sentry span around its database work and ends it in a finally block, and any throwable
 * leaves call() unchanged through rethrow.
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
import app.db.dao.RecordingSessionWithSegments;
import app.db.dao.RecordingState;
import app.db.dao.RecordingType;
import app.db.dao.RecordingUploadState;
import app.db.dao.Resolution;
import app.db.dao.S3Credential;
import app.db.dao.TdpCredential;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;

/** Runs one of several Room DAO operations, selected by {@code kind}, inside a Sentry span. */
public final class RoomQueryCallable implements Callable {
   /**
    * Selects the branch in call(): 0 runs the statement held in dao.statement, 1 reads
    * FileUploadSessionEntity rows, and any other value reads sessions together with their
    * segments.
    */
   public final int kind;
   /**
    * The DAO that each branch casts to its own type: PostRecordActionDaoImpl for kind 0,
    * FileUploadSessionDaoImpl for kind 1 and RecordingSessionDaoImpl otherwise. A mismatch
    * surfaces as a ClassCastException only when call() runs.
    */
   public final Object source;
   /**
    * A UUID for kind 0 and a RoomSQLiteQuery for every other kind; the branch casts it without
    * checking.
    */
   public final Object argument;

   /**
    * Stores the three values as given and checks nothing, so a kind that does not match the source
    * or argument types fails only inside call().
    */
   public RoomQueryCallable(Object source, int kind, Object argument) {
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
         // Only 0 and 1 are named cases, so every other int, including negative ones, takes the
         // default session-with-segments branch.
         switch (this.kind) {
            case 0: {
               PostRecordActionDaoImpl dao = (PostRecordActionDaoImpl)this.source;
               Object argument = this.argument;
               // Sentry.getSpan() yields the currently active span or null; with no active span
               // this branch runs without any tracing.
               ISpan __sentryTx = Sentry.getSpan();
               ISpan __sentrySpan = null;
               if (__sentryTx != null) {
                  __sentrySpan = __sentryTx.startChild("db.sql.room", "com.rennonix.nortevia.db.PostRecordActionDao");
               }

               // The statement comes from sharedStatement.acquire() and goes back through
               // sharedStatement.release() in the outer finally, so it is handed back even when the
               // update throws.
               SharedSQLiteStatement sharedStatement = dao.statement;
               RoomDatabase database = dao.database;
               SupportSQLiteStatement statement = sharedStatement.acquire();
               // The argument is cast to UUID and its string form fills the first placeholder of
               // the shared statement. This happens before the outer try, so a failing cast or
               // conversion does not reach the release in the finally.
               statement.bindString(1, RecordingSessionConverters.uuidToString((UUID)argument));

               Object rowCount;
               try {
                  // database.setTransactionSuccessful() is reached only after the update succeeds. database.endTransaction() sits in
                  // the finally and runs on both paths, so a throwing update reaches k() without
                  // o().
                  database.beginTransaction();

                  try {
                     // executeUpdateDelete returns the number of rows the statement changed, which
                     // becomes call()'s result, for example 1 when one row matches the bound id
                     // and 0 when none does.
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

               // The boxed Integer row count is returned as a plain Object.
               return rowCount;
            }
            case 1: {
               RoomSQLiteQuery roomQuery = (RoomSQLiteQuery) this.argument;
               FileUploadSessionDaoImpl dao = (FileUploadSessionDaoImpl)this.source;
               ISpan daoTx = Sentry.getSpan();
               ISpan daoSpan = null;
               if (daoTx != null) {
                  daoSpan = daoTx.startChild("db.sql.room", "com.rennonix.commondb.room.FileUploadSessionDao");
               }

               // This read passes false and has no database.beginTransaction()/k() bracket, unlike the default
               // branch.
               Cursor cursor = DBUtil.query(dao.database, roomQuery, false);

               Object sessions;
               try {
                  // Column positions are looked up once by name before the loop.
                  // getColumnIndexOrThrow throws if the query does not select one of these seven
                  // columns, so no partial list is built in that case.
                  int id = CursorUtil.getColumnIndexOrThrow(cursor, "fileUploadSessionId");
                  int transferId = CursorUtil.getColumnIndexOrThrow(cursor, "transferId");
                  int uploadState = CursorUtil.getColumnIndexOrThrow(cursor, "fileUploadSessionUploadState");
                  int uri = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                  int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                  int totalBytes = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                  int completedBytes = CursorUtil.getColumnIndexOrThrow(cursor, "completedBytes");
                  // The list is presized to the cursor's row count; an empty cursor yields an
                  // empty list rather than null.
                  ArrayList result = new ArrayList(cursor.getCount());

                  while (cursor.moveToNext()) {
                     // A NULL id is passed to the converter as null instead of being read as text,
                     // so its handling is up to stringToUuid.
                     UUID sessionId = RecordingSessionConverters.stringToUuid(cursor.isNull(id) ? null : cursor.getString(id));
                     Integer transferIdValue;
                     // transferId is nullable, so a NULL column becomes a null Integer rather than
                     // being read as a number.
                     if (cursor.isNull(transferId)) {
                        transferIdValue = null;
                     } else {
                        transferIdValue = cursor.getInt(transferId);
                     }
                     // Unlike the other text columns, the upload state is read without a NULL
                     // check and handed to the DAO's stringToState together with the DAO itself.
                     FileUploadState state = FileUploadSessionDaoImpl.stringToState(dao, cursor.getString(uploadState));
                     String uriValue = cursor.isNull(uri) ? null : cursor.getString(uri);
                     String titleValue = cursor.isNull(title) ? null : cursor.getString(title);
                     // Both byte counters are read as primitive longs with no NULL check, unlike
                     // transferId.
                     long totalBytesValue = cursor.getLong(totalBytes);
                     long completedBytesValue = cursor.getLong(completedBytes);
                     result.add(new FileUploadSessionEntity(sessionId, transferIdValue, state, uriValue, titleValue, totalBytesValue, completedBytesValue));
                  }

                  // Only a completed loop assigns the list; if any row throws, the finally still
                  // runs and nothing is returned.
                  sessions = result;
               } finally {
                  // The cursor is closed first, then the span ends, then roomQuery.release() runs. All
                  // three run even if a row fails to convert.
                  cursor.close();
                  if (daoSpan != null) {
                     daoSpan.finish();
                  }

                  roomQuery.release();
               }

               // Returns the fully built list of entities, one per cursor row in cursor order.
               return sessions;
            }
            default: {
               // The query cast here is released in the inner finally below once the cursor has
               // been read.
               RoomSQLiteQuery roomQuery = (RoomSQLiteQuery) this.argument;
               RecordingSessionDaoImpl dao = (RecordingSessionDaoImpl)this.source;
               ISpan daoTx = Sentry.getSpan();
               ISpan daoSpan = null;
               if (daoTx != null) {
                  daoSpan = daoTx.startChild("db.sql.room", "com.rennonix.commondb.room.RecordingSessionDao");
               }

               // The query, fetchSegments and both passes all run between database.beginTransaction() and
               // database.endTransaction(). database.setTransactionSuccessful() comes only after every row is built, so a throw
               // anywhere skips it.
               RoomDatabase database = dao.database;
               database.beginTransaction();

               Object sessions;
               try {
                  // The cursor is walked twice, once to gather ids and once to build rows, so it
                  // must allow repositioning back to the start.
                  Cursor cursor = DBUtil.query(database, roomQuery, true);

                  try {
                     // Seventeen columns are resolved by name up front; a query missing any of
                     // them throws here, inside the transaction, so the transaction ends without
                     // being marked successful.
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
                     // Maps each distinct non-null session id text to the list that will hold that
                     // session's segments.
                     HashMap<String, ArrayList<RecordingSegmentEntity>> segmentsBySessionId = new HashMap();

                     // First pass: collect the session ids whose segments are loaded in one go
                     while (cursor.moveToNext()) {
                        String key;
                        if (cursor.isNull(id)) {
                           key = null;
                        } else {
                           key = cursor.getString(id);
                        }

                        // Repeated ids collapse to one entry: rows with ids A, A and B give a map
                        // with two keys, and containsKey keeps an existing list from being
                        // replaced.
                        if (key != null && !segmentsBySessionId.containsKey(key)) {
                           segmentsBySessionId.put(key, new ArrayList());
                        }
                     }

                     // Rewinds to before the first row so the second loop's moveToNext starts at
                     // row 0 again; without this the second pass would see no rows after the first
                     // pass reached the end.
                     cursor.moveToPosition(-1);
                     // The map is handed to the DAO before the second pass, and the second pass
                     // reads each session's list back out of this same map by its id text.
                     dao.fetchRecordingSegments(segmentsBySessionId);
                     // Presized to the row count, so the result has exactly one entry per cursor
                     // row, including rows with duplicate ids.
                     ArrayList result = new ArrayList(cursor.getCount());

                     while (cursor.moveToNext()) {
                        // The id is converted for the entity here and read again as text further
                        // down for the map lookup.
                        UUID sessionId = RecordingSessionConverters.stringToUuid(cursor.isNull(id) ? null : cursor.getString(id));
                        String videoIdValue;
                        if (cursor.isNull(videoId)) {
                           videoIdValue = null;
                        } else {
                           videoIdValue = cursor.getString(videoId);
                        }

                        // Each enum column passes NULL through to its converter as null rather
                        // than reading text.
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
                        // The six TDP column null flags are taken once and decide whether any
                        // TdpCredential is built.
                        boolean bucketNull = cursor.isNull(bucket);
                        boolean hostnameNull = cursor.isNull(hostname);
                        boolean siteIdNull = cursor.isNull(siteId);
                        boolean activationIdNull = cursor.isNull(activationId);
                        boolean urlNull = cursor.isNull(url);
                        boolean workspaceTypeNull = cursor.isNull(workspaceType);
                        TdpCredential tdpCredential;
                        // A TdpCredential is built when at least one of the six columns is
                        // non-NULL; for example, a row with only hostname set gives a credential
                        // with that hostname and five null fields. When all six are NULL the
                        // credential is null.
                        if (!bucketNull || !hostnameNull || !siteIdNull || !activationIdNull || !urlNull || !workspaceTypeNull) {
                           String bucketValue;
                           String hostnameValue;
                           if (cursor.isNull(bucket)) {
                              bucketValue = null;
                           } else {
                              bucketValue = cursor.getString(bucket);
                           }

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
                        // Same rule for the three S3 columns: any non-NULL one yields an
                        // S3Credential with the remaining fields null, and all three NULL yields
                        // no credential.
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

                        // Combines the scalar values and both optional credentials into the
                        // session entity for this row.
                        RecordingSessionEntity recordingSession = new RecordingSessionEntity(sessionId, videoIdValue, state, upload, durationValue, resolutionValue, typeValue, credentialValue, tdpCredential, s3Credential);
                        String key;
                        if (cursor.isNull(id)) {
                           key = null;
                        } else {
                           key = cursor.getString(id);
                        }

                        ArrayList segments;
                        // Rows sharing an id receive the very same list object from the map, while
                        // a row with a NULL id gets its own new empty list.
                        if (key != null) {
                           segments = segmentsBySessionId.get(key);
                        } else {
                           segments = new ArrayList();
                        }

                        // Each session is paired with its segment list and added in cursor order.
                        result.add(new RecordingSessionWithSegments(recordingSession, segments));
                     }

                     // Reached only after every row has been built, so any conversion error leaves
                     // the transaction unmarked.
                     database.setTransactionSuccessful();
                     if (daoSpan != null) {
                        daoSpan.setStatus(SpanStatus.OK);
                     }

                     sessions = result;
                  } finally {
                     // The cursor is closed and roomQuery.release() runs here, before database.endTransaction() and
                     // the span's b() in the outer finally.
                     cursor.close();
                     roomQuery.release();
                  }
               } finally {
                  database.endTransaction();
                  if (daoSpan != null) {
                     daoSpan.finish();
                  }
               }

               // Returns one RecordingSessionWithSegments per cursor row; an empty cursor yields
               // an empty list.
               return sessions;
            }
         }
      } catch (Throwable t) {
         // Every throwable from any branch, checked or not, is passed through rethrow and leaves
         // call() unwrapped.
         throw rethrow(t);
      }
   }

   /** Rethrows any throwable without declaring it. */
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      // The unchecked cast to T lets the compiler treat a checked exception as unchecked, so the
      // original throwable propagates unchanged. The RuntimeException return type is never
      // produced; it only lets callers write throw rethrow(t).
      throw (T)t;
   }
}
