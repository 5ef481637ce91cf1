package symantec.itools.awt;

/**
 * Marks a component that paints the components behind it into itself,
 * through TransparencyTrickUtils, so that it looks transparent.
 * TransparencyTrickUtils does not paint such components behind another.
 *
 * @see TransparencyTrickUtils
 */
public interface TransparencyTrick
{
}
