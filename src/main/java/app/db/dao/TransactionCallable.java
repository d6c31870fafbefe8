/*
 * Each run opens a Room transaction directly, wraps it in an optional Sentry child span, and
 * returns either the user delete's affected row count as an Integer or Unit.INSTANCE for the
 * reaction insert. A thrown exception skips setTransactionSuccessful, so endTransaction rolls the
 * work back.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

import reactions.dao.PendingReaction;
import reactions.dao.PendingReactionDao_Impl;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

// Runs either a user delete or a pending reaction insert inside a transaction, chosen by kind.
public final class TransactionCallable implements Callable {
  public final int kind;
  public final Object source;
  public final Object argument;

  public TransactionCallable(Object source, int kind, Object argument) {
    this.kind = kind;
    this.source = source;
    this.argument = argument;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0: {
        // Kind 0 expects a UserDao source and a UserEntity argument; other types throw
        // ClassCastException.
        UserDao dao = (UserDao) source;
        ISpan _currentSpan = Sentry.getSpan();
        ISpan childSpan = null;
        if (_currentSpan != null) {
          childSpan = _currentSpan.startChild("db.sql.room", "com.rennonix.commondb.room.UserDao");
        }
        final RoomDatabase _db = dao.database;
        _db.beginTransaction();
        try {
          UserEntity u = (UserEntity) argument;
          // The shared delete statement is acquired inside the transaction and released before it
          // commits, so it is free again even if the update throws.
          SupportSQLiteStatement _stmt = dao.deleteStatement.acquire();
          int _result;
          try {
            // A null userId binds NULL, and because = NULL is never true in SQL the delete then
            // removes 0 rows.
            if (u.userId == null) {
              _stmt.bindNull(1);
            } else {
              _stmt.bindString(1, u.userId);
            }
            _result = _stmt.executeUpdateDelete();
          } finally {
            dao.deleteStatement.release(_stmt);
          }
          _db.setTransactionSuccessful();
          if (childSpan != null) {
            childSpan.setStatus(SpanStatus.OK);
          }
          // For example 1 when the user row existed and 0 when it did not.
          return _result;
        } finally {
          _db.endTransaction();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
      default: {
        PendingReactionDao_Impl dao = (PendingReactionDao_Impl) source;
        ISpan _currentSpan = Sentry.getSpan();
        ISpan childSpan = null;
        if (_currentSpan != null) {
          childSpan = _currentSpan.startChild("db.sql.room", "com.rennonix.reactions.db.PendingReactionDao");
        }
        final RoomDatabase _db = dao.database;
        _db.beginTransaction();
        try {
          // The insert goes through the dao's insert adapter inside this same transaction.
          dao.insertAdapter.insert((PendingReaction) argument);
          _db.setTransactionSuccessful();
          if (childSpan != null) {
            childSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          _db.endTransaction();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
    }
  }
}
