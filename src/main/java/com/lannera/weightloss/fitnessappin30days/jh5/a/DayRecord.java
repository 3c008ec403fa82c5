package com.lannera.weightloss.fitnessappin30days.jh5.a;

/** One day of the plan and its progress in percent. */
public class DayRecord {
    public String name;
    /**
     * A percentage from 0 to 100. DayActivity's Done sets 100.
     */
    public float progress;

    public DayRecord(String name, float progress) {
        this.name = name;
        this.progress = progress;
    }
}
