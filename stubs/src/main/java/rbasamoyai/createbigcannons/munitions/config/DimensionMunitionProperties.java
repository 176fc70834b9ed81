// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.munitions.config;

public record DimensionMunitionProperties(double gravityMultiplier, double dragMultiplier) {
}
