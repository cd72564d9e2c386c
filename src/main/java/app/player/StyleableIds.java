package app.player;

/**
 * Array order fixes each attribute's index, so the entries must not be reordered.
 */
public final class StyleableIds {

    // Attribute ids of the player's styleable
    public static final int[] styleableAttrs = {
        2130969017,
        2130969357
    };

}
