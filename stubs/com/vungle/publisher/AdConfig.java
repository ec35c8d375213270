// Stand-in for the Vungle SDK's ad settings; the app passes the global one through unchanged.
package com.vungle.publisher;

/**
 * Has no settings here; Vungle's AdConfig has setters for options such as sound and orientation.
 */
public class AdConfig {
}
