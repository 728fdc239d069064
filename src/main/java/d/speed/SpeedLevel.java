/*
 * Three speed levels, each holding a fixed float multiplier.
 */
package d.speed;

public enum SpeedLevel {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    private float multiplier;

    private SpeedLevel(float multiplier) {
        this.multiplier = multiplier;
    }
}
