/*
 * Implements SanatanDatabase for Room. RoomDatabase gets its schema delegate from
 * createOpenDelegate, and that delegate's open step calls back into initInvalidationTracker so the
 * tracker built by createInvalidationTracker starts watching the tables. The tracker and
 * clearAllTables name the same six tables, so the tracker watches exactly the tables
 * clearAllTables empties. Each DAO accessor builds its implementation on first use, then returns
 * that same instance under the database object's own lock. No type converters, auto-migration
 * specs or auto-migrations are declared.
 */
package com.dalriza.sanatan.core;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.audio.playback.DatabaseOpenDelegate;
import app.data.dao.FollowDao;
import app.data.dao.FollowerDaoImpl;
import app.data.dao.PostEventDao;
import app.data.dao.PostEventDaoImpl;
import app.data.dao.PostQueryHelper;
import app.data.dao.PostScoreSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room's generator writes for SanatanDatabase: the schema (DatabaseOpenDelegate),
 * the invalidation tracker over the six tables and one lazily made instance of each DAO.
 */
public final class SanatanDatabase_Impl extends SanatanDatabase {
  /**
   * Set once by requestDao and read without a lock afterwards; volatile makes sure any thread that
   * sees a non-null value also sees a fully built PostQueryHelper. The other two DAO fields follow
   * the same rule.
   */
  private volatile PostScoreSource _postScoreSource;

  private volatile FollowDao _followDao;

  private volatile PostEventDao _postEventDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    return new DatabaseOpenDelegate(this);
  }

  /** Lets DatabaseOpenDelegate.onOpen reach RoomDatabase's protected tracker set-up. */
  public void initInvalidationTracker(final SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has shadow tables and no views are declared, so each table
    // name below stands only for itself.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "postV2", "followers", "entity_usage", "postEvent", "postScore", "tagInteraction");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "postV2", "followers", "entity_usage", "postEvent", "postScore", "tagInteraction");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO maps to an empty list, so none of them needs a type converter supplied through the
    // database builder.
    _typeConvertersMap.put(PostScoreSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FollowDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PostEventDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public PostScoreSource requestDao() {
    if (_postScoreSource != null) {
      return _postScoreSource;
    }
    // Second check under the lock: when two threads both see null on the fast path, only the first
    // builds a PostQueryHelper, and the second returns that same one.
    synchronized (this) {
      if (_postScoreSource == null) {
        _postScoreSource = new PostQueryHelper(this);
      }
      return _postScoreSource;
    }
  }

  @Override
  public FollowDao followDao() {
    if (_followDao != null) {
      return _followDao;
    }
    synchronized (this) {
      if (_followDao == null) {
        _followDao = new FollowerDaoImpl(this);
      }
      return _followDao;
    }
  }

  @Override
  public PostEventDao eventDao() {
    if (_postEventDao != null) {
      return _postEventDao;
    }
    synchronized (this) {
      if (_postEventDao == null) {
        _postEventDao = new PostEventDaoImpl(this);
      }
      return _postEventDao;
    }
  }
}
