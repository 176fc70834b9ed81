// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.munitions.config.components;

public record BallisticPropertiesComponent(double gravity, double drag, boolean isQuadraticDrag) {
}
