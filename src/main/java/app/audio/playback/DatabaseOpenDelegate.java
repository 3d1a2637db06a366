/*
 * Describes the schema of a Room database and lets Room create, drop, prepare for migration, open
 * and check it. createAllTables builds six tables and writes the identity hash into
 * room_master_table. onPreMigrate removes leftover FTS sync triggers. onValidateSchema rebuilds
 * the expected description of each table and compares it, in a fixed order, with what
 * TableInfo.read finds on the connection, stopping at the first table that differs. onOpen is the
 * only method that uses the stored database, passing the opened connection to it.
 */
package app.audio.playback;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;

/**
 * Opens and checks the database at schema version 4 with six tables: postV2, followers,
 * entity_usage, postEvent, postScore and tagInteraction. The CREATE statements in createAllTables, the DROP
 * list in dropAllTables and the expected columns in onValidateSchema must all describe the same schema.
 */
public final class DatabaseOpenDelegate extends RoomOpenDelegate {
  /**
   * The database whose invalidation tracker onOpen initializes; it is set once in the constructor
   * and read nowhere else.
   */
  public final SanatanDatabase_Impl database;

  /**
   * Stores the database without checking it, so a null argument would surface only when onOpen
   * runs; the second hash goes to the base class as its legacy identity hash.
   */
  public DatabaseOpenDelegate(final SanatanDatabase_Impl database) {
    // The first hash is the same literal that createAllTables writes into room_master_table, so a schema change
    // must update both places together.
    super(4, "75edbea9ff61fd146c074b5c1a0432b1", "3cacd53ff57613e81a89184a43bd21db");
    this.database = database;
  }

  /**
   * Each CREATE uses IF NOT EXISTS, so running this against a connection that already has a table
   * keeps that table and its rows unchanged, even if its columns differ from the statement;
   * onValidateSchema is what detects such a difference.
   */
  @Override
  public void createAllTables(final SQLiteConnection connection) {
    // The DEFAULT 0.0 on created_at and updated_at must match the "0.0" defaults expected in onValidateSchema, or
    // validation of postV2 fails.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `postV2` (`_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `data` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `mtype` INTEGER NOT NULL, `score` REAL NOT NULL, `extra` TEXT NOT NULL, `extra_en` TEXT, `lang` TEXT NOT NULL, `topics` TEXT, `premium_access` INTEGER NOT NULL, `elite_access` INTEGER NOT NULL, `price` INTEGER NOT NULL, `created_at` REAL NOT NULL DEFAULT 0.0, `updated_at` REAL NOT NULL DEFAULT 0.0, `cls` TEXT, PRIMARY KEY(`_id`))");
    // The composite key allows one row per (user_id, god_id) pair, so user 7 may have rows for
    // god_id "a" and "b", but a second row for (7, "a") conflicts.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `followers` (`user_id` INTEGER NOT NULL, `god_id` TEXT NOT NULL, `ftype` TEXT NOT NULL, `score` REAL NOT NULL, `updated_at` REAL NOT NULL, `created_at` REAL NOT NULL, PRIMARY KEY(`user_id`, `god_id`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `entity_usage` (`_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
    // The key spans three columns, so a row is unique per user, post and ename together; the same
    // ename for the same user and post conflicts with the existing row.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `postEvent` (`user_id` INTEGER NOT NULL, `post_id` TEXT NOT NULL, `ename` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `created_at` REAL NOT NULL, `seen_time` REAL NOT NULL, `total_time` REAL NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `post_id`, `ename`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `postScore` (`_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `views` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `extras` INTEGER NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`_id`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tagInteraction` (`user_id` INTEGER NOT NULL, `tag_id` TEXT NOT NULL, `view` REAL NOT NULL, `positive` REAL NOT NULL, PRIMARY KEY(`user_id`, `tag_id`))");
    // room_master_table is not among the tables onValidateSchema compares, and dropAllTables
    // leaves it in place.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE with the fixed id keeps a single row, overwriting any hash stored earlier
    // instead of adding a second row.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75edbea9ff61fd146c074b5c1a0432b1')");
  }

  /**
   * IF EXISTS lets this run on a database where some tables are missing, and since no foreign keys
   * are expected between the tables, the drop order does not matter.
   */
  @Override
  public void dropAllTables(final SQLiteConnection connection) {
    // Every table created in createAllTables is dropped here, but room_master_table is not. A table added there
    // also needs its DROP here.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `postV2`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `followers`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `entity_usage`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `postEvent`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `postScore`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tagInteraction`");
  }

  /**
   * Nothing beyond createAllTables runs when the database is first created.
   */
  @Override
  public void onCreate(final SQLiteConnection connection) {
  }

  @Override
  public void onOpen(final SQLiteConnection connection) {
    // Room's generated onOpen: set up the invalidation tracker (and the multi-instance client,
    // if one is configured) on the opened connection.
    this.database.initInvalidationTracker(connection);
  }

  /**
   * No work is done after a migration; the schema check happens in onValidateSchema.
   */
  @Override
  public void onPostMigrate(final SQLiteConnection connection) {
  }

  /**
   * All trigger names are read and the statement closed before any DROP runs, so no trigger is
   * dropped while the SELECT over sqlite_master is still stepping.
   */
  @Override
  public void onPreMigrate(final SQLiteConnection connection) {
    ArrayList<String> triggerNames = new ArrayList<>();
    // The query returns every trigger in the schema, not only FTS ones; the prefix filter below
    // decides which are dropped.
    SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = \'trigger\'");
    // If step or getText throws, closeFinally closes the statement, adding any close failure to
    // the original exception as suppressed, and the original is rethrown.
    try {
      while (statement.step()) {
        triggerNames.add(statement.getText(0));
      }
    } catch (Throwable e) {
      kotlin.jdk7.AutoCloseableKt.closeFinally(statement, e);
      throw e;
    }
    // Reached only when the loop ends normally, so the statement is closed exactly once on either
    // path.
    statement.close();

    // Drop leftover FTS content sync triggers
    ListIterator iterator = triggerNames.listIterator(0);
    while (iterator.hasNext()) {
      String triggerName = (String) iterator.next();
      // The prefix check is case-sensitive: a trigger named room_fts_content_sync_x_BEFORE_UPDATE
      // is dropped, while one named my_trigger is kept.
      if (triggerName.startsWith("room_fts_content_sync_")) {
        SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS " + triggerName);
      }
    }
  }

  /**
   * Checks the tables in the order postV2, followers, entity_usage, postEvent, postScore,
   * tagInteraction; each mismatch returns an invalid result at once, so later tables are not read.
   * Only when all six match does it return a valid result.
   */
  @Override
  public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
    // For each column, the number after the NOT NULL flag is its position in the table's PRIMARY KEY clause (1, 2,
    // 3), or 0 when the column is not part of the key. The flag is true exactly where the
    // CREATE statement in createAllTables says NOT NULL.
    final HashMap _columnsPostV2 = new HashMap(16);
    // The 1 marks _id as the first and only column of the PRIMARY KEY.
    _columnsPostV2.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("data", new TableInfo.Column("data", "TEXT", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("mtype", new TableInfo.Column("mtype", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("score", new TableInfo.Column("score", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    // False here matches the missing NOT NULL on extra_en in the CREATE statement; topics and cls
    // follow the same rule.
    _columnsPostV2.put("extra_en", new TableInfo.Column("extra_en", "TEXT", false, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("topics", new TableInfo.Column("topics", "TEXT", false, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("premium_access", new TableInfo.Column("premium_access", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("elite_access", new TableInfo.Column("elite_access", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("price", new TableInfo.Column("price", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    // The default is compared as the text "0.0", matching the DEFAULT clause in createAllTables.
    _columnsPostV2.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("updated_at", new TableInfo.Column("updated_at", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
    _columnsPostV2.put("cls", new TableInfo.Column("cls", "TEXT", false, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
    // Both sets are empty, so the table on disk is expected to declare no foreign keys.
    HashSet _foreignKeysPostV2 = new HashSet(0);
    HashSet _indicesPostV2 = new HashSet(0);
    TableInfo _infoPostV2 = new TableInfo("postV2", _columnsPostV2, _foreignKeysPostV2, _indicesPostV2);
    // Reads the table as it exists on this connection; if postV2 is missing, no columns are read
    // and the comparison below fails.
    TableInfo _existingPostV2 = TableInfo.read(connection, "postV2");
    if (!_infoPostV2.equals(_existingPostV2)) {
      // The message names the table and its entity class, then prints the expected and found
      // descriptions on separate lines, giving the details needed to see which column differs.
      return new RoomOpenDelegate.ValidationResult(false, "postV2(com.dalriza.sanatan.data.Post).\n Expected:\n" + _infoPostV2 + "\n Found:\n" + _existingPostV2);
    } else {
      // Six columns, matching the six in the followers CREATE statement.
      HashMap _columnsFollowers = new HashMap(6);
      _columnsFollowers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, (String)null, TableInfo.CREATED_FROM_ENTITY));
      // Position 2 follows the order in PRIMARY KEY(user_id, god_id); reversing that order in the
      // CREATE statement would swap the positions and fail validation.
      _columnsFollowers.put("god_id", new TableInfo.Column("god_id", "TEXT", true, 2, (String)null, TableInfo.CREATED_FROM_ENTITY));
      _columnsFollowers.put("ftype", new TableInfo.Column("ftype", "TEXT", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
      _columnsFollowers.put("score", new TableInfo.Column("score", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
      _columnsFollowers.put("updated_at", new TableInfo.Column("updated_at", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
      _columnsFollowers.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
      HashSet _foreignKeysFollowers = new HashSet(0);
      HashSet _indicesFollowers = new HashSet(0);
      TableInfo _infoFollowers = new TableInfo("followers", _columnsFollowers, _foreignKeysFollowers, _indicesFollowers);
      TableInfo _existingFollowers = TableInfo.read(connection, "followers");
      if (!_infoFollowers.equals(_existingFollowers)) {
        return new RoomOpenDelegate.ValidationResult(false, "followers(com.dalriza.sanatan.data.Follower).\n Expected:\n" + _infoFollowers + "\n Found:\n" + _existingFollowers);
      } else {
        // Here the key is _id alone, so user_id has position 0 even though the other tables use it
        // as a key column.
        HashMap _columnsEntityUsage = new HashMap(4);
        _columnsEntityUsage.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, (String)null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntityUsage.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntityUsage.put("type", new TableInfo.Column("type", "TEXT", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntityUsage.put("count", new TableInfo.Column("count", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
        HashSet _foreignKeysEntityUsage = new HashSet(0);
        HashSet _indicesEntityUsage = new HashSet(0);
        TableInfo _infoEntityUsage = new TableInfo("entity_usage", _columnsEntityUsage, _foreignKeysEntityUsage, _indicesEntityUsage);
        TableInfo _existingEntityUsage = TableInfo.read(connection, "entity_usage");
        if (!_infoEntityUsage.equals(_existingEntityUsage)) {
          return new RoomOpenDelegate.ValidationResult(false, "entity_usage(com.dalriza.sanatan.data.EntityUsage).\n Expected:\n" + _infoEntityUsage + "\n Found:\n" + _existingEntityUsage);
        } else {
          // Eight columns, matching the postEvent CREATE statement.
          HashMap _columnsPostEvent = new HashMap(8);
          _columnsPostEvent.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, (String)null, TableInfo.CREATED_FROM_ENTITY));
          _columnsPostEvent.put("post_id", new TableInfo.Column("post_id", "TEXT", true, 2, (String)null, TableInfo.CREATED_FROM_ENTITY));
          // Positions 1, 2 and 3 follow PRIMARY KEY(user_id, post_id, ename) in that order.
          _columnsPostEvent.put("ename", new TableInfo.Column("ename", "TEXT", true, 3, (String)null, TableInfo.CREATED_FROM_ENTITY));
          _columnsPostEvent.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
          _columnsPostEvent.put("created_at", new TableInfo.Column("created_at", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
          _columnsPostEvent.put("seen_time", new TableInfo.Column("seen_time", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
          _columnsPostEvent.put("total_time", new TableInfo.Column("total_time", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
          _columnsPostEvent.put("count", new TableInfo.Column("count", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
          HashSet _foreignKeysPostEvent = new HashSet(0);
          HashSet _indicesPostEvent = new HashSet(0);
          TableInfo _infoPostEvent = new TableInfo("postEvent", _columnsPostEvent, _foreignKeysPostEvent, _indicesPostEvent);
          TableInfo _existingPostEvent = TableInfo.read(connection, "postEvent");
          if (!_infoPostEvent.equals(_existingPostEvent)) {
            return new RoomOpenDelegate.ValidationResult(false, "postEvent(com.dalriza.sanatan.data.PostEvent).\n Expected:\n" + _infoPostEvent + "\n Found:\n" + _existingPostEvent);
          } else {
            // Every postScore column is NOT NULL, so every flag here is true and only _id has a
            // nonzero key position.
            HashMap _columnsPostScore = new HashMap(8);
            _columnsPostScore.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, (String)null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPostScore.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPostScore.put("views", new TableInfo.Column("views", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPostScore.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPostScore.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPostScore.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPostScore.put("extras", new TableInfo.Column("extras", "INTEGER", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPostScore.put("score", new TableInfo.Column("score", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
            HashSet _foreignKeysPostScore = new HashSet(0);
            HashSet _indicesPostScore = new HashSet(0);
            TableInfo _infoPostScore = new TableInfo("postScore", _columnsPostScore, _foreignKeysPostScore, _indicesPostScore);
            TableInfo _existingPostScore = TableInfo.read(connection, "postScore");
            if (!_infoPostScore.equals(_existingPostScore)) {
              return new RoomOpenDelegate.ValidationResult(false, "postScore(com.dalriza.sanatan.data.PostScore).\n Expected:\n" + _infoPostScore + "\n Found:\n" + _existingPostScore);
            } else {
              // Last table checked; user_id and tag_id take positions 1 and 2 from the composite
              // key.
              HashMap _columnsTagInteraction = new HashMap(4);
              _columnsTagInteraction.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, (String)null, TableInfo.CREATED_FROM_ENTITY));
              _columnsTagInteraction.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 2, (String)null, TableInfo.CREATED_FROM_ENTITY));
              _columnsTagInteraction.put("view", new TableInfo.Column("view", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
              _columnsTagInteraction.put("positive", new TableInfo.Column("positive", "REAL", true, 0, (String)null, TableInfo.CREATED_FROM_ENTITY));
              HashSet _foreignKeysTagInteraction = new HashSet(0);
              HashSet _indicesTagInteraction = new HashSet(0);
              TableInfo _infoTagInteraction = new TableInfo("tagInteraction", _columnsTagInteraction, _foreignKeysTagInteraction, _indicesTagInteraction);
              TableInfo _existingTagInteraction = TableInfo.read(connection, "tagInteraction");
              // The only path that returns a valid result, with a null message, is reached when
              // this final table matches as well.
              return !_infoTagInteraction.equals(_existingTagInteraction) ? new RoomOpenDelegate.ValidationResult(false, "tagInteraction(com.dalriza.sanatan.data.TagInteraction).\n Expected:\n" + _infoTagInteraction + "\n Found:\n" + _existingTagInteraction) : new RoomOpenDelegate.ValidationResult(true, (String)null);
            }
          }
        }
      }
    }
  }
}
