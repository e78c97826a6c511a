/*
 * Four horizontal directions, each with an uppercase name and an angle in degrees: EAST 0, NORTH
 * 90, WEST 180, SOUTH 270.
 */
package wf.plugins.block_animation.models.animation;

public enum Facing {
    EAST("EAST", 0),
    NORTH("NORTH", 90),
    SOUTH("SOUTH", 270),
    WEST("WEST", 180);

    private String name;
    private int angle;

    Facing(String name, int angle) {
        this.name = name;
        this.angle = angle;
    }

    /**
     * Matches case-insensitively and returns null for any other text; a null argument throws
     * NullPointerException.
     */
    public static Facing ofString(String name) {
        if (name.equalsIgnoreCase("EAST")) return EAST;
        if (name.equalsIgnoreCase("NORTH")) return NORTH;
        if (name.equalsIgnoreCase("SOUTH")) return SOUTH;
        if (name.equalsIgnoreCase("WEST")) return WEST;
        return null;
    }

    public String getName() {
        return name;
    }

    public int getAngle() {
        return angle;
    }

    public static String[] getAllFacings() {
        return new String[]{"EAST", "NORTH", "SOUTH", "WEST"};
    }

}
