/*
 * Derives distance and calories from a step count and body size. It also reads DailyStepRecord
 * rows from the LiteOrm database, either for one day string or as a full history limited to days
 * up to today.
 */
package app.reward.dialog;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StepCalculator {
    public static final StepCalculator INSTANCE = new StepCalculator();

    private StepCalculator() {
    }


    /**
     * 计算距离
     * @param step 当前步数
     * @param height 身高（cm）
     * @return 距离（公里）
     */
    public static final float calcDistance(int step, float height) {
        // Stride length is taken as 0.413 of height in metres. For example, 10000 steps at 170 cm
        // give 10000 × 0.7021 m ≈ 7021 m, returned as 7.021.
        return (step * ((height / 100) * 0.413F)) / 1000;
    }

    /**
     * 计算卡路里消耗
     * @param step  当前步数
     * @param weight 体重（公斤）
     * @param height 身高（cm）
     * @return 卡路里消耗 (kcal)
     *
     */
    public static final float calcCalories(int step, float weight, float height) {
        // Multiplies the distance in km by weight and then by 0.45; for example, 7.021 km at 60 kg
        // gives about 189.6.
        return (step * ((height / 100) * 0.413F) / 1000) * weight * 0.45F;
    }

    public final static ArrayList<DailyStepRecord> queryStepsByDate(String date) {
        QueryBuilder queryBuilder = new QueryBuilder(DailyStepRecord.class).whereEquals("today", date);
        Intrinsics.checkNotNullExpressionValue(queryBuilder, "QueryBuilder(StepData::c\u2026hereEquals(\"today\", date)");
        LiteOrm liteOrm = DbManager.getInstance().getLiteOrm();
        // Returns null, not an empty list, when no LiteOrm is available.
        return liteOrm != null ? liteOrm.<DailyStepRecord>query(queryBuilder) : null;
    }

    public final List<DailyStepRecord> getStepHistory(boolean descending) {
        QueryBuilder queryBuilder = new QueryBuilder(DailyStepRecord.class);
        if (descending) {
            // Casting the today string to int sorts the days numerically; when descending is
            // false, the database's own order is kept.
            queryBuilder.orderBy("cast (today as int) desc");
        }
        ArrayList<DailyStepRecord> query = DbManager.getInstance().getLiteOrm().query(queryBuilder);
        ArrayList<DailyStepRecord> records = new ArrayList<>();
        if (query != null && !query.isEmpty()) {
            for (DailyStepRecord stepData : query) {
                // keep only records dated before tomorrow (start of today + one day)
                if (stepData.getTimestamp() < DateHelper.startOfDay(System.currentTimeMillis()) + 86400000L) {
                    records.add(stepData);
                }
            }
        }
        return records;
    }
}
