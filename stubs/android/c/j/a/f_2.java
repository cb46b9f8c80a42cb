// Stand-in for the colour-picker library (OnColorSelectedListener, minified name): told each colour the user touches.
package c.j.a;

public interface f_2 {
    void a(int color);
}
