/*
 * String identifiers for the four training kinds: ASMR, breath, concentration and meditation.
 */
package com.privevia.lovesleep.config;

public interface TrainingConfig {
    String TRAINING_ASMR = "training_asmr";
    String TRAINING_BREATH = "training_breath";
    String TRAINING_CONCENTRATION = "training_concentration";
    String TRAINING_MEDITATION = "training_meditation";
}
