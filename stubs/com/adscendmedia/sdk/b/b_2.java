// Stand-in for the Adscend SDK's offers callback type (obfuscated as b_2): a(list) the offers,
// a(Object) a failure.
package com.adscendmedia.sdk.b;

import java.util.ArrayList;
import java.util.Map;

public interface b_2 {
    void a(ArrayList<Map<String, String>> offers);

    void a(Object error);
}
