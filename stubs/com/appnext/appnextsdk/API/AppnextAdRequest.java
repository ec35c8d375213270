// Stand-in for the Appnext SDK's native ad request: how many ads to ask for.
package com.appnext.appnextsdk.API;

/**
 * Keeps only the count; Appnext's request also takes filters such as category.
 */
public class AppnextAdRequest {
    int count = 1;

    public AppnextAdRequest setCount(int count) {
        this.count = count;
        return this;
    }
}
