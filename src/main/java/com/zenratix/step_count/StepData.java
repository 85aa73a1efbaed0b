package com.zenratix.step_count;

/**
 * One day in the step table: the date (yyyy-MM-dd), that day's steps, and the step counter's
 * total (since boot) at the last reading.
 */
public class StepData {
    private int id;
    private String today;
    private String step;
    private String totalStep;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(String totalStep) {
        this.totalStep = totalStep;
    }
}
