package app.reward.dialog;

import android.text.TextUtils;

import java.util.List;

/**
 * Step targets in ascending order of value. When the day's steps reach a target that was not yet
 * announced that day, the listener hears of it once, and the day's notify record is saved.
 */
public class TargetManager {

    private List<RankedItem> targets;
    private StepTargetNotify notify;
    private RankListener listener;

    private TargetManager(Builder builder) {
        targets = builder.targets;
        notify = builder.notify;
        listener = builder.listener;
    }

    /**
     * current is the highest target reached, next the one after it.
     */
    public void update(int steps, float calories, float distance, String duration, String dayKey,
            long now) {
        RankedItem current = null;
        RankedItem next = null;
        if (targets != null) {
            for (RankedItem target : targets) {
                if (target.getValue() <= steps) {
                    current = target;
                } else {
                    next = target;
                    break;
                }
            }
        }
        if (current == null) {
            return;
        }
        if (notify != null && TextUtils.equals(notify.getKey(), dayKey)
                && notify.getState() >= current.getValue()) {
            return;
        }
        StepDataHelper.saveNotify(dayKey, now, current.getValue());
        notify = new StepTargetNotify(null, dayKey, now, current.getValue());
        if (listener != null) {
            listener.onRankUpdate(steps, calories, distance, duration, current, next);
        }
    }

    public void setTargets(List<RankedItem> targets) {
        this.targets = targets;
    }

    /**
     * The first target above steps, or the last target when all are reached; -1 without targets.
     */
    public int findTarget(int steps) {
        int value = -1;
        if (targets != null) {
            for (RankedItem target : targets) {
                value = target.getValue();
                if (value > steps) {
                    break;
                }
            }
        }
        return value;
    }

    public void setNotify(StepTargetNotify notify) {
        this.notify = notify;
    }

    public static class Builder {
        private List<RankedItem> targets;
        private StepTargetNotify notify;
        private RankListener listener;

        public Builder withTargets(List<RankedItem> targets) {
            this.targets = targets;
            return this;
        }

        public Builder withNotify(StepTargetNotify notify) {
            this.notify = notify;
            return this;
        }

        public Builder withListener(RankListener listener) {
            this.listener = listener;
            return this;
        }

        public TargetManager build() {
            return new TargetManager(this);
        }
    }
}
