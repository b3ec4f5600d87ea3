// Stand-in for the support library's FragmentManager: hands on to the platform FragmentManager.
package android.support.v4.app;

/**
 * Has no methods, unlike the support FragmentManager.
 */
public class FragmentManager {

    final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }
}
