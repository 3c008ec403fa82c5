package com.lannera.weightloss.fitnessappin30days.jh5.f;

/**
 * DayDatabase.insertDays seeds this many rows.
 */
public final class ProgramConfig {
    /** Days in the plan; every fourth is a rest day. */
    public static final int DAY_COUNT = 30;
}
