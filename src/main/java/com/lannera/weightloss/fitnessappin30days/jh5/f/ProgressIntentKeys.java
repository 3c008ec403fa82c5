package com.lannera.weightloss.fitnessappin30days.jh5.f;

/** The broadcast that tells MainActivity a day's new progress. */
public final class ProgressIntentKeys {
    public static final String ACTION_PROGRESS = "com.lannera.weightloss.fitnessappin30days.jh5.PROGRESS";
    /**
     * The value is put as a double, so receivers must use getDoubleExtra.
     */
    public static final String EXTRA_PROGRESS = "progress";
}
