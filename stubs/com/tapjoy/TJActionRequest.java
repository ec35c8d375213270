// Stand-in for the Tapjoy SDK's action request type.
package com.tapjoy;

/**
 * Has no methods here; Tapjoy's version has completed, cancelled and request id and token getters.
 */
public interface TJActionRequest {
}
