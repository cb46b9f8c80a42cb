package app.intro.editor.ui.snow;

import java.util.Random;

/**
 * One falling flake of the editor's snow overlay: where it is, how big and how fast it falls.
 * Only an active flake falls and is drawn.
 */
public class Snowflake {
    private static final Random random = new Random();

    public boolean active;
    public float x;
    public float y;
    public float size;
    public float speed;

    /** Puts the flake at a random spot above the top of a width x height area. */
    public void reset(int width, int height) {
        x = random.nextFloat() * width;
        y = -random.nextFloat() * height;
        size = 8 + random.nextFloat() * 16;
        speed = 2 + random.nextFloat() * 6;
    }

    /** Moves the flake down one frame; past the bottom it starts again at the top. */
    public void fall(int width, int height) {
        y += speed;
        if (y > height) {
            reset(width, height);
            y = -size;
        }
    }
}
