package app.reward.dialog;

/**
 * Row of the step achievement table (StepAchievementDao).
 */
public class StepAchievement {

    private Long id;

    public StepAchievement() {
    }

    public StepAchievement(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
