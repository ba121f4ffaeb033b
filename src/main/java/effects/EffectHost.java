package effects;

/**
 * A host of effects.
 */
public interface EffectHost {
}
