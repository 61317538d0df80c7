// Stand-in for the game's player: only its health.
package net.minecraft;

public class class_1657 {
    private final float health;
    private final float maxHealth;

    public class_1657(float health, float maxHealth) {
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }
}
