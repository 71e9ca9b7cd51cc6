/*
 * Manages the greenDAO schema for the four step tables. Static helpers create or drop all four
 * together, and sessions share the per-DAO configs built by the master. The nested helpers open
 * the database at SCHEMA_VERSION. On first creation they create the tables, and on any version
 * change they drop every table and recreate it, so stored rows are lost.
 */
package app.reward.dialog;

import android.content.Context;
import android.util.Log;

import com.fenririx.android.walkcore.gdb.StepAchievementDao;
import com.fenririx.android.walkcore.gdb.StepRecordDao;
import com.fenririx.android.walkcore.gdb.StepTargetDao;
import com.fenririx.android.walkcore.gdb.StepTargetNotifyDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers the four step DAOs and builds sessions over them. SCHEMA_VERSION is passed here and
 * to the open helper.
 */
public class StepDaoMaster extends AbstractDaoMaster {
   // 说明：数据库版本
   public static final int SCHEMA_VERSION = 1;

   public static void createAllTables(Database db, boolean ifNotExists) {
      StepTargetNotifyDao.createTable(db, ifNotExists);
      StepAchievementDao.createTable(db, ifNotExists);
      StepRecordDao.createTable(db, ifNotExists);
      StepTargetDao.createTable(db, ifNotExists);
   }

   public static void dropAllTables(Database db, boolean ifExists) {
      StepTargetNotifyDao.dropTable(db, ifExists);
      StepAchievementDao.dropTable(db, ifExists);
      StepRecordDao.dropTable(db, ifExists);
      StepTargetDao.dropTable(db, ifExists);
   }

   public StepDaoMaster(Database db) {
      // Registering each DAO class builds its DaoConfig into daoConfigMap, and createSession later
      // passes that map to every new session.
      super(db, SCHEMA_VERSION);
      this.registerDaoClass(StepTargetNotifyDao.class);
      this.registerDaoClass(StepAchievementDao.class);
      this.registerDaoClass(StepRecordDao.class);
      this.registerDaoClass(StepTargetDao.class);
   }

   @Override
   public AbstractDaoSession newSession() {
      // Both base-class overrides route to the typed createSession, so callers of the generic API
      // still get a StepDaoSession. The no-argument form uses the Session identity scope.
      return createSession();
   }

   @Override
   public AbstractDaoSession newSession(IdentityScopeType type) {
      return createSession(type);
   }

   public StepDaoSession createSession() {
      return new StepDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
   }

   public StepDaoSession createSession(IdentityScopeType type) {
      return new StepDaoSession(this.db, type, this.daoConfigMap);
   }

   public abstract static class StepDbOpenHelper extends DatabaseOpenHelper {
      public StepDbOpenHelper(Context context, String name) {
         super(context, name, SCHEMA_VERSION);
      }

      @Override
      public void onCreate(Database db) {
         Log.i("greenDAO", "Creating tables for schema version 1");
         // This runs on a new database and also after onUpgrade has dropped every table, so no
         // table exists yet and ifNotExists is false.
         StepDaoMaster.createAllTables(db, false);
      }
   }

   // 升级时删除所有表后重建
   public static class StepDbHelper extends StepDbOpenHelper {
      public StepDbHelper(Context context, String name) {
         super(context, name);
      }

      @Override
      public void onUpgrade(Database db, int oldVersion, int newVersion) {
         Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
         // With ifExists true, a table that is absent from the old database does not make the
         // upgrade fail before onCreate rebuilds the schema.
         StepDaoMaster.dropAllTables(db, true);
         this.onCreate(db);
      }
   }
}
