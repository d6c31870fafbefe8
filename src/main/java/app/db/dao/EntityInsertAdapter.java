/*
 * Supplies Room with the insert SQL and the column binding for one of two tables, picked once by
 * kind in the constructor: kind 0 writes UserEntity rows to users, and every other value writes
 * WorkProgress rows. createQuery and bind switch on the same kind, so the placeholders that bind
 * fills always match the SQL that createQuery returned.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public final int kind;

  public EntityInsertAdapter(RoomDatabase database,
      int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        // OR ABORT makes a constraint conflict fail this insert, while the WorkProgress insert
        // below replaces the existing row instead.
        return "INSERT OR ABORT INTO `users` (`userId`,`email`,`firstName`,`lastName`,`displayName`,`current`) VALUES (?,?,?,?,?,?)";
      default:
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    switch (this.kind) {
      case 0:
        // value must be a UserEntity on this path; any other type throws ClassCastException.
        final UserEntity typedValue = (UserEntity) value;
        if (typedValue.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, typedValue.userId);
        }
        if (typedValue.email == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, typedValue.email);
        }
        if (typedValue.firstName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, typedValue.firstName);
        }
        if (typedValue.lastName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, typedValue.lastName);
        }
        if (typedValue.displayName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, typedValue.displayName);
        }
        // SQLite has no boolean type, so current is stored as 1 or 0.
        final int _tmp = typedValue.current ? 1 : 0;
        statement.bindLong(6, _tmp);
        return;
      default:
        final androidx.work.impl.model.WorkProgress workProgress = (androidx.work.impl.model.WorkProgress) value;
        statement.bindString(1, workProgress.getWorkSpecId());
        // progress is serialized to bytes first; a null result stores NULL in the column rather
        // than a blob.
        final byte[] _tmp_1 = androidx.work.Data.toByteArrayInternalV1(workProgress.getProgress());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        return;
    }
  }
}
