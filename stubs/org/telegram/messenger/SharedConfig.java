// Stand-in for the host messenger app's SharedConfig: the settings this add-on reads.
package org.telegram.messenger;

public class SharedConfig {

    public static boolean smoothKeyboard = false;
}
