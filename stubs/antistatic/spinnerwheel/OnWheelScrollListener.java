/*
 * Stand-in for the android-spinnerwheel library (antistatic.spinnerwheel), which no registry
 * serves: told when a wheel starts (a) and stops (b) being scrolled, under the names the app's
 * listeners override.
 */
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
    void a(AbstractWheel wheel);

    void b(AbstractWheel wheel);
}
