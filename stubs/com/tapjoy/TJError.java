// Stand-in for the Tapjoy SDK's error type.
package com.tapjoy;

/**
 * Empty here; Tapjoy's TJError carries a code and a message.
 */
public class TJError {
}
