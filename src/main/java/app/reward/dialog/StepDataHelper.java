/*
 * Reads and writes step records, step targets, target notifications and achievement events in a
 * greenDAO database reached through StepDatabase.getInstance(). Save methods first try to update
 * an existing row found by key, and insert only when that update does not succeed. Most database
 * calls sit in try blocks that print the exception and return null, false, zero or a default
 * summary. saveTarget always writes rank 1, and getUnsyncedTargets returns the targets with any
 * other rank.
 */
package app.reward.dialog;

import android.text.TextUtils;

import com.fenririx.android.walkcore.gdb.StepRecordDao;
import com.fenririx.android.walkcore.gdb.StepTargetDao;
import com.fenririx.android.walkcore.gdb.StepTargetNotifyDao;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * Step Data Helper
 */
public class StepDataHelper {

    /**
     * Results are ordered by ascending Value. If the query throws, the method returns null rather
     * than an empty list.
     */
    public static List<RankedItem> getUnsyncedTargets() {
        List<RankedItem> list = null;
        try {
            list = StepDatabase.getInstance().getDatabase().getStepTargetDao()
                    .queryBuilder()
                    .where(StepTargetDao.Properties.Rank.notEq(1))
                    .orderAsc(StepTargetDao.Properties.Value)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The loop rechecks getValue() and takes the first match. The query has no order clause, so
     * when several rank-1 rows share this value, which one is returned is not fixed.
     */
    private static RankedItem findTarget(int value) {
        RankedItem result = null;
        try {
            List<RankedItem> list = StepDatabase.getInstance().getDatabase().getStepTargetDao()
                    .queryBuilder()
                    .where(StepTargetDao.Properties.Value.eq(value)
                            , StepTargetDao.Properties.Rank.eq(1))
                    .list();
            if (list != null && list.size() > 0) {
                for (RankedItem target : list) {
                    if (target.getValue() == value) {
                        result = target;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * greenDAO's unique() throws when more than one row has this name. That exception is caught,
     * so the method returns null just as it does when no row exists.
     */
    public static StepData getRecordByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        StepData result = null;
        try {
            result = StepDatabase.getInstance().getDatabase().getStepRecordDao()
                    .queryBuilder()
                    .where(StepRecordDao.Properties.Name.eq(key))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean saveStepRecord(int steps, float distance, float calories,
                                         long lastUpdated, String name, int sourceType) {
        StepData data = new StepData();
        data.setSteps(steps);
        data.setDistance(distance);
        data.setCalories(calories);
        data.setLastUpdated(lastUpdated);
        data.setName(name);
        data.setSourceType(sourceType);
        data.setState(StepConfig.getDefaultState());
        data.setTime(System.currentTimeMillis());

        if (!StepDatabase.getInstance().isOpen()) {
            return false;
        }

        // An existing row with this name is updated, and that counts as success. The insert path
        // runs only when no row exists or the update throws.
        if (!updateRecord(name, data)) {
            // insert
            try {
                // For the primary source, a row is inserted only if the primary-key record is
                // missing, or if the new count is below its count or is zero. With 5000 stored
                // steps, 3000 inserts and 6000 does not, yet both return true.
                if (TextUtils.equals(name, StepConfig.getPrimarySource())) {
                    StepData item = getRecordByKey(StepConfig.getPrimaryKey());
                    if (item != null) {
                        if (steps < item.getSteps() || steps == 0) {
                            StepDatabase.getInstance().getDatabase().getStepRecordDao().insert(data);
                        }
                    } else {
                        // item is null
                        StepDatabase.getInstance().getDatabase().getStepRecordDao().insert(data);
                    }
                } else {
                    StepDatabase.getInstance().getDatabase().getStepRecordDao().insert(data);
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }

        return false;
    }

    public static boolean saveTarget(int originTarget, int newTarget) {
        if (newTarget <= 0) {
            return false;
        }

        // update
        RankedItem stepTarget = findTarget(originTarget);
        // If a rank-1 row with the value originTarget exists, it is rewritten in place:
        // saveTarget(8000, 10000) changes the 8000 row to 10000. Otherwise a new rank-1 row with
        // newTarget is inserted, and originTarget plays no part.
        if (stepTarget != null) {
            stepTarget.setRank(1);
            stepTarget.setValue(newTarget);
            try {
                StepDatabase.getInstance().getDatabase().getStepTargetDao().update(stepTarget);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // insert
            stepTarget = new RankedItem();
            stepTarget.setValue(newTarget);
            stepTarget.setRank(1);
            return insertTarget(stepTarget);
        }
        return false;
    }

    /**
     * A null or empty key makes updateNotify return false, so the method goes straight to an
     * insert.
     */
    public static boolean saveNotify(String key, long time, int state) {
        StepTargetNotify data = new StepTargetNotify();
        data.setTime(time);
        data.setKey(key);
        data.setState(state);
        // update
        if (!updateNotify(key, data)) {
            // insert
            try {
                StepDatabase.getInstance().getDatabase().getStepTargetNotifyDao().insert(data);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }
        return false;
    }

    private static boolean updateRecord(String key, StepData data) {
        if (!TextUtils.isEmpty(key) && data != null) {
            StepData item = getRecordByKey(key);
            if (item != null) {
                try {
                    // restoreState runs before the merge whenever the stored count exceeds the new
                    // one. Stored 5000 against new 3000 triggers it; 5000 against 5000 does not.
                    if (item.getSteps() > data.getSteps()) {
                        // restore
                        StepCounter.getInstance().restoreState();
                    }
                    item.mergeFrom(data);
                    StepDatabase.getInstance().getDatabase().getStepRecordDao().update(item);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private static boolean updateNotify(String key, StepTargetNotify data) {
        if (!TextUtils.isEmpty(key) && data != null) {
            StepTargetNotify item = getNotifyByKey(key);
            if (item != null) {
                try {
                    item.mergeFrom(data);
                    StepDatabase.getInstance().getDatabase().getStepTargetNotifyDao().update(item);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * A null or empty list returns false before the database is touched. With clear set, all
     * targets are deleted first, in the same transaction as the insert, so a failed insert keeps
     * them.
     */
    public static boolean saveTargets(List<RankedItem> targets, boolean clear) {
        if (targets == null || targets.size() == 0) {
            return false;
        }
        if (!StepDatabase.getInstance().isOpen()) {
            return false;
        }
        Database db = StepDatabase.getInstance().getDatabase().getDatabase();
        db.beginTransaction();
        try {
            if (clear) {
                StepDatabase.getInstance().getDatabase().getStepTargetDao().deleteAll();
            }
            StepDatabase.getInstance().getDatabase().getStepTargetDao().insertInTx(targets);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return false;
    }

    /**
     * Called only from saveTarget, with a new rank-1 target. It returns false when the database is
     * closed or the insert throws.
     */
    private static boolean insertTarget(RankedItem target) {
        if (target == null) {
            return false;
        }
        if (!StepDatabase.getInstance().isOpen()) {
            return false;
        }
        try {
            StepDatabase.getInstance().getDatabase().getStepTargetDao().insert(target);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null event returns false without touching the database.
     */
    public static boolean insertEvent(StepAchievement event) {
        try {
            if (event != null) {
                StepDatabase.getInstance().getDatabase().getStepAchievementDao().insert(event);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rows are ordered by Name descending, and latestTime comes from the first row, the one whose
     * name sorts highest. Steps, distance, calories and lastUpdated are summed over every row. sum
     * is an int, so totals above Integer.MAX_VALUE wrap. With no rows, the summary keeps the
     * values its constructor sets.
     */
    public static StepSummary getStepSummary() {
        StepSummary stepSummary = new StepSummary();
        try {
            List<StepData> list = StepDatabase.getInstance().getDatabase().getStepRecordDao().queryBuilder()
                    .orderDesc(StepRecordDao.Properties.Name)
                    .list();
            if (list != null && list.size() > 0) {
                stepSummary.setLatestTime(list.get(0).getTime());
                int sum = 0;
                long totalUpdated = 0;
                float distance = 0;
                float calories = 0;
                for (StepData data : list) {
                    sum += data.getSteps();
                    distance += data.getDistance();
                    calories += data.getCalories();
                    totalUpdated += data.getLastUpdated();
                }
                stepSummary.setSteps(sum);
                stepSummary.setTotalUpdated(totalUpdated);
                stepSummary.setCalories(calories);
                stepSummary.setDistance(distance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stepSummary;
    }

    /**
     * Same lookup as getRecordByKey, but on notification rows by Key. It returns null for an empty
     * key, for no row, or for more than one row.
     */
    public static StepTargetNotify getNotifyByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        StepTargetNotify result = null;
        try {
            result = StepDatabase.getInstance().getDatabase().getStepTargetNotifyDao()
                    .queryBuilder()
                    .where(StepTargetNotifyDao.Properties.Key.eq(key))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts every target row regardless of rank. A failure returns 0, which looks the same as an
     * empty table.
     */
    public static long countTargets() {
        long count = 0;
        try {
            count = StepDatabase.getInstance().getDatabase().getStepTargetDao().count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
