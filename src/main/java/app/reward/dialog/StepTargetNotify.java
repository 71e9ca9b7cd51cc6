package app.reward.dialog;

/**
 * The step target last announced on one day (key); state holds that target's value.
 */
public class StepTargetNotify {

    private Long id;
    private String key;
    private long time;
    private int state;

    public StepTargetNotify() {
    }

    public StepTargetNotify(Long id, String key, long time, int state) {
        this.id = id;
        this.key = key;
        this.time = time;
        this.state = state;
    }

    /**
     * Takes time and state from the other record; id and key stay.
     */
    public void mergeFrom(StepTargetNotify notify) {
        if (notify == null) return;
        time = notify.time;
        state = notify.state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
