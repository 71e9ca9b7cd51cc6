/*
 * Keeps one StepDaoMaster and the latest StepDaoSession for the process behind a lazily created
 * singleton. init must supply a Context before the first open, because the database helper is
 * built from it. getDatabase opens the database on first use and afterwards returns the stored
 * session.
 */
package app.reward.dialog;

import android.content.Context;

public class StepDatabase {
    private static StepDatabase instance;
    private String dbName = "stepwalksdk.db";
    private Context context;

    StepDaoMaster daoMaster = null;
    StepDaoSession database = null;

    private StepDatabase() {

    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized StepDatabase getInstance() {
        if (instance == null) {
            instance = new StepDatabase();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * 初始化
     */
    public StepDaoSession openDatabase() {
        //获取可写数据库
        if (daoMaster != null) {
            // The existing master is reused, but every call still creates a fresh session and
            // replaces the stored one.
            database = daoMaster.createSession();
        } else {
            // On failure the error is only logged and daoMaster stays null. The next call retries,
            // and this call returns the previous session, which is null on the first open.
            try {
                StepDaoMaster.StepDbHelper helper = new StepDaoMaster.StepDbHelper(context, dbName);
                daoMaster = new StepDaoMaster(helper.getWritableDb());
                database = daoMaster.createSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return database;
    }


    public StepDaoSession getDatabase() {
        if (database == null) {
            return openDatabase();
        }
        return database;
    }


    /**
     * True only after a successful open has set both the master and the session.
     */
    public boolean isOpen() {
        return database != null && daoMaster != null;
    }
}
