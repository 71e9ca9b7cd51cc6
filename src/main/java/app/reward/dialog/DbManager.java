/*
 * Wraps a process-wide LiteOrm database behind a lazily created singleton. init must be called
 * with a Context first. The database is opened only on the first getLiteOrm call; until init runs,
 * the context is null, no database is created, and save or update fail inside their catch blocks.
 * The database opens at schema version 2, and this class acts as its upgrade listener. save and
 * update print failures instead of throwing them.
 */
package app.reward.dialog;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.model.ConflictAlgorithm;

public class DbManager implements SQLiteHelper.OnUpdateListener {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DbManager instance;
    /**
     * Static, so one LiteOrm is shared no matter how many contexts are passed to init.
     */
    private static LiteOrm liteOrm;
    private Context context;

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    private void initDatabase(Context context) {
        if (context == null) {
            return;
        }
        if (liteOrm == null) {
            // The application context is used so the long-lived database does not hold the Context
            // passed to init. Declaring version 2 makes the library call onUpdate for databases
            // created at version 1.
            DataBaseConfig config = new DataBaseConfig(context.getApplicationContext(), "walkmoney.db");
            config.dbVersion = 2;
            config.onUpdateListener = this;
            try {
                liteOrm = LiteOrm.newSingleInstance(config);
                liteOrm.setDebugged(false);
            } catch (SQLiteDatabaseLockedException e) {
                e.printStackTrace();
            }
        }
    }

    // Schema migration from version 1 to 2.
    @Override
    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the 1-to-2 upgrade is handled; any other version pair leaves the schema unchanged.
        if (oldVersion == 1 && newVersion == 2) {
            // Both ALTERs run in one transaction. If either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back both columns.
            db.beginTransaction();
            try {
                db.execSQL("ALTER TABLE steprecords ADD COLUMN hash_code_key INTEGER");
                db.execSQL("ALTER TABLE bmi ADD COLUMN hash_code_key INTEGER");
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    public <T> void save(T model) {
        try {
            getLiteOrm().save(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiteOrm getLiteOrm() {
        if (liteOrm == null) {
            initDatabase(context);
        }
        return liteOrm;
    }

    /**
     * With ConflictAlgorithm.Replace, a row that conflicts on a unique constraint is replaced, not
     * rejected.
     */
    public <T> void update(T model) {
        try {
            getLiteOrm().update(model, ConflictAlgorithm.Replace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
