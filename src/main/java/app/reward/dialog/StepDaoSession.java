/*
 * Holds one DAO per step table for a single session. Each DAO gets its own copy of the master's
 * config, with an identity scope of the requested type. Each DAO is also registered against its
 * entity class so that generic session calls can find it. The getters return these same DAO
 * instances for the session's whole lifetime.
 */
package app.reward.dialog;

import com.fenririx.android.walkcore.gdb.StepAchievementDao;
import com.fenririx.android.walkcore.gdb.StepRecordDao;
import com.fenririx.android.walkcore.gdb.StepTargetDao;
import com.fenririx.android.walkcore.gdb.StepTargetNotifyDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class StepDaoSession extends AbstractDaoSession {

    private final DaoConfig targetNotifyDaoConfig;
    private final DaoConfig recordDaoConfig;
    private final DaoConfig achievementDaoConfig;
    private final DaoConfig targetDaoConfig;

    private final StepTargetNotifyDao targetNotifyDao;
    private final StepRecordDao recordDao;
    private final StepAchievementDao achievementDao;
    private final StepTargetDao targetDao;

    public StepDaoSession(Database db, IdentityScopeType type,
                          Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                  daoConfigMap) {
        super(db);

    // Cloning gives each session its own identity cache instead of sharing cached entities through
    // the master's config. daoConfigMap must contain all four DAO classes, as the StepDaoMaster
    // constructor registers them; otherwise get returns null and the clone call throws.
    targetNotifyDaoConfig = daoConfigMap.get(StepTargetNotifyDao.class).clone();
    targetNotifyDaoConfig.initIdentityScope(type);

      achievementDaoConfig = daoConfigMap.get(StepAchievementDao.class).clone();
        achievementDaoConfig.initIdentityScope(type);
      recordDaoConfig = daoConfigMap.get(StepRecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);
      targetDaoConfig = daoConfigMap.get(StepTargetDao.class).clone();
        targetDaoConfig.initIdentityScope(type);

    // Each DAO is built only after its config has been cloned and scoped, and it receives this
    // session as its owner.
    targetNotifyDao = new StepTargetNotifyDao(targetNotifyDaoConfig, this);
      achievementDao = new StepAchievementDao(achievementDaoConfig, this);
      recordDao = new StepRecordDao(recordDaoConfig, this);
      targetDao = new StepTargetDao(targetDaoConfig, this);

        // These mappings let entity-based calls such as insert(entity) find the right DAO.
        // StepData is served by the record DAO and RankedItem by the target DAO.
        registerDao(StepTargetNotify.class, targetNotifyDao);
        registerDao(StepAchievement.class, achievementDao);
        registerDao(StepData.class, recordDao);
        registerDao(RankedItem.class, targetDao);
    }

    public StepTargetNotifyDao getStepTargetNotifyDao() {
        return targetNotifyDao;
    }

    public StepRecordDao getStepRecordDao() {
        return recordDao;
    }

    public StepAchievementDao getStepAchievementDao() {
        return achievementDao;
    }

    public StepTargetDao getStepTargetDao() {
        return targetDao;
    }

}
