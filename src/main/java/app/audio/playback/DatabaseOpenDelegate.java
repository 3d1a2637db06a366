package app.audio.playback;

import android.content.Intent;

import androidx.room.e_2$b;
import androidx.room.e_2$c;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;

import ea.b_2;

import Ga.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import p5.A_2;

import za.s_2;

/**
 * Opens and checks the database at schema version 4 with six tables: postV2, followers,
 * entity_usage, postEvent, postScore and tagInteraction. The CREATE statements in a, the DROP list
 * in b and the expected columns in g must all describe the same schema.
 */
public final class DatabaseOpenDelegate extends p5.r_2 {
  public final SanatanDatabase_Impl database;

  public DatabaseOpenDelegate(final SanatanDatabase_Impl database) {
    // The first hash is the same literal that a writes into room_master_table, so a schema change
    // must update both places together.
    super("75edbea9ff61fd146c074b5c1a0432b1", 4, "3c705530c115fb6e470249f00e27d574");
    this.database = database;
  }

  @Override
  public void a(final y5.a_2 connection) {
    // The DEFAULT 0.0 on created_at and updated_at must match the "0.0" defaults expected in g, or
    // validation of postV2 fails.
    h_2.u(connection, "CREATE TABLE IF NOT EXISTS `postV2` (`_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `data` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `mtype` INTEGER NOT NULL, `score` REAL NOT NULL, `extra` TEXT NOT NULL, `extra_en` TEXT, `lang` TEXT NOT NULL, `topics` TEXT, `premium_access` INTEGER NOT NULL, `elite_access` INTEGER NOT NULL, `price` INTEGER NOT NULL, `created_at` REAL NOT NULL DEFAULT 0.0, `updated_at` REAL NOT NULL DEFAULT 0.0, `cls` TEXT, PRIMARY KEY(`_id`))");
    h_2.u(connection, "CREATE TABLE IF NOT EXISTS `followers` (`user_id` INTEGER NOT NULL, `god_id` TEXT NOT NULL, `ftype` TEXT NOT NULL, `score` REAL NOT NULL, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, PRIMARY KEY(`user_id`, `god_id`))");
    h_2.u(connection, "CREATE TABLE IF NOT EXISTS `entity_usage` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    h_2.u(connection, "CREATE TABLE IF NOT EXISTS `postEvent` (`user_id` INTEGER NOT NULL, `post_id` TEXT NOT NULL, `ename` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `created_at` REAL NOT NULL, `seen_time` REAL NOT NULL, `total_time` REAL NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `post_id`, `ename`))");
    h_2.u(connection, "CREATE TABLE IF NOT EXISTS `postScore` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `views` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `extras` INTEGER NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`_id`))");
    h_2.u(connection, "CREATE TABLE IF NOT EXISTS `tagInteraction` (`user_id` INTEGER NOT NULL, `tag_id` TEXT NOT NULL, `view` REAL NOT NULL, `positive` REAL NOT NULL, PRIMARY KEY(`user_id`, `tag_id`))");
    h_2.u(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row id 42 holds the identity hash. INSERT OR REPLACE keeps that single row current if this
    // runs again.
    h_2.u(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75edbea9ff61fd146c074b5c1a0432b1')");
  }

  @Override
  public void b(final y5.a_2 connection) {
    // Every table created in a is dropped here, but room_master_table is not. A table added to a
    // also needs its DROP here.
    h_2.u(connection, "DROP TABLE IF EXISTS `postV2`");
    h_2.u(connection, "DROP TABLE IF EXISTS `followers`");
    h_2.u(connection, "DROP TABLE IF EXISTS `entity_usage`");
    h_2.u(connection, "DROP TABLE IF EXISTS `postEvent`");
    h_2.u(connection, "DROP TABLE IF EXISTS `postScore`");
    h_2.u(connection, "DROP TABLE IF EXISTS `tagInteraction`");
  }

  @Override
  public void c(final y5.a_2 connection) {
  }

  @Override
  public void d(final y5.a_2 connection) throws Exception {
    p5.j_2 db = this.database;
    androidx.room.c_2 invalidationTracker = db.d();
    A_2 trackerImpl = invalidationTracker.c;

    // Read-only connections skip the modification log setup
    y5.c_2 statement = connection.W0("PRAGMA query_only");
    boolean queryOnly;
    try {
      statement.T0();
      queryOnly = statement.T();
    } catch (Throwable e) {
      i8.a_2.j(statement, e);
      throw e;
    }
    statement.close();

    if (!queryOnly) {
      h_2.u(connection, "PRAGMA temp_store = MEMORY");
      h_2.u(connection, "PRAGMA recursive_triggers = 1");
      // The log table is dropped before it is created, so each open starts with an empty log and
      // no rows left from earlier.
      h_2.u(connection, "DROP TABLE IF EXISTS room_table_modification_log");
      // Both branches create the same columns. Only the else branch passes the statement through
      // s_2.n with "TEMP" and "".
      if (trackerImpl.d) {
        h_2.u(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
      } else {
        h_2.u(connection, s_2.n("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
      }
      p5.e_2 observedTables = trackerImpl.h;
      ReentrantLock lock = observedTables.a;
      lock.lock();
      try {
        // This is set only after the log table exists, and only while holding observedTables.a.
        observedTables.d = true;
      } finally {
        lock.unlock();
      }
    }

    // Start the multi-instance invalidation client once, if one is configured
    synchronized (invalidationTracker.k) {
      androidx.room.e_2 multiInstanceClient = invalidationTracker.j;
      if (multiInstanceClient != null) {
        Intent serviceIntent = invalidationTracker.i;
        // A configured client with no service intent is a setup error, so opening fails instead of
        // skipping the bind.
        if (serviceIntent == null) {
          throw new IllegalStateException("Required value was null.");
        }
        if (multiInstanceClient.e.compareAndSet(true, false)) {
          e_2$c serviceConnection = multiInstanceClient.k;
          // Flag 1 is Context.BIND_AUTO_CREATE.
          multiInstanceClient.c.bindService(serviceIntent, serviceConnection, 1);
          androidx.room.c_2 clientTracker = multiInstanceClient.b;
          e_2$b observer = multiInstanceClient.i;
          clientTracker.a(observer);
        }
      }
    }
  }

  @Override
  public void e(final y5.a_2 connection) {
  }

  @Override
  public void f(final y5.a_2 connection) throws Exception {
    ra.l_2.f(connection, "connection");
    b_2 triggerNames = Aa.d_2.s();
    // All trigger names are collected and the statement is closed before any DROP runs, so the
    // schema is not changed while the query on sqlite_master is still stepping.
    y5.c_2 statement = connection.W0("SELECT name FROM sqlite_master WHERE type = \'trigger\'");
    try {
      while (statement.T0()) {
        triggerNames.add(statement.s0(0));
      }
    } catch (Throwable e) {
      i8.a_2.j(statement, e);
      throw e;
    }
    statement.close();

    // Drop leftover FTS content sync triggers
    ListIterator iterator = Aa.d_2.m(triggerNames).listIterator(0);
    while (iterator.hasNext()) {
      String triggerName = (String) iterator.next();
      if (s_2.p(triggerName, "room_fts_content_sync_", false)) {
        h_2.u(connection, "DROP TRIGGER IF EXISTS " + triggerName);
      }
    }
  }

  @Override
  public p5.r_2.a_2 g(final y5.a_2 connection) throws Exception {
    // For each column, the first number is its position in the table's PRIMARY KEY clause (1, 2,
    // 3), or 0 when the column is not part of the key. The final flag is true exactly where the
    // CREATE statement in a says NOT NULL.
    final HashMap _columnsPostV2 = new HashMap(16);
    _columnsPostV2.put("_id", new u5.i_2.a_2(1, 1, "_id", "TEXT", (String)null, true));
    _columnsPostV2.put("content_type", new u5.i_2.a_2(0, 1, "content_type", "TEXT", (String)null, true));
    _columnsPostV2.put("data", new u5.i_2.a_2(0, 1, "data", "TEXT", (String)null, true));
    _columnsPostV2.put("downloadState", new u5.i_2.a_2(0, 1, "downloadState", "INTEGER", (String)null, true));
    _columnsPostV2.put("mtype", new u5.i_2.a_2(0, 1, "mtype", "INTEGER", (String)null, true));
    _columnsPostV2.put("score", new u5.i_2.a_2(0, 1, "score", "REAL", (String)null, true));
    _columnsPostV2.put("extra", new u5.i_2.a_2(0, 1, "extra", "TEXT", (String)null, true));
    // Here the flag is false because extra_en is nullable in the CREATE statement, as are topics
    // and cls.
    _columnsPostV2.put("extra_en", new u5.i_2.a_2(0, 1, "extra_en", "TEXT", (String)null, false));
    _columnsPostV2.put("lang", new u5.i_2.a_2(0, 1, "lang", "TEXT", (String)null, true));
    _columnsPostV2.put("topics", new u5.i_2.a_2(0, 1, "topics", "TEXT", (String)null, false));
    _columnsPostV2.put("premium_access", new u5.i_2.a_2(0, 1, "premium_access", "INTEGER", (String)null, true));
    _columnsPostV2.put("elite_access", new u5.i_2.a_2(0, 1, "elite_access", "INTEGER", (String)null, true));
    _columnsPostV2.put("price", new u5.i_2.a_2(0, 1, "price", "INTEGER", (String)null, true));
    // The default is compared as the text "0.0", matching the DEFAULT clause in a.
    _columnsPostV2.put("created_at", new u5.i_2.a_2(0, 1, "created_at", "REAL", "0.0", true));
    _columnsPostV2.put("updated_at", new u5.i_2.a_2(0, 1, "updated_at", "REAL", "0.0", true));
    _columnsPostV2.put("cls", new u5.i_2.a_2(0, 1, "cls", "TEXT", (String)null, false));
    // No foreign keys or indices are expected, matching the CREATE statements, which declare none.
    HashSet _foreignKeysPostV2 = new HashSet(0);
    HashSet _indicesPostV2 = new HashSet(0);
    u5.i_2 _infoPostV2 = new u5.i_2("postV2", _columnsPostV2, _foreignKeysPostV2, _indicesPostV2);
    u5.i_2 _existingPostV2 = u5.i_2.a(connection, "postV2");
    // Tables are checked in a fixed order. The first mismatch returns false with the expected and
    // found descriptions, and the tables after it are not checked.
    if (!_infoPostV2.equals(_existingPostV2)) {
      return new p5.r_2.a_2("postV2(com.dalriza.sanatan.data.Post).\n Expected:\n" + _infoPostV2 + "\n Found:\n" + _existingPostV2, false);
    } else {
      HashMap _columnsFollowers = new HashMap(6);
      _columnsFollowers.put("user_id", new u5.i_2.a_2(1, 1, "user_id", "INTEGER", (String)null, true));
      // god_id is 2 because it is the second column of PRIMARY KEY(user_id, god_id).
      _columnsFollowers.put("god_id", new u5.i_2.a_2(2, 1, "god_id", "TEXT", (String)null, true));
      _columnsFollowers.put("ftype", new u5.i_2.a_2(0, 1, "ftype", "TEXT", (String)null, true));
      _columnsFollowers.put("score", new u5.i_2.a_2(0, 1, "score", "REAL", (String)null, true));
      _columnsFollowers.put("updated_at", new u5.i_2.a_2(0, 1, "updated_at", "REAL", (String)null, true));
      _columnsFollowers.put("created_at", new u5.i_2.a_2(0, 1, "created_at", "REAL", (String)null, true));
      HashSet _foreignKeysFollowers = new HashSet(0);
      HashSet _indicesFollowers = new HashSet(0);
      u5.i_2 _infoFollowers = new u5.i_2("followers", _columnsFollowers, _foreignKeysFollowers, _indicesFollowers);
      u5.i_2 _existingFollowers = u5.i_2.a(connection, "followers");
      if (!_infoFollowers.equals(_existingFollowers)) {
        return new p5.r_2.a_2("followers(com.dalriza.sanatan.data.Follower).\n Expected:\n" + _infoFollowers + "\n Found:\n" + _existingFollowers, false);
      } else {
        HashMap _columnsEntityUsage = new HashMap(4);
        _columnsEntityUsage.put("_id", new u5.i_2.a_2(1, 1, "_id", "TEXT", (String)null, true));
        _columnsEntityUsage.put("user_id", new u5.i_2.a_2(0, 1, "user_id", "INTEGER", (String)null, true));
        _columnsEntityUsage.put("type", new u5.i_2.a_2(0, 1, "type", "TEXT", (String)null, true));
        _columnsEntityUsage.put("count", new u5.i_2.a_2(0, 1, "count", "INTEGER", (String)null, true));
        HashSet _foreignKeysEntityUsage = new HashSet(0);
        HashSet _indicesEntityUsage = new HashSet(0);
        u5.i_2 _infoEntityUsage = new u5.i_2("entity_usage", _columnsEntityUsage, _foreignKeysEntityUsage, _indicesEntityUsage);
        u5.i_2 _existingEntityUsage = u5.i_2.a(connection, "entity_usage");
        if (!_infoEntityUsage.equals(_existingEntityUsage)) {
          return new p5.r_2.a_2("entity_usage(com.dalriza.sanatan.data.EntityUsage).\n Expected:\n" + _infoEntityUsage + "\n Found:\n" + _existingEntityUsage, false);
        } else {
          HashMap _columnsPostEvent = new HashMap(8);
          _columnsPostEvent.put("user_id", new u5.i_2.a_2(1, 1, "user_id", "INTEGER", (String)null, true));
          _columnsPostEvent.put("post_id", new u5.i_2.a_2(2, 1, "post_id", "TEXT", (String)null, true));
          // ename is third in PRIMARY KEY(user_id, post_id, ename), so its position is 3.
          _columnsPostEvent.put("ename", new u5.i_2.a_2(3, 1, "ename", "TEXT", (String)null, true));
          _columnsPostEvent.put("deleted", new u5.i_2.a_2(0, 1, "deleted", "INTEGER", (String)null, true));
          _columnsPostEvent.put("created_at", new u5.i_2.a_2(0, 1, "created_at", "REAL", (String)null, true));
          _columnsPostEvent.put("seen_time", new u5.i_2.a_2(0, 1, "seen_time", "REAL", (String)null, true));
          _columnsPostEvent.put("total_time", new u5.i_2.a_2(0, 1, "total_time", "REAL", (String)null, true));
          _columnsPostEvent.put("count", new u5.i_2.a_2(0, 1, "count", "INTEGER", (String)null, true));
          HashSet _foreignKeysPostEvent = new HashSet(0);
          HashSet _indicesPostEvent = new HashSet(0);
          u5.i_2 _infoPostEvent = new u5.i_2("postEvent", _columnsPostEvent, _foreignKeysPostEvent, _indicesPostEvent);
          u5.i_2 _existingPostEvent = u5.i_2.a(connection, "postEvent");
          if (!_infoPostEvent.equals(_existingPostEvent)) {
            return new p5.r_2.a_2("postEvent(com.dalriza.sanatan.data.PostEvent).\n Expected:\n" + _infoPostEvent + "\n Found:\n" + _existingPostEvent, false);
          } else {
            HashMap _columnsPostScore = new HashMap(8);
            _columnsPostScore.put("_id", new u5.i_2.a_2(1, 1, "_id", "TEXT", (String)null, true));
            _columnsPostScore.put("lang", new u5.i_2.a_2(0, 1, "lang", "TEXT", (String)null, true));
            _columnsPostScore.put("views", new u5.i_2.a_2(0, 1, "views", "INTEGER", (String)null, true));
            _columnsPostScore.put("seen", new u5.i_2.a_2(0, 1, "seen", "INTEGER", (String)null, true));
            _columnsPostScore.put("likes", new u5.i_2.a_2(0, 1, "likes", "INTEGER", (String)null, true));
            _columnsPostScore.put("shares", new u5.i_2.a_2(0, 1, "shares", "INTEGER", (String)null, true));
            _columnsPostScore.put("extras", new u5.i_2.a_2(0, 1, "extras", "INTEGER", (String)null, true));
            _columnsPostScore.put("score", new u5.i_2.a_2(0, 1, "score", "REAL", (String)null, true));
            HashSet _foreignKeysPostScore = new HashSet(0);
            HashSet _indicesPostScore = new HashSet(0);
            u5.i_2 _infoPostScore = new u5.i_2("postScore", _columnsPostScore, _foreignKeysPostScore, _indicesPostScore);
            u5.i_2 _existingPostScore = u5.i_2.a(connection, "postScore");
            if (!_infoPostScore.equals(_existingPostScore)) {
              return new p5.r_2.a_2("postScore(com.dalriza.sanatan.data.PostScore).\n Expected:\n" + _infoPostScore + "\n Found:\n" + _existingPostScore, false);
            } else {
              HashMap _columnsTagInteraction = new HashMap(4);
              _columnsTagInteraction.put("user_id", new u5.i_2.a_2(1, 1, "user_id", "INTEGER", (String)null, true));
              _columnsTagInteraction.put("tag_id", new u5.i_2.a_2(2, 1, "tag_id", "TEXT", (String)null, true));
              _columnsTagInteraction.put("view", new u5.i_2.a_2(0, 1, "view", "REAL", (String)null, true));
              _columnsTagInteraction.put("positive", new u5.i_2.a_2(0, 1, "positive", "REAL", (String)null, true));
              HashSet _foreignKeysTagInteraction = new HashSet(0);
              HashSet _indicesTagInteraction = new HashSet(0);
              u5.i_2 _infoTagInteraction = new u5.i_2("tagInteraction", _columnsTagInteraction, _foreignKeysTagInteraction, _indicesTagInteraction);
              u5.i_2 _existingTagInteraction = u5.i_2.a(connection, "tagInteraction");
              // Only when all six tables match is a result with a null message and true returned.
              return !_infoTagInteraction.equals(_existingTagInteraction) ? new p5.r_2.a_2("tagInteraction(com.dalriza.sanatan.data.TagInteraction).\n Expected:\n" + _infoTagInteraction + "\n Found:\n" + _existingTagInteraction, false) : new p5.r_2.a_2((String)null, true);
            }
          }
        }
      }
    }
  }
}
